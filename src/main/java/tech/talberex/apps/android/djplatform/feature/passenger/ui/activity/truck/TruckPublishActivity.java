/*
 * Runs the screen where a passenger books a truck: pick a start, an end, a departure time and a
 * truck type and size, see a predicted price, then send the order. onCreate builds two lists. The
 * main list shows four rows for start, end, time and size, and the bottom sheet lists the sizes of
 * the chosen type, which getDriverInfo fills from the server. A single location fix fills the
 * start and the city, and the pickers can replace them. Each new route posted on RxBus, or a
 * confirmed size, leads to showView, which asks the server for a price once start, end, size and
 * route are all set. The price then enables the confirm dialog, which sends the order through
 * startTruckTaxi.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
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
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.TripContext;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPublishModel;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityStartActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LocationTask;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.BottomSheetValueViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.TruckSizes;
import tech.talberex.apps.android.djplatform.model.TruckTypes;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Implements the item listener for taps on the main list's rows and the location listener for the
 * one-shot position fix.
 */
public class TruckPublishActivity extends BaseActivity
        implements EasyViewHolder.OnItemClickListener, AMapLocationListener {


    /**
     * The four TAG values are set on the main list's cells in buildCellModel, and onItemClick
     * switches on them to choose what a tap does.
     */
    private static final int TAG_START = 100;

    private static final int TAG_END = 200;

    private static final int TAG_SIZE = 300;

    private static final int TAG_TIME = 400;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(android.R.id.list)
    RecyclerView mList;

    @BindView(R.id.truck_publish_bottom_sheet_detail)
    RecyclerView mTruckPublishBottomSheetDetail;

    @BindView(R.id.truck_publish_bottom_sheet)
    RelativeLayout mTruckPublishBottomSheet;

    @BindView(R.id.truck_publish_pay_money)
    AppCompatTextView mTruckPublishPayMoney;

    @BindView(R.id.truck_publish_pay_rule)
    AppCompatTextView mTruckPublishPayRule;

    @BindView(R.id.truck_publish_support_button)
    SupportButton mTruckPublishSupportButton;

    @BindView(R.id.truck_publish_cancel)
    AppCompatTextView mTruckPublishCancel;

    @BindView(R.id.truck_publish_ok)
    AppCompatTextView mTruckPublishOk;

    @BindView(R.id.activity_truck_publish)
    CoordinatorLayout mActivityTruckPublish;

    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;

    /**
     * Starts collapsed, opens from the size row, and is collapsed again by Cancel or by a
     * confirmed OK.
     */
    private BottomSheetBehavior mBottomSheet;

    private RoutePlanResult mRoutePlanResult;

    private EasyRecyclerAdapter mTruckPublishAdapter;

    private EasyRecyclerAdapter mTruckPublishSizeAdapter;

    private TruckPublishModel mTruckPublishModel;

    private DriverApproveApi mDriverApproveApi;

    /**
     * Never read in this class: it only gets every type appended on each successful type load.
     */
    private ArrayList<TruckTypes> mTruckTypesItmes;

    /**
     * Backs the bottom sheet adapter and holds only the sizes of the chosen type, because
     * updateBottom clears it before refilling.
     */
    private ArrayList<TruckSizes> mTruckSizesItmes;

    /**
     * Stays null until getDriverInfo succeeds, and updateData and updateBottom skip it until then.
     */
    private ArrayList<TruckTypes> mTruckTypes;

    /**
     * Stays -1 until the truck types load, and both the price rule link and the send button check
     * for that value.
     */
    private int mTruckId = -1;

    private PassengerTruckApi mPassengerTruckApi;

    /**
     * Distance in km, worked out in showView and sent with the order.
     */
    private float mDistance;

    /**
     * Index of the chosen truck type: buttons a to d give 0 to 3, and it must stay below the size
     * of mTruckTypes.
     */
    private int mPosition;

    /**
     * The size last tapped in the sheet. It reaches mTruckPublishModel only when OK is pressed, so
     * Cancel leaves the model's size as it was.
     */
    private TruckSizes mTruckSizes;

    /**
     * Stays null until a price request succeeds, which the send button needs. After that it keeps
     * the last price even when start, end or size changes later.
     */
    private TruckPredictPay mTruckPredictPay;

    private AlertDialog mAlertDialog;

    /**
     * mProvince and mCity come from the location fix, and mCity is replaced when a start is
     * picked. The start and end pickers refuse to open while either is null.
     */
    private String mProvince;

    private String mCity;

    private Timestamp mTimeStamp = null;
    private SharedPreferences share;
    private SharedPreferences.Editor editor;
    private TruckTypes mTruckType;
    private TripContext mTripContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the init calls below, because setValue in initControl already
        // writes to the price view.
        setContentView(R.layout.activity_truck_publish);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Order matters: initControl creates the API clients and lists, and getDriverInfo needs
        // them along with the size adapter from setUpBottomSheetSize. onResume's updateData needs
        // the cell adapter from setUpCellModel.
        initControl();
        setUpCellModel();
        setUpBottomSheetSize();
        getDriverInfo();
        receiceRouteEvent();
    }

    private void initAmapLocation() {
        // The client is stored in the static LocationTask field, and onDestroy releases it from
        // that same field.
        LocationTask.mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption ClientOption = new AMapLocationClientOption();
        LocationTask.mLocationClient.setLocationListener(this);
        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, so onLocationChanged sets the start from the current position
        // only once per screen.
        ClientOption.setOnceLocation(true);
        LocationTask.mLocationClient.setLocationOption(ClientOption);
        LocationTask.mLocationClient.startLocation();
    }

    /**
     * Keeps the latest route plan posted on the bus and asks the price for it. showView reads it
     * to get the distance, so no price is requested until a route has arrived.
     */
    private void receiceRouteEvent() {
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(RoutePlanResult.class, event -> {
            if (event instanceof RoutePlanResult) {
                mRoutePlanResult = (RoutePlanResult) event;
                showView();
            }
        }));
    }

    /**
     * tell adapter how to render cell in this cells
     */
    private void setUpBottomSheetSize() {
        mTruckPublishSizeAdapter = new EasyRecyclerAdapter(this);
        mTruckPublishSizeAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // A tap only remembers the size and redraws every row. The choice counts only after the OK
        // button copies it into the model.
        mTruckPublishSizeAdapter.setOnClickListener((position, view) -> {
            mTruckSizes = (TruckSizes) mTruckPublishSizeAdapter.get(position);
            mTruckPublishSizeAdapter.notifyDataSetChanged();
        });
        mTruckPublishSizeAdapter.bind(TruckSizes.class, BottomSheetValueViewHolder.class);
        mTruckPublishBottomSheetDetail.setHasFixedSize(true);
        mTruckPublishBottomSheetDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTruckPublishBottomSheetDetail.setAdapter(mTruckPublishSizeAdapter);
    }

    private void getDriverInfo() {
        Subscription s = mDriverApproveApi.getTruckSizes()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(TruckPublishActivity.this, "正在获取车辆信息", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(truckTypes -> {
                    SimpleHUD.dismiss();
                    mTruckTypes = truckTypes;
                    // Picks the first type by default and shows its sizes, to match mPosition
                    // starting at 0. This needs the server to return at least one type.
                    mTruckId = mTruckTypes.get(0).id;
                    // The adapter is cleared, but mTruckSizesItmes is not, so a second successful
                    // load would append to the old sizes.
                    mTruckPublishSizeAdapter.clear();
                    mTruckTypesItmes.addAll(mTruckTypes);
                    mTruckSizesItmes.addAll(mTruckTypes.get(0).sizes);
                    mTruckPublishSizeAdapter.appendAll(mTruckSizesItmes);
                    mTruckPublishSizeAdapter.notifyDataSetChanged();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(TruckPublishActivity.this, message.message);
                    }
                });
        addToSubscriptionList(s);
    }

    private void initControl() {
        mBottomSheet =
                BottomSheetBehavior.from(findViewById(R.id.truck_publish_bottom_sheet));
        mDriverApproveApi = ApiService.getInstance().createApiService(DriverApproveApi.class);
        mTruckTypesItmes = new ArrayList<>();
        mTruckSizesItmes = new ArrayList<>();
        mTruckPublishModel = new TruckPublishModel();
        mPassengerTruckApi =
                ApiService.getInstance().createApiService(PassengerTruckApi.class);
        // Shows a price of 0 until the first prediction comes back.
        setValue(0);//初始化价格为0
        initAmapLocation();//定位
        // The "truckTime" file holds a single "truckTime" key, which saveCurrentTime writes when an
        // order is sent successfully.
        share = getSharedPreferences("truckTime", MODE_PRIVATE);
        editor = share.edit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the location client created in initAmapLocation.
        LocationTask.mLocationClient.onDestroy();
        super.onDestroy();
    }

    public void updateData() {
        // Rebuilds all four rows from the model each time, so a row shows its placeholder whenever
        // the model field is unset. It also runs from onResume.
        mTruckPublishAdapter.clear();
        if(mTruckTypes != null) {
            // Refreshes the type name used in the size row. Before types load it keeps any earlier
            // value, and the size row stays a placeholder until a size is confirmed.
            mTruckType = mTruckTypes.get(mPosition);
        }
        mTruckPublishAdapter.appendAll(buildCellModel());
        mTruckPublishAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.acrb_choose_car_a, R.id.acrb_choose_car_b, R.id.acrb_choose_car_c,
            R.id.acrb_choose_car_d, R.id.truck_publish_pay_rule,
            R.id.truck_publish_support_button, R.id.truck_publish_cancel,
            R.id.truck_publish_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acrb_choose_car_a:
                // Each car button selects one type index. The sheet switches to that type's sizes,
                // but the model keeps its confirmed size, so showView still prices the old size.
                mPosition = 0;
                updateBottom();
                showView();
                break;
            case R.id.acrb_choose_car_b:
                mPosition = 1;
                updateBottom();
                showView();
                break;
            case R.id.acrb_choose_car_c:
                mPosition = 2;
                updateBottom();
                showView();
                break;
            case R.id.acrb_choose_car_d:
                mPosition = 3;
                updateBottom();
                showView();
                break;
            case R.id.truck_publish_pay_rule:
                if (mTruckId != -1 && mCity != null) {
                    TruckPriceRuleActivity.startTruckPriceRule(this, mCity, mTruckId);
                } else {
                    SimpleHUD.showInfoMessage(this, "请先选择起点,终点,车类型");
                }
                break;
            case R.id.truck_publish_support_button:
                // Sending needs a city, a price from the server and a loaded type list. The
                // confirm dialog is built fresh each time.
                if (mCity != null && mTruckPredictPay != null && mTruckId >= 0) {
                    initDialog();
                    mAlertDialog.show();
                } else {
                    SimpleHUD.showErrorMessage(this, "请输入起点,终点以及,货车尺寸");
                }
                break;
            case R.id.truck_publish_cancel:
                // Collapses without committing, but mTruckSizes keeps the tap, so a later OK uses
                // it.
                mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.truck_publish_ok:
                // OK does nothing until a size has been tapped. It then commits the size, redraws
                // the rows and asks for a price.
                if (mTruckSizes != null) {
                    mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mTruckPublishModel.setTruckSizes(mTruckSizes);
                    updateData();
                    showView();
                }
                break;
        }
    }

    /**
     * Does nothing until getDriverInfo has filled mTruckTypes, and mPosition must be a valid index
     * into it. Clearing the adapter and the backing list first stops sizes from the previous type
     * being left in the list.
     */
    public void updateBottom() {
        if (mTruckTypes == null)
            return;
        mTruckPublishSizeAdapter.clear();
        mTruckSizesItmes.clear();
        // Keeps mTruckId, mTruckType and the size list in step with the same index, so the price
        // rule link and the size row match the sheet.
        mTruckId = mTruckTypes.get(mPosition).id;
        mTruckType = mTruckTypes.get(mPosition);
        mTruckSizesItmes.addAll(mTruckTypes.get(mPosition).sizes);
        mTruckPublishSizeAdapter.appendAll(mTruckSizesItmes);
        mTruckPublishSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the order with the confirmed size, the predicted pay and the distance in km. On success
     * it records the send time, tells listeners through "isPostTruck", opens the driver list for
     * the new order and closes this screen. A 401 sends the user to login.
     */
    private void startTruckTaxi() {
        Subscription s = mPassengerTruckApi.startTruckTaxi(
                mTruckPublishModel.mStart.address,
                mTruckPublishModel.mEnd.address,
                mTruckPublishModel.getTruckSizes().id,
                mTruckPublishModel.mStart.latitue,
                mTruckPublishModel.mEnd.latitue,
                mTruckPublishModel.getEnd().longitude,
                mTruckPublishModel.getStart().longitude,
                mTruckPredictPay.pay,
                mCity,
                mDistance, mTruckPublishModel.getmTime())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(TruckPublishActivity.this, "正在发送订单", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    // Writes the send time to preferences before the broadcast and the screen
                    // switch, so the time is there whenever the activity finishes.
                    saveCurrentTime();
                    RxBus.getDefault().post("isPostTruck", 1);
                    // finish comes after starting the driver list, so back from there does not
                    // return to this form.
                    TruckDriverListActivity.startTruckDriverList(this, order.id);
                    finish();

                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showInfoMessage(TruckPublishActivity.this, message.message);
                        // A 401 shows the message and opens login. This screen stays open
                        // underneath.
                        if (message.statusCode == 401) {
                            Toast.makeText(TruckPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TruckPublishActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(s);
    }

    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The decor root is passed only so the inflated layout gets its layout params. With
        // attachToRoot false it is not added to the window.
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getString(R.string.dialog));
        mPassengerDialogSure.setText("确定");
        mPassengerDialogCancel.setText("取消");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(v).create();
        Window win = mAlertDialog.getWindow();
        // Only checked when Java assertions are enabled. Otherwise a null window would throw on
        // the next line.
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });
        // Confirming starts the order request and then closes the dialog at once. Progress shows
        // through the HUD from startTruckTaxi.
        mPassengerDialogSure.setOnClickListener(view -> {
            startTruckTaxi();
            mAlertDialog.dismiss();
        });
    }

    /**
     * create cell models which will be binded to viewHolders
     *
     * @return models
     */
    public ArrayList<CellModel> buildCellModel() {

        // Builds four rows in a fixed order, start, end, time and size, each tagged so onItemClick
        // can find it. A row shows a placeholder while its value is unset.
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.textCell(
                //start
                mTruckPublishModel.getStart() != null && mTruckPublishModel.getStart().address
                        != null ? mTruckPublishModel.getStart().address : "起点")
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                .needDivider(true)
                .tag(TAG_START)
                .build());

        items.add(CellModel.textCell(
                //end
                mTruckPublishModel.getEnd() != null && mTruckPublishModel.getEnd().address
                        != null ? mTruckPublishModel.getEnd().address : "终点")
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .tag(TAG_END)
                .needDivider(true)
                .build());

        // A time of 0 counts as unset. Any other value is in seconds, as setTimerDialog stores it.
        items.add(CellModel.textCell(
                //time
                mTruckPublishModel.getmTime() != 0 ?
                        PassengersUtils.convertDate(mTruckPublishModel.getmTime())
                        : "何时出发")
                .drawable(SupportApp.drawable(R.mipmap.ic_driver_truck_time))
                .tag(TAG_TIME)
                .needDivider(true)
                .build());

        items.add(CellModel.textCell(
                //truck
                mTruckPublishModel.getTruckSizes() != null && mTruckType != null
                        ? mTruckType.name + " " + (mTruckPublishModel.getTruckSizes().length
                        / 100f) + "m" + "x" + (mTruckPublishModel.getTruckSizes().width / 100f) +
                        "m" + "x" + mTruckPublishModel.getTruckSizes().TruckHeight() :
                        "货车尺寸")
                .drawable(SupportApp.drawable(R.mipmap.ic_driver_truck))
                .tag(TAG_SIZE)
                .needDivider(true)
                .build());
        return items;
    }

    private void setUpCellModel() {
        mTruckPublishAdapter = new EasyRecyclerAdapter(this);
        mTruckPublishAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // This activity handles row taps in onItemClick.
        mTruckPublishAdapter.setOnClickListener(this);
        mList.setHasFixedSize(true);
        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mTruckPublishAdapter);
    }

    @Override
    protected boolean preSetupToolbar() {
        mTvToolbar.setText("发布行程");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        // The back arrow closes the screen through finishAfterTransition, so any shared-element
        // exit transition runs.
        mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
        return false;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object obj = mTruckPublishAdapter.get(position);
        if (obj instanceof CellModel) {
            CellModel model = (CellModel) obj;
            // The start and end pickers both get the located province and city. The size row
            // toggles the sheet, and the time row opens the date picker.
            switch (model.tag) {
                case TAG_START:
                    if (mProvince != null && mCity != null) {
                        LongRideCityStartActivity.startCityStart(this, mProvince, mCity);
                    } else {
                        SimpleHUD.showErrorMessage(this, "获取定位失败");
                    }
                    break;
                case TAG_END:
                    if (mProvince != null && mCity != null) {
                        LongRideCityEndActivity.startCityEnd(this, mProvince, mCity);
                    } else {
                        SimpleHUD.showErrorMessage(this, "获取定位失败");
                    }
                    break;
                case TAG_SIZE:
                    if (mBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    break;
                case TAG_TIME:
                    setTimerDialog();
                    break;
            }
        }
        // Runs for every tap, including a repeat of the last price request when all inputs are
        // still set.
        showView();
    }

    public static void startTruckPublish(AppCompatActivity activity) {
        Intent intent = new Intent(activity, TruckPublishActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Request 1000 is the start picker and request 2000 is the end picker. The start picker also
     * replaces mCity, which the price and the order both use. Coordinates default to 0 if an extra
     * is missing. After either result the rows refresh and a route search starts, and its route
     * brings the price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LongRideCityStartActivity.INT_REQUEST:
                    // Ignored when the picker returns no address, and then the start and mCity
                    // stay as they were.
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        if (mTruckPublishModel.mStart == null) {
                            mTruckPublishModel.setStart(new PositionEntity());
                        }
                        mTruckPublishModel.mStart.setAddress(data.getStringExtra("result"));
                        mTruckPublishModel.mStart.setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mTruckPublishModel.mStart.setLongitude(data.getDoubleExtra("double_longitude", 0));
                        mCity = data.getStringExtra("city");
                    }
                    break;

                case LongRideCityEndActivity.INT_REQUEST:
                    if (!TextUtils.isEmpty(data.getStringExtra("result_end"))) {
                        if (mTruckPublishModel.mEnd == null) {
                            mTruckPublishModel.setEnd(new PositionEntity());
                        }
                        mTruckPublishModel.mEnd.setAddress(data.getStringExtra("result_end"));
                        mTruckPublishModel.mEnd.setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mTruckPublishModel.mEnd.setLongitude(data.getDoubleExtra("double_longitude", 0));
                    }
                    break;
            }
            // Runs for any OK result, so the rows refresh and a route search starts even when
            // neither address changed.
            updateData();
            // The old route is dropped, so the price waits for the new one.
            mRoutePlanResult = null;
            startRouteTask();
        }
    }

    public void startRouteTask() {
        // Searches only once both ends exist. The start usually exists first, either from the
        // location fix or from the start picker.
        if (mTruckPublishModel.getStart() != null && mTruckPublishModel.getEnd() != null) {
            startRouteTask(mTruckPublishModel);
        }
    }

    /**
     * Requests a price only when start, end, size and a route plan are all present. A new start
     * or end clears the route plan until its own route arrives.
     */
    public void showView() {
        if (mTruckPublishModel.getStart() != null && mTruckPublishModel.getEnd() != null &&
                mTruckPublishModel.getTruckSizes() != null &&
                mRoutePlanResult != null) {
            // Uses the first path of the drive result. Its distance in metres is divided by 1000,
            // so 12500 m becomes 12.5 km.
            mDistance = mRoutePlanResult.mDriveRouteResult.getPaths().get(0).getDistance() / 1000f;
            Subscription s = mPassengerTruckApi.predictPay(
                    mTruckPublishModel.getTruckSizes().id, mCity,
                    mDistance)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(TruckPublishActivity.this, "", false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(predictPay -> {
                        SimpleHUD.dismiss();
                        // Stored for the send button and for startTruckTaxi, which sends this pay
                        // value.
                        mTruckPredictPay = predictPay;
                        setValue(predictPay.pay);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            LogUtils.d("---->", message.message);
                            SimpleHUD.dismiss();
                            SimpleHUD.showErrorMessage(TruckPublishActivity.this, message.message);
                            // The error is shown by the HUD, and a 401 also shows a toast and
                            // opens the login screen.
                            if (message.statusCode == 401) {
                                Toast.makeText(TruckPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TruckPublishActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(s);
        }
    }

    public void setValue(double price) {
        // The price is divided by 100 before formatting, so a value of 12345 is shown from 123.45.
        // The formatted text depends on getDoubleDecimal.
        String mPriceDouble = PassengersUtils.getDoubleDecimal(price / 100);
        Spannable span = new SpannableString("约 " + mPriceDouble + " 元");
        // "约 " takes two characters, so the spans run from index 2 to 2 plus the length of the
        // number. They enlarge and color only the number: with a six-character number they cover
        // indices 2 to 8. AbsoluteSizeSpan(64) without a dip flag means 64 pixels.
        span.setSpan(new AbsoluteSizeSpan(64), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(-0x10000), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTruckPublishPayMoney.setText(span);
    }

    public void startRouteTask(TruckPublishModel mTruckPublishModel) {
        // The search runs on the shared RouteTask instance from the application context. Its
        // result is not used here, and the price waits for the RoutePlanResult handled in
        // receiceRouteEvent.
        RouteTask task = RouteTask.getInstance(getApplicationContext());
        task.search(mTruckPublishModel.getStart(), mTruckPublishModel.getEnd(), null, false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // An error code of 0 means the fix succeeded. On any other code the start and city
            // stay unset, and the pickers show the location error.
            if (location.getErrorCode() == 0) {
                //获取城市信息
                mProvince = location.getProvince();
                mCity = location.getCity();
                if (mTruckPublishModel.getStart() == null) {
                    mTruckPublishModel.setStart(new PositionEntity());
                }
                // Replaces any existing start with the current address and coordinates, so it can
                // overwrite a start picked before the fix arrived.
                mTruckPublishModel.getStart().setAddress(location.getAddress());
                mTruckPublishModel.getStart().setLatitue(location.getLatitude());
                mTruckPublishModel.getStart().setLongitude(location.getLongitude());
                mTruckPublishModel.getStart().setCity(location.getCity());
                updateData();
            }
        }
    }

    public void setTimerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (DatePicker datePicker, int year, int month, int dayOfMonth) -> {

                    //  校验选取的时间是否超过5天 (the date goes as "yyyy-M-d")
                    if (PassengersUtils.getDaysDifference(year + "-" + (month + 1) + "-" + dayOfMonth) > 5) {
                        SimpleHUD.showErrorMessage(this, "只能选择5天之内的时间");
                    } else {

                        //初始化
                        mTimeStamp = new Timestamp(year, month, dayOfMonth, 0, 0, 0, 0);
                        // Date fields store the year as an offset from 1900, so the picked year
                        // minus 1900 is set. Month and day are then set again from the picker
                        // values.
                        mTimeStamp.setYear(year - 1900);
                        mTimeStamp.setMonth(month);
                        mTimeStamp.setDate(dayOfMonth);
                        // The date is kept only if the time picker is confirmed. The time picker
                        // opens at the current hour and minute in 12-hour mode.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                                (TimePicker timePicker, int hourOfDay, int minute) -> {
                            mTimeStamp.setHours(hourOfDay);
                            mTimeStamp.setMinutes(minute);
                            // Seconds and nanos stay 0, and the time is stored in seconds by
                            // dividing the milliseconds by 1000.
                            mTruckPublishModel.setmTime(mTimeStamp.getTime() / 1000);
                            updateData();
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                        timePickerDialog.show();
                    }


                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Returns the size last tapped in the sheet, which may not yet be confirmed into the model.
     */
    public TruckSizes getSelectTruckSizes() {
        return mTruckSizes;
    }


    public void saveCurrentTime() {
        // The time is formatted in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = df.format(curDate);
        editor.putString("truckTime", str);
        // commit writes synchronously on the UI thread before the order result goes on to the next
        // screen.
        editor.commit();
    }
}
