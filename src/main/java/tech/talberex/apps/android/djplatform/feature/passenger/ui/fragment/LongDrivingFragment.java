/*
 * Lets a passenger book a long-distance designated-driver trip by choosing a departure time, a
 * start and an end, then getting a price and submitting the order. A one-shot location fix
 * supplies the province and city that the start and end picker screens need. Picked points come
 * back through onActivityResult or a PositionEntity bus event and fill the shared
 * DrivingDrunkModel, and each change triggers route planning. The planned route's RoutePlanResult
 * event leads to a price request, whose success sets mFeeReady. Submitting needs start, end, time
 * and that flag, then hands the order to the host through DataTransfer.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.route.DrivePath;

import java.sql.Timestamp;
import java.util.Calendar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.DrivingDrunkModel;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongPriceRuleActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityStartActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LocationTask;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerDrivingApi;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.BaseFragment;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 长途代驾
 */
public class LongDrivingFragment extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.long_drunk_time)
    UnderlineTextView mLongDrunkTime;
    @BindView(R.id.long_drunk_start)
    UnderlineTextView mLongDrunkStart;
    @BindView(R.id.long_drunk_end)
    UnderlineTextView mLongDrunkEnd;
    @BindView(R.id.long_drunk_points)
    AppCompatTextView mLongDrunkPoints;
    @BindView(R.id.long_drunk_submit)
    SupportButton mLongDrunkSubmit;
    @BindView(R.id.long_drunk_rule)
    AppCompatTextView mLongDrunkRule;

    /**
     * Holds the chosen start and end points, the route distance and the returned trip fee; submit
     * reads all four from here.
     */
    private DrivingDrunkModel mDrivingDrunkModel;
    /**
     * 代驾司机相关api
     */
    private PassengerDrivingApi mPassengerDrivingApi;
    public static final String TAG = LongDrivingFragment.class.getSimpleName();
    /**
     * Departure time picked in setTimerDialog. It stays null until both the date and the time
     * dialogs finish, and submit refuses to run while it is null.
     */
    private Timestamp mTimeStamp;
    /**
     * Province and city from the last successful fix. Both stay null if locating fails, and the
     * start and end pickers then refuse to open.
     */
    private String mProvince;
    private String mLocalCity;
    /**
     * The host activity, cast in onAttach. It receives the created order.
     */
    private DataTransfer mDataTransfer;
    /**
     * True only after the last price request succeeded. computeRoute and computePrice clear it, so
     * a stale fee cannot be submitted while a new route or price is pending.
     */
    private boolean mFeeReady;
    /**
     * Kept so onDestroyView can stop and release the client that initAmapLocation stored in
     * LocationTask.
     */
    private AMapLocationClient mAMapLocationClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before the bus handlers and the location listener are set up, because
        // those handlers write to the bound text views.
        ButterKnife.bind(this, rootView);
        // Creates the model before any handler that writes to it is registered.
        init();
        recieveRxRoute();
        initAmapLocation();
        return rootView;
    }

    /**
     * 接受rx bus传递过来的路径信息，判断是否需要重新计算价格
     */

    private void recieveRxRoute() {
        // Runs on the main thread, like the destroy that ends the subscriptions which computePrice
        // adds; computePrice switches its result back to the main thread. Events with mIsNeedPlan
        // true are ignored here. Only the first planned path is used.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(RoutePlanResult.class, rxBusEvent -> {
            if (rxBusEvent instanceof RoutePlanResult) {
                RoutePlanResult event = (RoutePlanResult) rxBusEvent;
                if (event.mIsNeedPlan == false) {
                    DrivePath path = event.mDriveRouteResult.getPaths().get(0);
                    float needMonet = path.getDistance()/1000.0f;
                    // The price is requested before the distance is stored; submit waits until the
                    // price has returned.
                    computePrice(needMonet);
                    mDrivingDrunkModel.setDistance(needMonet);

                }
            }
        }));
        // A position sent over the bus replaces the start point and re-plans the route at once.
        // The route is only planned if an end is already set.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(PositionEntity.class, rxBusEvent -> {
            if (rxBusEvent instanceof PositionEntity) {
                PositionEntity event = (PositionEntity) rxBusEvent;
                mLongDrunkStart.setText(event.address);
                mDrivingDrunkModel.setStart(event);
                computeRoute();
            }
        }));
    }

    /**
     * 初始化
     */
    private void init() {
        // A fresh model, so a new view starts with no start, end, distance or fee.
        mDrivingDrunkModel = new DrivingDrunkModel();
        mPassengerDrivingApi = ApiService.getInstance().createApiService(PassengerDrivingApi.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_long_driving;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    public static LongDrivingFragment newInstance() {
        return new LongDrivingFragment();
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // An error code of 0 marks a usable fix. On failure the province and city keep their
            // previous values, which are null if no fix has succeeded.
            if (location.getErrorCode() == 0) {
                //获取省份
                mProvince = location.getProvince();
                //获取城市
                mLocalCity = location.getCity();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DataTransfer, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mDataTransfer= (DataTransfer) context;
    }

    /**
     * 点击事件统合
     */
    @OnClick({R.id.long_drunk_time, R.id.long_drunk_start, R.id.long_drunk_end, R.id.long_drunk_submit,R.id.long_drunk_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.long_drunk_time:
                setTimerDialog();
                break;
            case R.id.long_drunk_start:
                // The city pickers are given the located province and city as a starting scope, so
                // they open only after a fix has arrived.
                if (mProvince != null && mLocalCity != null) {
                    LongRideCityStartActivity.startCityStart(getActivity(), mProvince, mLocalCity);
                } else {
                    SimpleHUD.showErrorMessage(getContext(),"获取定位信息失败");
                }
                break;
            case R.id.long_drunk_end:
                if (mProvince != null && mLocalCity != null) {
                    LongRideCityEndActivity.startCityEnd(getActivity(), mProvince, mLocalCity);
                } else {
                    SimpleHUD.showErrorMessage(getActivity(),"获取定位信息失败");
                }
                break;

            case R.id.long_drunk_submit:
                startTaxi();
                break;
            case R.id.long_drunk_rule:
                // The rule screen only needs the start city. The message asks for start and end,
                // but only the start city is checked.
                if (mDrivingDrunkModel!=null&&mDrivingDrunkModel.getStart()!=null&&mDrivingDrunkModel.getStart().getCity()!=null){
                    // The host must be an AppCompatActivity for this cast to succeed.
                    DrivingLongPriceRuleActivity.startDrivingLongPriceRule((AppCompatActivity) getActivity(),mDrivingDrunkModel.getStart().getCity());
                }else {
                    SimpleHUD.showErrorMessage(getContext(),"请输入起点以及终点");
                }
                break;
        }
    }

    public void startTaxi(){
        // The time must also be chosen before submitting, though the message mentions only start
        // and end. A trip fee from a completed pricing request is also required.
        if (mDrivingDrunkModel.getStart()==null||mDrivingDrunkModel.getEnd()==null||mTimeStamp==null||!mFeeReady){
            SimpleHUD.showErrorMessage(getContext(),"请输入起点或者终点");
            return;
        }
        //提交订单
        Subscription subscription = mPassengerDrivingApi.startLongTaxi(mDrivingDrunkModel.getStart().address, mDrivingDrunkModel.getEnd().address, mDrivingDrunkModel.getStart().latitue,
                mDrivingDrunkModel.getEnd().latitue, mDrivingDrunkModel.getEnd().longitude, mDrivingDrunkModel.getStart().getLongitude(), mDrivingDrunkModel.getTripFee(), mDrivingDrunkModel.getStart().getCity(), mDrivingDrunkModel.getDistance(),mTimeStamp.getTime()/1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerOrder -> {
                    // The order goes to the host first. The activity then finishes only when the
                    // success message's callback runs.
                    mDataTransfer.setLongDataTransfer(passengerOrder);
                    SimpleHUD.showInfoMessage(getActivity(), "订单发布成功。", () -> getActivity().finish());
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        LogUtils.d(TAG,message.message);
                       // A 403 opens the publish screen with -1, and a 401 sends the user to
                       // login. Other errors are shown to the user.
                       if (message.statusCode==403){
                           // This cast again requires the host to be an AppCompatActivity.
                           DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getContext(),-1);
                       }else if (message.statusCode==401){
                           Toast.makeText(getActivity(),message.message,Toast.LENGTH_SHORT).show();
                           Intent intent=new Intent(getActivity(), LoginActivity.class);
                           // SINGLE_TOP reuses the login activity if it is already on top instead
                           // of stacking another copy.
                           intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                           startActivity(intent);
                       }else {
                           SimpleHUD.showErrorMessage(getActivity(),message.message);
                       }
                    }
                });
        addToSubscriptionList(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing and skip re-planning.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        switch (requestCode) {
            case LongRideCityStartActivity.INT_REQUEST:
                // An empty or missing result leaves the previous start untouched. A missing
                // latitude or longitude extra becomes 0. An existing start object is updated in
                // place rather than replaced.
                if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                    if (mDrivingDrunkModel.getStart() == null)
                    {mDrivingDrunkModel.setStart(new PositionEntity());}
                    //从上一界面获取以下参数
                    mDrivingDrunkModel.mStart.setAddress(data.getStringExtra("result"));
                    mDrivingDrunkModel.mStart.setLatitue(data.getDoubleExtra("double_latitude", 0));
                    mDrivingDrunkModel.mStart.setLongitude(data.getDoubleExtra("double_longitude", 0));
                    // The city goes with the start, where computePrice and submit read it.
                    mDrivingDrunkModel.mStart.setCity(data.getStringExtra("city"));
                    //设置文字
                    mLongDrunkStart.setText(mDrivingDrunkModel.getStart().address);
                }
                break;
            case LongRideCityEndActivity.INT_REQUEST:
                // Same handling as the start, but no city is read for the end point; pricing uses
                // only the start city.
                if (!TextUtils.isEmpty(data.getStringExtra("result_end"))) {
                    if (mDrivingDrunkModel.getEnd() == null)
                    {mDrivingDrunkModel.setEnd(new PositionEntity());}
                    //从上一界面获取以下参数
                    mDrivingDrunkModel.mEnd.setAddress(data.getStringExtra("result_end"));
                    mDrivingDrunkModel.mEnd.setLatitue(data.getDoubleExtra("double_latitude", 0));
                    mDrivingDrunkModel.mEnd.setLongitude(data.getDoubleExtra("double_longitude", 0));
                    mLongDrunkEnd.setText(mDrivingDrunkModel.getEnd().address);
                }
                break;
        }
        // This runs after every successful result, including one with an empty address. It does
        // nothing until both ends exist.
        computeRoute();
    }

    /**
     * 计算代驾费用
     */
    public void computePrice(float distance) {
        // A distance of exactly -1 makes no request and leaves mFeeReady as it was.
        if (distance == -1)
        {
            return;}
        mFeeReady = false;
        // The price is looked up by the start city and the distance in kilometres. The start must
        // be set before this is called.
        Subscription subscription = mPassengerDrivingApi.longPredictPay(mDrivingDrunkModel.getStart().getCity(), distance).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(truckPredictPay -> {
                    SimpleHUD.dismiss();
                    // The fee is pay plus back, shown divided by 100. For example, pay 8000 and
                    // back 2000 are stored as 10000 and displayed from 100.0.
                    mLongDrunkPoints.setText(PassengersUtils.getSpannable(PassengersUtils.getDoubleDecimal((truckPredictPay.pay+truckPredictPay.back)/100.0)));
                    // The undivided sum is stored and later submitted as the trip fee.
                    mDrivingDrunkModel.setTripFee(truckPredictPay.pay+truckPredictPay.back);
                    mFeeReady = true;
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // On failure mFeeReady stays false, so submit stays blocked until a later
                        // route or price request succeeds.
                        Log.d("------------>", "call: "+message.statusCode+message.message);
                        SimpleHUD.dismiss();
                        if (message.statusCode==401){
                            Toast.makeText(getActivity(),message.message,Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }else {
                            SimpleHUD.showErrorMessage(getActivity(),message.message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }
    public void computeRoute(){
        // Planning needs both ends. The fee is marked stale first, because the new route will
        // produce a new distance and price.
        if (mDrivingDrunkModel.getStart()!=null&&mDrivingDrunkModel.getEnd()!=null){
            mFeeReady = false;
            // The planned path comes back as a RoutePlanResult event, which recieveRxRoute turns
            // into a price request.
            RouteTask mRouteTask=RouteTask.getInstance(getContext().getApplicationContext());
            mRouteTask.search(mDrivingDrunkModel.getStart(),mDrivingDrunkModel.getEnd(),null,false);
        }
    }
    /**
     * 选择出发日期和时间，只允许5天之内
     */
    public void setTimerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog pickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth)
                -> {
            // The chosen date is passed as year-month-day with a one-based month and no zero
            // padding. A difference above 5 is rejected and no time dialog opens, while 5 itself
            // is accepted.
            if (PassengersUtils.getDaysDifference(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth) > 5) {
                SimpleHUD.showErrorMessage(getContext(), "只能选择5天之内的时间");

            } else {
                // This deprecated constructor counts years from 1900, so passing the raw year is
                // off by 1900 years. The setters below set the year, month (zero-based, as the
                // picker gives it) and day again. Seconds and nanoseconds stay at zero.
                Timestamp timeStamp = new Timestamp(year, monthOfYear, dayOfMonth, 0, 0, 0, 0);
                timeStamp.setYear(year - 1900);
                timeStamp.setMonth(monthOfYear);
                timeStamp.setDate(dayOfMonth);
                // The time picker opens at the current hour and minute in 12-hour mode. mTimeStamp
                // is assigned only when a time is confirmed, so cancelling keeps the earlier
                // choice.
                TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), (view1, hourOfDay, minute) -> {
                    mTimeStamp = timeStamp;
                    mTimeStamp.setHours(hourOfDay);
                    mTimeStamp.setMinutes(minute);
                    Log.e(TAG, "setTimerDialog: " + mTimeStamp.getTime());
                    // The month is stored zero-based, so one is added for display. For example, a
                    // stored month of 2 shows as 3月.
                    mLongDrunkTime.setText(
                            mTimeStamp.getMonth() + 1 + "月" + mTimeStamp.getDate() + "日"
                                    + mTimeStamp.getHours() + "点" + mTimeStamp.getMinutes() + "分"
                    );
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                mTimePicker.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();
    }

    /**
     * 地图定位
     */
    private void initAmapLocation() {
        // The client is stored in the shared LocationTask field and also kept in this fragment,
        // which releases it in onDestroyView.
        LocationTask.mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        mAMapLocationClient = LocationTask.mLocationClient;
        AMapLocationClientOption ClientOption = new AMapLocationClientOption();
        LocationTask.mLocationClient.setLocationListener(this);
        //设置高精度定位
        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        ClientOption.setOnceLocation(true);
        LocationTask.mLocationClient.setLocationOption(ClientOption);

        //启动定位
        LocationTask.mLocationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        if (mAMapLocationClient != null) {
            // The client is stopped before it is destroyed, then cleared so a second call does
            // nothing.
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to receive the order created by a successful submit. The
     * fragment casts its context to this type when attached.
     */
    public interface DataTransfer{
        public void setLongDataTransfer(PassengerOrder data);
    }

}
