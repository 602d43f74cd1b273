/*
 * Collects a passenger's long-distance trip request and publishes it: start, destination,
 * departure time, party size, seat pooling, vehicle type and grade, and the quoted price. All
 * choices live in mDrivingRideModel plus mCarType and mCarModel, and every change rebuilds the
 * cell list through updateDatas. A one-shot location fix fills the start and city. Picking both
 * ends starts a route search whose result comes back over RxBus, gives a distance, and triggers a
 * price request. Submitting opens a confirmation dialog, and the publish request is sent only once
 * start, destination, a non-zero fee and a chosen time are all present.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.App;
import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.DrivingRideModel;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerLongRideApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Acts as its own list click listener and location listener, so cell taps and location fixes both
 * land in this instance and share the fields below.
 */
public class LongRidePublishActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener, AMapLocationListener {

    /**
     * Log tag, taken from the class's simple name.
     */
    public static final String TAG = LongRidePublishActivity.class.getSimpleName();

    /**
     * Intent extra key under which startLongRidePublish stores the PassengerOrder it is given.
     */
    public static final String REQUEST_DATA = "request_id";
    /**
     * Tags attached to each CellModel in buildCells; onItemClick switches on them to decide which
     * picker to open, so each value must stay unique.
     */
    public static final int VIEW_START = 10000;
    public static final int VIEW_END = 10001;
    public static final int VIEW_TIME = 10002;
    public static final int VIEW_CARPOOL = 10003;
    public static final int VIEW_PEOPLE = 10004;

    // 可选的同行人数
    private String[] mPeoples = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    @BindView(R.id.activity_long_ride_publish)
    CoordinatorLayout mActivityLongRidePublish;
    @BindView(R.id.long_ride_publish_recycler)
    RecyclerView mLongRidePublishRecycler;
    @BindView(R.id.long_ride_publish_submit)
    SupportButton mLongRidePublishSubmit;
    @BindView(R.id.long_radio_group)
    RadioGroup mLongRadioGroup;
    @BindView(R.id.long_ride_publish_price)
    AppCompatTextView mLongRidePublishPrice;
    @BindView(R.id.acrb_choose_car_a)
    AppCompatRadioButton mAcrbChooseCarA;
    @BindView(R.id.acrb_choose_car_b)
    AppCompatRadioButton mAcrbChooseCarB;
    @BindView(R.id.acrb_choose_car_c)
    AppCompatRadioButton mAcrbChooseCarC;
    @BindView(R.id.acrb_choose_a)
    AppCompatRadioButton mAcrbChooseA;
    @BindView(R.id.acrb_choose_b)
    AppCompatRadioButton mAcrbChooseB;
    @BindView(R.id.acrb_choose_c)
    AppCompatRadioButton mAcrbChooseC;
    @BindView(R.id.acrb_choose_d)
    AppCompatRadioButton mAcrbChooseD;
    @BindView(R.id.long_ride_publish_point)
    TextView mLongRidePublishPoint;
    @BindView(R.id.long_radio_group_car)
    RadioGroup mLongRadioGroupCar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    /**
     * Single holder of the user's choices (ends, time, people, pool, distance, fee), created fresh
     * in init and read by buildCells, computePrice and startLongTaxi.
     */
    private DrivingRideModel mDrivingRideModel;
    private EasyRecyclerAdapter mPublishAdapter;
    private PassengerLongRideApi mPassengerLongRideApi;
    /**
     * Vehicle type sent with price and publish requests; onClick sets it to 1, 6 or 7, and the
     * value 7 removes the pooling cell in buildCells.
     */
    private int mCarType = 1;   // 车的类型
    /**
     * Vehicle grade 0 to 3, set by the four grade radio buttons; it is kept when switching type,
     * so the last grade is still sent with type 1.
     */
    private int mCarModel = 0; // 车型等级

    /**
     * Used for one high-accuracy fix only; created in initAmapLocation and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Both are filled only by a successful location fix and stay null until then; the start picker
     * and the price rules page need them, and mLocalCity is sent with every price and publish
     * request.
     */
    private String mProvince;
    private String mLocalCity;
    /**
     * Set only by the time picker callback; startLongTaxi refuses to publish while it is null, and
     * its milliseconds are divided by 1000 there to send seconds.
     */
    private Timestamp mTimeStamp;
    /**
     * Rebuilt by initDialog on every submit click, so each click gets a fresh confirmation dialog.
     */
    private AlertDialog mAlertDialog;

    //SharedPreferences接口
    private SharedPreferences share;
    /**
     * Editor for the "Time" preferences file; saveCurrentTime writes through it after a successful
     * publish.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are inflated and bound before super.onCreate, so the bound fields are already set
        // if the base class touches them during its own onCreate.
        setContentView(R.layout.activity_long_ride_publish);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // init must run first because it creates mDrivingRideModel, which the location callback
        // writes into. setUpCellModel only creates an empty adapter, and the list is first filled
        // in onResume.
        init();
        initAmapLocation();
        setUpCellModel();
        recieveRxRoute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the cells each time the screen returns, which also covers values changed while
        // the start or end picker was on top.
        updateDatas();
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the location client before the activity goes away, so a late fix cannot
        // call back into a destroyed screen.
        mLocationClient.onDestroy();
        RxBus.getDefault().release(this);
        super.onDestroy();
    }

    /**
     * 更新数据
     */
    public void updateDatas() {
        // Clears the list and rebuilds every cell from the current model and mCarType rather than
        // updating single rows. This keeps the carpool cell's presence in step with the vehicle
        // type.
        mPublishAdapter.clear();
        mPublishAdapter.appendAll(buildCells());
        mPublishAdapter.notifyDataSetChanged();
    }

    private void setUpCellModel() {
        // recycler 绑定 适配器
        mPublishAdapter = new EasyRecyclerAdapter(this);
        mPublishAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mPublishAdapter.setOnClickListener(this);
        // Rows are added and removed through the adapter only, so the recycler's own size is
        // declared fixed.
        mLongRidePublishRecycler.setHasFixedSize(true);
        mLongRidePublishRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLongRidePublishRecycler.setAdapter(mPublishAdapter);
    }

    private void init() {
        Intent intent = getIntent();
        intent.getComponent().getClassName();
        mDrivingRideModel = new DrivingRideModel();
        // The API proxy created here serves both the price quote and the publish call.
        mPassengerLongRideApi = ApiService.getInstance()
                .createApiService(PassengerLongRideApi.class);
        // Type 1 is the default, and it has no grade choice, so the grade group starts hidden.
        mLongRadioGroupCar.setVisibility(View.GONE);
        // The price label starts at a formatted zero until the first quote arrives.
        mLongRidePublishPoint.setText(PassengersUtils.getSpannable(PassengersUtils.getDoubleDecimal(0)));
        // 初始化SharedPreferences接口
        share = getSharedPreferences("Time", 0);
        editor = share.edit();
    }


    @Override
    protected boolean preSetupToolbar() {
        mToolbar.setTitle("");
        mTvToolbar.setText("发布行程");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        // Back navigation finishes the activity with its transition instead of going up to a
        // parent.
        mToolbar.setNavigationOnClickListener((view) -> ActivityCompat.finishAfterTransition(this));
        return false;
    }

    /**
     * 构造Cell数据
     *
     * @return ArrayList<CellModel>
     */
    public ArrayList<CellModel> buildCells() {
        // Each cell shows the chosen value when set, or repeats its own title as a placeholder: a
        // null start or destination, a time of 0 or a people count of 0 counts as unset.
        ArrayList<CellModel> items = new ArrayList<>();
        // 起始点
        items.add(CellModel
                .textCell("起点", mDrivingRideModel.getStart() != null
                        ? mDrivingRideModel.getStart().address : "起点", true)
                .drawable(App.drawable(R.mipmap.ic_passengers_inside_start))
                .needDivider(true)
                .tag(VIEW_START)
                .build());

        // 终点
        items.add(CellModel
                .textCell("终点", mDrivingRideModel.getDestination() != null
                        ? mDrivingRideModel.getDestination().address : "终点", true)
                .drawable(App.drawable(R.mipmap.ic_passengers_inside_finish))
                .needDivider(true)
                .tag(VIEW_END)
                .build());

        // 何时出发
        items.add(CellModel
                .textCell("何时出发", mDrivingRideModel.getTime() != 0
                        ? PassengersUtils.convertDate(mDrivingRideModel.getTime() / 1000) : "何时出发", true)
                .drawable(App.drawable(R.mipmap.ic_passenger_trunk_time))
                .needDivider(true)
                .tag(VIEW_TIME)
                .build());

        // 几人同行
        items.add(CellModel
                .textCell("几人同行", mDrivingRideModel.getPeople() != 0
                        ? mDrivingRideModel.getPeople() + "人" : "几人同行", true)
                .drawable(App.drawable(R.mipmap.ic_passenger_driving_ride_people))
                .needDivider(true)
                .tag(VIEW_PEOPLE)
                .build());

        // 是否拼车
        if (mCarType != 7) {
            items.add(CellModel.checkCell("是否愿意拼座")
                    .checked(mDrivingRideModel.isPool())
                    .enabled(true)
                    .tag(VIEW_CARPOOL)
                    .build());
        }
        return items;
    }

    /**
     * 点击入口
     *
     * @param position position
     * @param view     view
     */
    @Override
    public void onItemClick(int position, View view) {
        // The cell is looked up by adapter position, and its tag rather than the position picks
        // the action, so a missing carpool cell does not shift meanings.
        CellModel model = (CellModel) mPublishAdapter.get(position);
        switch (model.tag) {
            // 起始点
            case VIEW_START:
                // The start picker gets the located province and city; without a fix it shows an
                // error instead of opening.
                if (mProvince != null && mLocalCity != null) {
                    LongRideCityStartActivity.startCityStart(this, mProvince, mLocalCity);
                } else {
                    SimpleHUD.showErrorMessage(this, "获取定位信息失败");
                }
                break;

            // 终点位置
            case VIEW_END:
                // The end picker opens even when no location has arrived, so mProvince and
                // mLocalCity may be null here.
                LongRideCityEndActivity.startCityEnd(this, mProvince, mLocalCity);
                break;

            // 时间选择
            case VIEW_TIME:
                setTimerDialog();
                break;

            // 是否拼座
            case VIEW_CARPOOL:
                // Flips the flag on the shown cell and copies it into the model, which updateDatas
                // then rebuilds from.
                model.checked = !model.checked;
                // 是否拼车
                mDrivingRideModel.setPool(model.checked);
                Log.d(TAG, "----------->onItemClick: " + model.checked);
                // 刷新
                updateDatas();
                // 重新计算费用
                computePrice(mDrivingRideModel.getDistance());
                break;

            // 几人同行
            case VIEW_PEOPLE:
                setPeople();
                break;

            default:
                break;
        }

    }

    /**
     * 几人同行 , 使用 DialogInterface.OnClickListener 监听来进行点击选择人数
     */
    public void setPeople() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择拼车人数");
        // The tapped index maps straight into mPeoples, so index 0 gives 1 person and index 8
        // gives 9.
        builder.setItems(mPeoples, (dialogInterface, i) -> {
            mDrivingRideModel.setPeople(Integer.valueOf(mPeoples[i]));
            //刷新适配器
            updateDatas();
            // 计算车的费用
            computePrice(mDrivingRideModel.getDistance());
        });
        builder.show();
    }

    /**
     * Intent
     *
     * @param activity activity
     * @param passenger passenger
     */
    public static void startLongRidePublish(Activity activity, PassengerOrder passenger) {
        // Entry point for other screens; the order travels as an extra under REQUEST_DATA.
        Intent intent = new Intent(activity, LongRidePublishActivity.class);
        intent.putExtra(REQUEST_DATA, passenger);
        activity.startActivity(intent);
    }

    /**
     * 定位 , 包括出发点位置
     *
     * @param varAMapLocation 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation varAMapLocation) {
        if (varAMapLocation != null) {
            // Error code 0 marks a successful fix; any other code is ignored, leaving the
            // province, city and start unset.
            if (varAMapLocation.getErrorCode() == 0) {
                // 定位完成后的回调数据
                mProvince = varAMapLocation.getProvince(); //获取省
                mLocalCity = varAMapLocation.getCity(); // 获取当前城市
                // 转化成符合要求的地址
                if (null == mDrivingRideModel.getStart()) {
                    mDrivingRideModel.setStart(new PositionEntity());
                }
                mDrivingRideModel.start.setAddress(varAMapLocation.getAddress());
                mDrivingRideModel.start.setLatitue(varAMapLocation.getLatitude());
                mDrivingRideModel.start.setLongitude(varAMapLocation.getLongitude());
                // The model's city comes from the fix here, and a start picked later overwrites it
                // with the picker's city.
                mDrivingRideModel.setCity(varAMapLocation.getCity());
                updateDatas();
            }
        }
    }


    /**
     * 高德定位逻辑
     */
    private void initAmapLocation() {
        //初始化AMapLocationClient,并且绑定监听。
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption ClientOption = new AMapLocationClientOption();
        //绑定监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否为单次定位。
        ClientOption.setOnceLocation(true);
        mLocationClient.setLocationOption(ClientOption);
        mLocationClient.startLocation();
    }

    public void setTimerDialog() {
        // 获取Calendar对象，用于获取当前时间
        Calendar calendar = Calendar.getInstance();
        //先选再算时间
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (datePicker, year, month, day) -> {
                    // The date only feeds the five-day check. If getDaysDifference reports more
                    // than 5 days ahead, the time picker never opens and mTimeStamp keeps its
                    // previous value.
                    if (PassengersUtils.getDaysDifference(year + "-" + (month + 1) + "-" + day) > 5) {
                        SimpleHUD.showErrorMessage(this, "只能选择5天之内的时间");
                    } else {
                        // 构造Timestamp对象
                        Timestamp timeStamp = new Timestamp(year, month, day, 0, 0, 0, 0);
                        timeStamp.setYear(year - 1900);
                        timeStamp.setMonth(month);
                        timeStamp.setDate(day);
                        // 使用TimePickerDialog弹出时间选择器对话框
                        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                                (timePicker, hourOfDay, minute) -> {
                                    // Hour and minute are set on the timestamp that was built
                                    // from the picked date, which then becomes mTimeStamp. Seconds
                                    // stay 0, so the stored time is the start of the chosen minute
                                    // in milliseconds.
                                    timeStamp.setHours(hourOfDay);
                                    timeStamp.setMinutes(minute);
                                    mTimeStamp = timeStamp;
                                    mDrivingRideModel.setTime(mTimeStamp.getTime());
                                    updateDatas();
                                }, calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE), false);
                        // 显示timePickerDialog组件
                        timePickerDialog.show();
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // 显示唤起组件
        datePickerDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing. Only RESULT_OK results with a non-empty address are
        // applied.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 起始点
                case LongRideCityStartActivity.INT_REQUEST:
                    // The start picker returns its address under "result" plus coordinates and a
                    // city; missing coordinates default to 0.
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        if (null == mDrivingRideModel.getStart()) {
                            mDrivingRideModel.setStart(new PositionEntity());
                        }
                        mDrivingRideModel.getStart().setAddress(data.getStringExtra("result"));
                        mDrivingRideModel.getStart().setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mDrivingRideModel.getStart().setLongitude(data.getDoubleExtra("double_longitude", 0));
                        // Only the start result updates the model's city; the destination result
                        // leaves it unchanged.
                        mDrivingRideModel.setCity(data.getStringExtra("city"));
                        // 算路顺序 起始点 -》 终点
                        computeRoute();
                    }
                    break;


                // 终点
                case LongRideCityEndActivity.INT_REQUEST:
                    // The destination picker uses "result_end" for its address but the same
                    // coordinate keys as the start picker.
                    if (!TextUtils.isEmpty(data.getStringExtra("result_end"))) {
                        if (mDrivingRideModel.getDestination() == null) {
                            mDrivingRideModel.setDestination(new PositionEntity());
                        }
                        mDrivingRideModel.getDestination().setAddress(data.getStringExtra("result_end"));
                        mDrivingRideModel.getDestination().setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mDrivingRideModel.getDestination().setLongitude(data.getDoubleExtra("double_longitude", 0));
                        // 算路顺序 起始点 -》 终点
                        computeRoute();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void recieveRxRoute() {
        // Route results arrive on the main thread through RxBus after computeRoute starts a search
        // (computePrice shows its HUD). Only results with mIsNeedPlan false carry a route to read.
        RxBus.getDefault().doOnMainThread(RoutePlanResult.class, (RxBusEvent event) -> {
            if (event instanceof RoutePlanResult) {
                RoutePlanResult result = (RoutePlanResult) event;
                if (!result.mIsNeedPlan) {
                    // Only the first path is used, and its length is turned into kilometres, so
                    // 12345 metres becomes 12.345.
                    float distance = result.mDriveRouteResult.getPaths().get(0).getDistance() / 1000;
                    // The distance is stored first so that later option changes can re-quote
                    // without a new route search.
                    mDrivingRideModel.setDistance(distance);
                    computePrice(distance);
                }
            }
        });
    }

    /**
     * 计算车的费用
     *
     * @param distance 里程
     */
    public void computePrice(float distance) {
        // A distance of -1 means no route yet, and no request is sent. Any other value, including
        // 0, is quoted. Each call sends a separate request, and the last response to arrive sets
        // the fee.
        if (distance != -1) {
            Subscription s = mPassengerLongRideApi
                    .priceBudget(mLocalCity,
                            distance,
                            mCarType,
                            mCarModel,
                            mDrivingRideModel.pool ? 1 : 0,
                            mDrivingRideModel.getPeople())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在获取价格", false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((TruckPredictPay truckPredictPay) -> {
                                SimpleHUD.dismiss();
                                // tripFee keeps the raw pay and is what startLongTaxi sends, while
                                // the label shows pay divided by 100 with two decimals.
                                mDrivingRideModel.setTripFee(truckPredictPay.pay);
                                // 这个地方需要使用DouoleDecimal，保留2位小数
                                mLongRidePublishPoint.setText(PassengersUtils.getSpannable(PassengersUtils.getDoubleDecimal(truckPredictPay.pay / 100)));
                            },
                            new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    Log.d("------------>", "call: " + message.statusCode + message.message);
                                    SimpleHUD.dismiss();
                                    // Clearing the fee to 0 also blocks publishing, because
                                    // startLongTaxi requires a non-zero tripFee.
                                    mDrivingRideModel.setTripFee(0);
                                    mLongRidePublishPoint.setText(PassengersUtils.getSpannable(PassengersUtils.getDoubleDecimal(0)));
                                    // A 401 shows the server message and opens LoginActivity with
                                    // FLAG_ACTIVITY_SINGLE_TOP. Every error closes the loading HUD
                                    // and clears the trip fee and the shown price.
                                    if (message.statusCode == 401) {
                                        Toast.makeText(LongRidePublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LongRidePublishActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });
            // Registered with the base activity's subscription list together with the publish
            // request.
            addToSubscriptionList(s);
        }
    }

    /**
     * 规划路线 , 计算距离
     */
    public void computeRoute() {
        // Needs both ends; the result arrives asynchronously through the RxBus listener set up in
        // recieveRxRoute.
        if (mDrivingRideModel.getStart() != null && mDrivingRideModel.getDestination() != null) {
            RouteTask routeTask = RouteTask.getInstance(getApplicationContext());
            routeTask.search(mDrivingRideModel.getStart(), mDrivingRideModel.getDestination(), null, false);
        }
    }

    /**
     * 点击控件逻辑
     */
    @OnClick({R.id.acrb_choose_a, R.id.acrb_choose_b, R.id.long_ride_publish_price,
            R.id.acrb_choose_c, R.id.acrb_choose_d,
            R.id.acrb_choose_car_a, R.id.acrb_choose_car_b, R.id.acrb_choose_car_c,
            R.id.long_ride_publish_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // 车型 1，隐藏车型等级选项
            case R.id.acrb_choose_car_a:
                // Type 1 has no grade choice, so the grade group is hidden; the stored mCarModel
                // is still sent.
                mLongRadioGroupCar.setVisibility(View.GONE);
                mCarType = 1;
                computePrice(mDrivingRideModel.getDistance());
                updateDatas();
                break;

            // 车型 6，显示车型等级选项
            case R.id.acrb_choose_car_b:
                mLongRadioGroupCar.setVisibility(View.VISIBLE);
                mCarType = 6;
                computePrice(mDrivingRideModel.getDistance());
                updateDatas();
                break;

            // 车型 7，显示车型等级选项，不可拼座
            case R.id.acrb_choose_car_c:
                mLongRadioGroupCar.setVisibility(View.VISIBLE);
                mCarType = 7;
                // Pooling is cleared before the quote so the request uses 0 for pool, and
                // updateDatas then drops the carpool cell for type 7.
                mDrivingRideModel.setPool(false);
                computePrice(mDrivingRideModel.getDistance());
                updateDatas();
                break;

            // 车型等级 0
            case R.id.acrb_choose_a:
                // Grade changes only re-quote, because the cell list does not depend on the grade.
                mCarModel = 0;
                computePrice(mDrivingRideModel.distance);
                break;

            // 车型等级 1
            case R.id.acrb_choose_b:
                mCarModel = 1;
                computePrice(mDrivingRideModel.distance);
                break;

            // 车型等级 2
            case R.id.acrb_choose_c:
                mCarModel = 2;
                computePrice(mDrivingRideModel.distance);
                break;

            // 车型等级 3
            case R.id.acrb_choose_d:
                mCarModel = 3;
                computePrice(mDrivingRideModel.distance);
                break;

            // 跳转到价格规则页面
            case R.id.long_ride_publish_price:
                // The rules page is opened only once a located city is known; otherwise the tap
                // does nothing.
                if (mLocalCity != null) {
                    LongRidePriceRulesActivity.startLongRidePriceRules(this, mLocalCity);
                }
                break;

            // 点击发布，弹出确认对话框
            case R.id.long_ride_publish_submit:
                // A new confirmation dialog is built for each click; the publish request is sent
                // only from its confirm button.
                initDialog();
                mAlertDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 发布长途行程
     */
    public void startLongTaxi() {
        // If any precondition fails the method returns without a message, so a tap before a quote
        // or a time is chosen does nothing visible.
        if (mDrivingRideModel.getStart() != null && mDrivingRideModel.getDestination() != null
                && mDrivingRideModel.tripFee != 0 && mTimeStamp != null) {
            Subscription s = mPassengerLongRideApi
                    .startLongTaxi(mDrivingRideModel.getStart().address,
                            mDrivingRideModel.getDestination().address,
                            mTimeStamp.getTime() / 1000,
                            mLocalCity,
                            mDrivingRideModel.tripFee,
                            mDrivingRideModel.people,
                            mDrivingRideModel.getDistance(),
                            mDrivingRideModel.pool ? 1 : 0,
                            mDrivingRideModel.getStart().latitue,
                            mDrivingRideModel.getDestination().latitue,
                            mDrivingRideModel.getDestination().getLongitude(),
                            mDrivingRideModel.getStart().getLongitude(),
                            mCarType,
                            mCarModel)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在获取订单", false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((PassengerOrder passengerOrder) -> {
                                SimpleHUD.dismiss();
                                // The publish time is recorded only after the server accepts the
                                // order, then the list of long rides opens and this screen closes.
                                saveCurrentTime();
                                LongRideListActivity.startLongDrive(this);
                                finish();
                            },
                            new ErrorAction() {
                                @Override
                                protected void call(Message msg) {
                                    Log.e(TAG, "call: " + msg.statusCode + msg.message);
                                    SimpleHUD.dismiss();
                                    // Every failure shows the server message; a 401 also shows a
                                    // toast and opens the login screen.
                                    SimpleHUD.showErrorMessage(LongRidePublishActivity.this, msg.message);
                                    if (msg.statusCode == 401) {
                                        Toast.makeText(LongRidePublishActivity.this, msg.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LongRidePublishActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });
            addToSubscriptionList(s);
        }
    }

    /**
     * 自定义dialog
     */
    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The decor view is passed only so the layout's parameters resolve; attachToRoot is false,
        // so the view is attached by the dialog instead.
        View v = inflater.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getWindow().getDecorView().getRootView(), false);
        // 圆形头像
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        // 圆形头像下面的文字
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        // 确定按钮
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        // 取消按钮
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getString(R.string.dialog));
        mPassengerDialogSure.setText("确定");
        mPassengerDialogCancel.setText("取消");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(v).create();
        // 得到该dialog对象的window,方便后面对dialog相关属性设置
        Window win = mAlertDialog.getWindow();
        // Window settings apply to a dialog that has been created but not yet shown; onClick calls
        // show afterwards.
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        // Confirm sends the publish request and dismisses at once; progress and errors are
        // reported through SimpleHUD, not this dialog.
        mPassengerDialogSure.setOnClickListener(view -> {
            startLongTaxi();
            mAlertDialog.dismiss();
        });
    }

    /**
     * 获取当前的时间
     */
    public void saveCurrentTime() {
        // 设置时间格式
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        // 时间转化
        String formattedTime = df.format(curDate);
        // 存储到 SharedPreferences
        editor.putString("Time", formattedTime);
        // 提交
        editor.commit();
    }
}
