/*
 * Runs the passenger's in-city taxi screen on an AMap map, from picking the pickup and destination
 * through to handing a finished trip to payment. The passenger is located once, and the pickup
 * address then follows the reverse-geocoded map centre; the destination comes back from a picker
 * screen. Once both addresses are set, a route search returns a price budget, and submitting an
 * order starts a 120-step wait timer. Trip states then arrive from RxBus push events and from
 * 30-second polling, and each one is dispatched through mTripContext to the Taxi callbacks at the
 * bottom. All of these paths share mPassengerOrder, the start and end coordinates, and one
 * subscription list that onDestroy cancels.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.bumptech.glide.Glide;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.amap.DriveRouteColorfulOverLay;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.SpeakerImpl;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.Taxi;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.TripContext;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.MarkerUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PrefUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PriceBudget;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.Stroke;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.widget.CustomChronometer;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 市内打车
 */
public class CityTaxiActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, Taxi {

    /**
     * Log tag passed to LogUtils and Log throughout the class.
     */
    private static final String TAG = CityTaxiActivity.class.getSimpleName();

    /**
     * Intent extra key for the PassengerOrder parcelable; startCityTaxi writes it, and both
     * setUpPassengerOrder and startOrder read it back.
     */
    public static final String REQUEST_DATA = "request_data";
    /**
     * Preferences key holding the current order id. cancelTrip stores -1 to mean no order, and
     * getTripDetail skips its request when it reads -1.
     */
    public static final String REQUEST_ID = "request_id";
    /**
     * The 30-second polling subscription from pollPassengerStatus. cancelTrip unsubscribes it and
     * sets it to null; it is also in mSubscriptionList, so onDestroy stops it too.
     */
    private Subscription pollSb;
    @BindView(R.id.passenger_toolbar)
    Toolbar mPassengerToolbar;
    @BindView(R.id.mv_city_taxi_map)
    MapView mMvCityTaxiMap;
    @BindView(R.id.rl_city_taxi_container)
    RelativeLayout mRlCityTaxiContainer;
    @BindView(R.id.passengers_center_label)
    ImageView mPassengersCenterLabel;
    @BindView(R.id.passenger_appBarLayout)
    AppBarLayout mPassengerAppBarLayout;
    @BindView(R.id.passengers_taxi_avatar)
    CircleImageView mPassengersTaxiAvatar;
    @BindView(R.id.passengers_taxi_name)
    TextView mPassengersTaxiName;
    @BindView(R.id.passengers_taxi_sex)
    TextView mPassengersTaxiSex;
    @BindView(R.id.passengers_taxi_phone)
    ImageView mPassengersTaxiPhone;
    @BindView(R.id.passengers_taxi_start)
    UnderlineTextView mPassengersTaxiStart;
    @BindView(R.id.passengers_taxi_end)
    UnderlineTextView mPassengersTaxiEnd;
    @BindView(R.id.passengers_taxi_license_plate)
    TextView mPassengersTaxiLicensePlate;
    @BindView(R.id.passengers_taxi_brands)
    TextView mPassengersTaxiBrands;
    @BindView(R.id.passengers_taxi_top_container)
    LinearLayout mPassengersTaxiTopContainer;
    @BindView(R.id.passengers_taxi_frame_container)
    FrameLayout mPassengersTaxiFrameContainer;
    @BindView(R.id.passengers_taxi_status)
    TextView mPassengersTaxiStatus;
    @BindView(R.id.ultv_city_taxi_start)
    UnderlineTextView mUltvCityTaxiStart;
    @BindView(R.id.ultv_city_taxi_end)
    UnderlineTextView mUltvCityTaxiEnd;
    @BindView(R.id.ui_view_custom_timer)
    CustomChronometer mUiViewCustomTimer;
    @BindView(R.id.passenger_location)
    ImageView mLocationLogo;
    @BindView(R.id.acrb_choose_car_a)
    AppCompatRadioButton mAcrbChooseCarA;
    @BindView(R.id.acrb_choose_car_b)
    AppCompatRadioButton mAcrbChooseCarB;
    @BindView(R.id.acrb_choose_car_c)
    AppCompatRadioButton mAcrbChooseCarC;
    @BindView(R.id.rg_city_taxi)
    RadioGroup mRgCityTaxi;
    @BindView(R.id.passenger_divider)
    View mPassengerDivider;
    @BindView(R.id.v_city_taxi_line)
    View mVCityTaxiLine;
    @BindView(R.id.actv_passengers_points)
    AppCompatTextView mActvPassengersPoints;
    @BindView(R.id.actv_passengers_rule)
    AppCompatTextView mActvPassengersRule;
    @BindView(R.id.passenger_tv_toolbar)
    TextView mPassengerTvToolbar;
    @BindView(R.id.passenger_tv_toolbar_menu)
    TextView mPassengerTvToolbarMenu;
    @BindView(R.id.btn_submit)
    SupportButton mBtnSubmit;
    /*高德地图的成员变量*/
    private AMap mAMap;
    /**
     * Listener handed over by the map in activate and cleared in deactivate; onLocationChanged
     * forwards fixes only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and set to null in deactivate, so every activate
     * after a pause builds a new client.
     */
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * Reverse-geocodes the camera target; results arrive in onRegeocodeSearched because setUpMap
     * registers this activity as the listener.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Receives this activity as its Taxi. All the execute and cancel calls go through it, and
     * initialization replaces it with a new instance each time it runs.
     */
    private TripContext mTripContext;

    /**
     * isShowCarInfo plans a route only when both addresses are non-empty. The start comes from a
     * location fix, a reverse geocode or request 1000; the end comes only from request 2000.
     */
    private String mStartAddress;
    private String mEndAddress;
    /**
     * Null until an order exists. It is filled from the launch intent, the startTaxi response or
     * trip-detail fetches, and cancelTrip clears it. route and the phone button read its driver
     * fields without checking them.
     */
    private PassengerOrder mPassengerOrder;
    private PassengerCityApi mPassengerCityApi;
    /**
     * City of the last successful location fix. The price budget request needs it; while it is
     * null the route result only shows a waiting message.
     */
    public String mLocalCity;

    /**
     * Start and end coordinates sent to route planning and startTaxi; a missing extra in
     * onActivityResult leaves 0.0 here.
     */
    public double mStartLatitude;
    public double mStartLongitude;
    public double mEndLatitude;
    public double mEndLongitude;
    private AlertDialog mDialog;
    /**
     * Budget for the three car options. Fields a, b and c are divided by 100.00 for display, so a
     * = 2350 becomes 23.5 before getDoubleDecimal formats it.
     */
    private PriceBudget mPriceBudget;

    /**
     * Displayed price of the selected car option. startTaxiRequest parses it back and multiplies
     * it by 100, so it must be set by a budget response before an order is submitted.
     */
    private String mPriceDouble;
    /**
     * Every subscription this activity creates goes here through addToSubscriptionList; onDestroy
     * unsubscribes them all.
     */
    private List<Subscription> mSubscriptionList;
    /**
     * Holds only the getOrder status checks. Each new check first unsubscribes all earlier ones,
     * so an older slow check cannot report after a newer one has started.
     */
    private List<Subscription> mSubscriptions = new ArrayList<>();
    private Subscription mOrderValidSb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_city);
        ButterKnife.bind(this);
        // MapView must get onCreate with the saved state before getMap is used in
        // mapInitialization.
        mMvCityTaxiMap.onCreate(savedInstanceState);
        // The map is set up before the order is read and initialization runs, because
        // initialization can reach firstEnter and route, which draw on mAMap.
        mapInitialization();
        // Must run before initialization, which branches on whether the launch intent carried an
        // order.
        setUpPassengerOrder();
        initialization();
        receiveRxEvent();
    }

    //定时校验订单是否仍然存在
    private void OrderValid() {
        // Ticks every 10 seconds on the computation scheduler and runs getOrder on the main
        // thread; errors are swallowed. startOrder calls this each time it runs, and each call
        // adds another timer, cancelled in onDestroy; cancelTrip also stops the latest one.
        Subscription s = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> {
                            getOrder();
                        },
                        throwable -> {
                        }
                );
        mOrderValidSb = s;
        addToSubscriptionList(s);
    }

    private void getOrder() {
        // Logged-out users get no status check at all.
        if (AccountManager.isLogin()) {
            // Cancels every earlier check before issuing a new one, so results never arrive out of
            // order.
            for (Subscription subscription : mSubscriptions) {
                subscription.unsubscribe();
            }
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(passengerOrder -> {//订单还存在,成功
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            // Only a 404 counts as the order being gone: the passenger is told by
                            // toast and speech, sent to MainActivity, and this screen finishes.
                            // Every other error is ignored.
                            if (message.statusCode == 404) {//订单取消啦
                                Toast.makeText(CityTaxiActivity.this, "司机取消了订单", Toast.LENGTH_SHORT).show();
                                BaiDuTTSController.getInstance(CityTaxiActivity.this).speak("司机取消了订单");
                                startActivity(new Intent(CityTaxiActivity.this, MainActivity.class));
                                CityTaxiActivity.this.finish();
                            }
                        }
                    });
            mSubscriptions.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    /**
     * Resets the screen to the pre-order look (address pickers, car options, bounce animation) and
     * clears the map. It is public and is also called after cancellations.
     */
    public void initializationState() {
        mPassengerTvToolbar.setText("市内打车");
        mPassengerTvToolbarMenu.setText("");
        mPassengerToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mPassengerToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
        mUiViewCustomTimer.setVisibility(View.GONE);
        mPassengersTaxiTopContainer.setVisibility(View.GONE);
        mRlCityTaxiContainer.setVisibility(View.VISIBLE);
        mPassengersTaxiFrameContainer.setVisibility(View.VISIBLE);
        mUltvCityTaxiStart.setVisibility(View.VISIBLE);
        mUltvCityTaxiEnd.setVisibility(View.VISIBLE);
        mPassengersCenterLabel.setVisibility(View.VISIBLE);
        // Overrides the line above: once the car-option button is showing, the centre pin is
        // hidden so it does not sit over the drawn route.
        if (mBtnSubmit.getVisibility() == View.VISIBLE) {
            mPassengersCenterLabel.setVisibility(View.GONE);
        } else {
            mPassengersCenterLabel.setVisibility(View.VISIBLE);
        }
        // Removes every marker and route overlay, including the driver cars drawn by MarkerUtils.
        mAMap.clear();
        // Drops the bottom panel 200 px and bounces it back to 0 over 2000 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(mRlCityTaxiContainer, "translationY", 0, 200, 0).setDuration(2000);
        animation.setInterpolator(new BounceInterpolator());
        animation.start();
        // Broadcasts PRE_TAXI with no payload so other listeners know no order is active.
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_TAXI, null));
    }

    private void initialization() {
        // A new TripContext is built on every call, and initialization runs again after each
        // cancellation, so earlier contexts are dropped.
        mTripContext = new TripContext(this,new SpeakerImpl(this));
        mPassengerToolbar.setTitle("");
        // Installs the toolbar as the action bar; route calls this again when the order-detail
        // view is shown.
        setSupportActionBar(mPassengerToolbar);
        mRlCityTaxiContainer.setVisibility(View.GONE);
        mPassengerTvToolbar.setText("市内打车");
        mPassengerTvToolbarMenu.setText("");
        mPassengerToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mPassengerToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
        // Retrofit-style API proxy used by every request in this class.
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        // Starts DriverLocationObtainService, which onDestroy stops. Calling this again while the
        // service runs only delivers another start command.
        startService(new Intent(this, DriverLocationObtainService.class));
        // If an order came with the intent, its id is saved and firstEnter resumes the screen at
        // the order's status; otherwise the screen starts fresh.
        if (mPassengerOrder != null) {
            PrefUtils.getInstance().prefs().save(REQUEST_ID, mPassengerOrder.id);
            firstEnter();
        } else {
            initializationState();
        }
    }



    public void setUpPassengerOrder(){
        // Null when the activity was started without the REQUEST_DATA extra.
        mPassengerOrder = getIntent().getParcelableExtra(REQUEST_DATA);
    }

    public void firstEnter() {
        /*0-等待接单; 1-司机已接单; 2-司机已到达; 3-行程开始; 4-行程结束*/
        switch (mPassengerOrder.status) {
            case 0:
                // Status 0 resumes the waiting state, which ends in startTaxiRequest and then
                // setUpUpdate because an order already exists.
                mTripContext.executeStartOrder();
                break;
            case 1:
                mTripContext.executeDriverAccept();
                break;
            case 2:
                mTripContext.executeDriverArrive();
                break;
            case 3:
                mTripContext.executeStartTrip();
                break;
            case 4:
                mTripContext.executeFinishTrip();
                break;
            default:
                break;
        }


    }

    /**
     * Builds a new dialog on each call and overwrites mDialog. The text warns that more than two
     * cancellations a day cost 20% of the fare.
     */
    private void initDialog() {
        View v = getLayoutInflater().inflate(R.layout.view_custom_dialog, null, false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("一天可以免费取消2次，如果超过2次则扣除车费的20%。");
        mPassengerDialogSure.setText("确定取消");
        mPassengerDialogCancel.setText("暂不取消");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.setView(v).create();
        Window win = mDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener(view -> mDialog.dismiss());

        mPassengerDialogSure.setOnClickListener((view) -> {
            // Confirming opens the cancel-reason screen with the order id and the inner_drive tag,
            // then closes the dialog.
            CancelReasonActivity.startCancelReasonActivity(this, mPassengerOrder.id, "inner_drive");
            mDialog.dismiss();
        });
    }


    /**
     * Entry point used by other screens: it puts the order into REQUEST_DATA so
     * setUpPassengerOrder can read it.
     */
    public static void startCityTaxi(AppCompatActivity activity, PassengerOrder passengerOrder) {
        Intent intent = new Intent(activity, CityTaxiActivity.class);
        intent.putExtra(REQUEST_DATA, passengerOrder);
        activity.startActivity(intent);
    }


    /**
     * 地图相关
     */
    public void mapInitialization() {
        // The AMap instance is fetched only once and reused on later calls.
        if (mAMap == null) {
            mAMap = mMvCityTaxiMap.getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        //设置放大倍数
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        //设置自定义的定位源
        mAMap.setLocationSource(this);
        //地图自带定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Zoom buttons are hidden; zooming is done only in code, with levels 13, 17 and 18.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings();
        //是否显示我的位置蓝点
        mAMap.setMyLocationEnabled(true);
        //定位模式
        mAMap.setMyLocationType(1);
        //对地图移动监听
        mAMap.setOnCameraChangeListener(this);
        //显示实时交通状况
        mAMap.setTrafficEnabled(true);
        //自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(0));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Geocoder used by onCameraChangeFinish; this activity is its result listener.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMvCityTaxiMap.onResume();
        // Polling restarts on every resume and adds another interval subscription to the list each
        // time.
        pollPassengerStatus();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMvCityTaxiMap.onPause();
        // Stops and destroys the location client on every pause; activate builds a new one when it
        // is next called.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvCityTaxiMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Car markers are removed while the map is still alive, before the MapView is destroyed.
        MarkerUtils.removeAllCar(mAMap);
        mMvCityTaxiMap.onDestroy();
        mUiViewCustomTimer.stop();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.onDestroy();
        }
        // Cancels all tracked requests and timers, including the polling and order-check
        // intervals, and the bus handlers, so a closed screen no longer reacts to events.
        unSubscribed();
        RxBus.getDefault().release(this);
        stopService(new Intent(this, DriverLocationObtainService.class));
    }

    @OnClick({R.id.btn_submit, R.id.acrb_choose_car_a, R.id.acrb_choose_car_b, R.id.acrb_choose_car_c, R.id.passenger_location, R.id.passengers_taxi_phone, R.id.passenger_tv_toolbar_menu, R.id.ultv_city_taxi_start, R.id.ultv_city_taxi_end, R.id.actv_passengers_rule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (mPriceDouble == null) {
                    SimpleHUD.showErrorMessage(this, "正在获取价格预算");
                    break;
                }
                // Submitting the order goes through the trip context, which reaches startOrder.
                mTripContext.executeStartOrder();
                break;
            case R.id.acrb_choose_car_a:
                if (mPriceBudget != null) {
                    // Budget a is shown as the price. The number starts at index 2, right after
                    // the two-character prefix, so for "23.50" the 64 px red span covers indexes 2
                    // to 7.
                    mPriceDouble = PassengersUtils.getDoubleDecimal(mPriceBudget.a / 100.00);
                    Spannable span = new SpannableString("约 " + mPriceDouble + " 元");
                    span.setSpan(new AbsoluteSizeSpan(64), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.RED), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mActvPassengersPoints.setText(span);
                }
                break;
            case R.id.acrb_choose_car_b:
                if (mPriceBudget != null) {
                    mPriceDouble = PassengersUtils.getDoubleDecimal(mPriceBudget.b / 100.00);
                    Spannable spanB = new SpannableString("约 " + mPriceDouble + " 元");
                    spanB.setSpan(new AbsoluteSizeSpan(64), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanB.setSpan(new ForegroundColorSpan(Color.RED), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mActvPassengersPoints.setText(spanB);
                }
                break;
            case R.id.acrb_choose_car_c:
                if (mPriceBudget != null) {
                    mPriceDouble = PassengersUtils.getDoubleDecimal(mPriceBudget.c / 100.00);
                    Spannable spanC = new SpannableString("约 " + mPriceDouble + " 元");
                    spanC.setSpan(new AbsoluteSizeSpan(64), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanC.setSpan(new ForegroundColorSpan(Color.RED), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mActvPassengersPoints.setText(spanC);
                }
                break;
            case R.id.passenger_location:
                // The location pin button asks for one new fix; onLocationChanged stops the client
                // again after it succeeds.
                if (mAMapLocationClient != null) {
                    mAMapLocationClient.startLocation();
                }
                break;
            case R.id.passengers_taxi_phone:
                // Dials the driver, so it requires an order with a driver and a phone number, as
                // shown after route.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.passenger_tv_toolbar_menu:
                // With a driver assigned, a confirmation dialog warns about cancellation charges.
                // Without one, an order with an id other than -1 or 0 goes straight to the
                // cancel-reason screen; otherwise nothing happens.
                if (mPassengerOrder != null && mPassengerOrder.driver != null) {
                    initDialog();
                    mDialog.show();
                } else if (mPassengerOrder != null && mPassengerOrder.id != -1 && mPassengerOrder.id != 0) {
                    CancelReasonActivity.startCancelReasonActivity(this, mPassengerOrder.id, "inner_drive");
                }
                break;
            case R.id.ultv_city_taxi_start:
                // The chosen start comes back in onActivityResult under request code 1000 and the
                // "result" extra.
                CityStartActivity.startCityStart(this);
                break;
            case R.id.ultv_city_taxi_end:
                // The chosen destination comes back in onActivityResult under request code 2000
                // and the "result_end" extra.
                CityEndActivity.startCityEnd(this);
                break;
            case R.id.actv_passengers_rule:
                PricingRulesActivity.startPricingRules(this, mLocalCity);
                break;
            default:
                break;
        }
    }


    public void receiveRxEvent() {
        //地图接受周围车的信息
        RxBus.getDefault().doOnMainThread(PassengerQueryResult.class, event -> {
            if (event instanceof PassengerQueryResult) {
                PassengerQueryResult p = ((PassengerQueryResult) event);
                if (p.status == 1) {
                    LogUtils.d(TAG, "receiveRxEvent: 获取数据成功   " + p.info + "  总共" + p.count + "条数据");
                    if (((PassengerQueryResult) event).isAllDriver) {//设置每个司机的标记
                        MarkerUtils.addMarker(mAMap, p);
                    } else {
                        MarkerUtils.removeAllCar(mAMap);
                        MarkerUtils.addMarker(mAMap, p);
                    }

                } else {
                    LogUtils.d(TAG, "receiveRxEvent: 获取数据失败   " + p.info + "  总共" + p.count + "条数据");
                }
            }
        });
        //推送来的事件
        RxBus.getDefault().doOnMainThread("innerPassengerCity", pushMessage -> {
            // A driver accepted: the pushed stroke id is saved, and the trip detail is fetched
            // before the driver card is filled from it.
            if (pushMessage instanceof PushMessage) {
                PushMessage<Stroke> strokePushMessage = (PushMessage<Stroke>) pushMessage;
                LogUtils.d(TAG, strokePushMessage.title);
                LogUtils.d(TAG, "信息推送成功" + strokePushMessage.data.toString());
                Stroke stroke = strokePushMessage.data;
                PrefUtils.getInstance().prefs().save(REQUEST_ID, stroke.id);
                Subscription sub = mPassengerCityApi.getTripDetail(stroke.id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(passengerOrder -> {
                            mPassengerOrder = passengerOrder;
                            mTripContext.executeDriverAccept();
                        });
                addToSubscriptionList(sub);
            }
        });

        //路径规划成功发送出来的事件
        RxBus.getDefault().doOnMainThread(RoutePlanResult.class, (event) -> {
            if (event instanceof RoutePlanResult) {
                RoutePlanResult plan = ((RoutePlanResult) event);
                // Dismisses the loading HUD that isShowCarInfo or startRouteTask showed before
                // searching.
                SimpleHUD.dismiss();
                // startRouteTask searches with true, and the first path is drawn on the map.
                // isShowCarInfo searches with false, and the path only feeds the price budget.
                if (plan.mIsNeedPlan) {
                    DriveRouteResult mDriveRouteResult = plan.mDriveRouteResult;
                    // Only the first path is used, so a result with an empty path list would fail
                    // here.
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    DriveRouteColorfulOverLay drivingRouteOverlay = new DriveRouteColorfulOverLay(mAMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);
                    // Removing before adding keeps this overlay's lines from being drawn twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    /*用行程的距离和时间调接口获取价格预算*/
                    float distance = plan.mDriveRouteResult.getPaths().get(0).getDistance() / 1000;
                    // Meters become kilometers and seconds become whole minutes. A path of 5400 m
                    // and 959 s gives distance 5.4 and duration 15, because the long division
                    // drops the remainder.
                    long duration = plan.mDriveRouteResult.getPaths().get(0).getDuration() / 60;
                    // Without a city from a location fix, no budget is requested; the user is told
                    // a location is still being obtained.
                    if (mLocalCity != null) {
                        Subscription s = mPassengerCityApi.priceBudget(mLocalCity, distance, duration).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(budget -> {
                                    SimpleHUD.dismiss();
                                    mPriceBudget = budget;
                                    // The budget starts on option a, matching the first radio
                                    // button, until another car type is tapped.
                                    mPriceDouble = PassengersUtils.getDoubleDecimal(mPriceBudget.a / 100.00);
                                    Spannable span = new SpannableString("约 " + mPriceDouble + " 元");
                                    span.setSpan(new AbsoluteSizeSpan(64), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(Color.RED), 2, mPriceDouble.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mActvPassengersPoints.setText(span);
                                }, throwable -> {
                                    SimpleHUD.showErrorMessage(this, "获取价格预算失败");
                                });
                        addToSubscriptionList(s);
                    } else {
                        SimpleHUD.showErrorMessage(this, "正在获取定位");
                    }

                }
            }
        });

        //司机到达
        RxBus.getDefault().doOnMainThread("innerPassengerCity_dHasReached", pushMessage -> {
            if (pushMessage instanceof PushMessage) {
                // The order is refreshed from the saved REQUEST_ID, and the state change runs
                // once the refreshed order has arrived.
                getTripDetail(() -> mTripContext.executeDriverArrive());
            }
        });

        /*行程开始*/
        RxBus.getDefault().doOnMainThread("innerPassengerCity_start", pushMessage -> {
            if (pushMessage instanceof PushMessage) {
                // The start state is applied while the detail fetch is still running.
                getTripDetail();
                mTripContext.executeStartTrip();
            }
        });

        /*行程结束*/
        RxBus.getDefault().doOnMainThread("innerPassengerCity_finish", pushMessage -> {
            if (pushMessage instanceof PushMessage) {
                PushMessage<Stroke> strokePushMessage = (PushMessage<Stroke>) pushMessage;
                // The id comes from the push itself, not from preferences.
                int id = strokePushMessage.data.id;
                LogUtils.d(TAG, "行程的ID为" + id);
                Subscription sub = mPassengerCityApi.getTripDetail(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((passengerOrder) -> {
                            // Moves on to payment only when the fetched order carries payment
                            // data; otherwise the screen stays as it is and nothing is retried.
                            if (passengerOrder != null && passengerOrder.payment != null) {
                                mPassengerOrder = passengerOrder;
                                ConfirmPaymentActivity.startConfirmPayment(this, passengerOrder);
                                finish();
                            }
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                LogUtils.d(TAG, message.toString());
                                LogUtils.d(TAG, "" + message.statusCode + "" + message.message);
                            }
                        });
                addToSubscriptionList(sub);
            }
        });

        //司机取消
        RxBus.getDefault().doOnMainThread("innerPassengerCity_cancel", pushMessage -> {
            if (pushMessage instanceof PushMessage) {
                // Driver cancellation resets the screen through the trip context, which reaches
                // driverCancelTrip.
                mTripContext.driverCancelTrip();
            }
        });

    }

    public void getTripDetail() {
        getTripDetail(() -> {
        });
    }

    /** Fetches the order of the saved REQUEST_ID into mPassengerOrder, then runs onOrder. */
    private void getTripDetail(Runnable onOrder) {
        // An id of -1, the default and the value cancelTrip stores, means there is no order to
        // fetch.
        int id = PrefUtils.getInstance().prefs().getInt(REQUEST_ID, -1);
        LogUtils.d(TAG, "行程的ID为" + id);
        if (id != -1) {
            Subscription sub = mPassengerCityApi.getTripDetail(id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(passengerOrder -> {
                        mPassengerOrder = passengerOrder;
                        onOrder.run();
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            LogUtils.d(TAG, message.toString());
                            LogUtils.d(TAG, "" + message.statusCode + "" + message.message);
                        }
                    });
            addToSubscriptionList(sub);
        }
    }

    /*地图相关的回调*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while the map has no active listener, that is, before activate or
        // after deactivate.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                // A successful fix sets the start address and coordinates and the city, centres
                // the camera at zoom 18, and stops locating, so each startLocation yields one fix.
                mUltvCityTaxiStart.setText(aMapLocation.getAddress());
                mStartAddress = aMapLocation.getAddress();
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();
                mStartLatitude = latitude;
                mStartLongitude = longitude;
                mLocalCity = aMapLocation.getCity();
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                mAMapLocationClient.stopLocation();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                // Failed fixes are only logged; the client keeps running and may deliver a later
                // fix.
                Log.e("AmapErr", errText);
            }

        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The location client is created on first use and set to high accuracy there; every
        // activate then restarts locating with that option.
        mListener = onLocationChangedListener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        mAMapLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // The listener is cleared first so a fix arriving during teardown is dropped in
        // onLocationChanged.
        mListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // Set to null so the next activate builds a new client instead of using a destroyed one.
        mAMapLocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // When the camera settles, its target is reverse-geocoded within a 200 radius using AMap
        // coordinates; the answer arrives in onRegeocodeSearched.
        LatLng latLng = cameraPosition.target;
        if (latLng != null) {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        LogUtils.d(TAG, "返回的i=" + i);
        // Only result code 1000 is handled. The start address and coordinates are replaced with
        // those of the map centre, taken from the query point rather than the located position.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                mUltvCityTaxiStart.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                mStartAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                mStartLatitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                mStartLongitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, and the data intent is used without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CityStartActivity.INT_REQUEST:
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        mStartAddress = data.getStringExtra("result");
                        mStartLatitude = data.getDoubleExtra("double_latitude", 0.00);
                        mStartLongitude = data.getDoubleExtra("double_longitude", 0.00);
                        mUltvCityTaxiStart.setText(mStartAddress);
                    }
                    break;
                case CityEndActivity.INT_REQUEST:
                    if (!TextUtils.isEmpty(data.getStringExtra("result_end"))) {
                        mEndAddress = data.getStringExtra("result_end");
                        mEndLatitude = data.getDoubleExtra("double_latitude", 0.00);
                        mEndLongitude = data.getDoubleExtra("double_longitude", 0.00);
                        mUltvCityTaxiEnd.setText(mEndAddress);
                    }
                    break;
                // Request 3000 rebuilds the screen from scratch; initialization may already have
                // called initializationState, so the reset can run twice.
                case CancelReasonActivity.CANCEL_REQUEST_CODE:
                    initialization();
                    initializationState();
                    break;
                default:
                    break;
            }
        }
        // Runs for every result, including cancelled ones, so the route is planned again whenever
        // both addresses are already set.
        isShowCarInfo(mStartAddress, mEndAddress);

    }

    /**
     * 是否显示车情况
     *
     * @param start 起始地
     * @param end   目的地
     */
    public void isShowCarInfo(String start, String end) {
        // Needs both addresses. It hides the start frame, shows the car options, and searches with
        // false so the RoutePlanResult handler asks for a price budget instead of drawing.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            dismissFrame();
            showView();
            RouteTask task = RouteTask.getInstance(getApplicationContext());
            PositionEntity startPosition = new PositionEntity(mStartLatitude, mStartLongitude);
            PositionEntity endPosition = new PositionEntity(mEndLatitude, mEndLongitude);
            task.search(startPosition, endPosition, mAMap, false);
            SimpleHUD.showLoadingMessage(this, "", false);
        }
    }

    public void startRouteTask(PassengerOrder passengerOrder) {
        RouteTask task = RouteTask.getInstance(getApplicationContext());
        PositionEntity startPosition = new PositionEntity(passengerOrder.latitude, passengerOrder.longitude);
        PositionEntity endPosition = new PositionEntity(passengerOrder.latitude2, passengerOrder.longitude2);
        // Passing true makes the RoutePlanResult handler draw the pickup-to-destination path on
        // the map.
        task.search(startPosition, endPosition, mAMap, true);
        SimpleHUD.showLoadingMessage(this, "", false);
    }

    public void showView() {
        // The pin button is hidden while car options are shown; a successful startTaxi shows it
        // again.
        mLocationLogo.setVisibility(View.INVISIBLE);
        mRgCityTaxi.setVisibility(View.VISIBLE);
        mVCityTaxiLine.setVisibility(View.VISIBLE);
        mActvPassengersPoints.setVisibility(View.VISIBLE);
        mActvPassengersRule.setVisibility(View.VISIBLE);
        mBtnSubmit.setVisibility(View.VISIBLE);
    }

    public void dismissFrame() {
        mPassengersTaxiFrameContainer.setVisibility(View.GONE);
    }

    public void startTaxiRequest() {
        // With no order yet, a new one is created and the price is sent in hundredths, so "23.50"
        // is sent as 2350.0. With an existing order, the wait timer resumes instead.
        if (mPassengerOrder == null) {
            Subscription subscription = mPassengerCityApi.startTaxi(mStartAddress, mEndAddress, mStartLatitude, mEndLatitude, mEndLongitude, mStartLongitude, Double.parseDouble(mPriceDouble) * 100, mLocalCity)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        SimpleHUD.showLoadingMessage(this, "正在请求订单", false);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (passengerOrder) -> {
                                Log.v("参数", mStartAddress + "   " + mEndAddress + "  " + mStartLatitude + "   " + mEndLatitude + "   " + mEndLongitude + "  " + mStartLongitude + "  " + Double.parseDouble(mPriceDouble) * 100 + "   " + mLocalCity);
                                SimpleHUD.dismiss();
                                mPassengerOrder = passengerOrder;
                                mLocationLogo.setVisibility(View.VISIBLE);
                                baseTaxi();
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.dismiss();
                                    Toast.makeText(CityTaxiActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    // Any failure to create the order closes this screen after the
                                    // toast.
                                    CityTaxiActivity.this.finish();
                                }
                            }
                    );
            addToSubscriptionList(subscription);
        } else {
            setUpUpdate();
        }
    }

    public void setUpUpdate() {
        // Elapsed time between the order's time and the server's now. At 120 or more, polling is
        // requested at once; below that, the timer resumes from the elapsed value.
        long time = PassengersUtils.getServerMinuteDifference(mPassengerOrder.now, mPassengerOrder.time);
        if (time >= 120) {
            SimpleHUD.showInfoMessage(this, "没有为你找到司机,我们将为你自动取消订单");
            RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_POLL, mPassengerOrder.id));
        } else {
            // Elapsed 45 starts the display at 45 and counts toward the 120 end, so a resumed
            // order keeps its original deadline.
            mUiViewCustomTimer.setTime(Long.valueOf(time).intValue());
            mUiViewCustomTimer.setTimeEnd(120);
            mUiViewCustomTimer.setChronometerCallBack(new CustomChronometer.ChronometerCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onTick(long time) {

                }

                @Override
                public void onInterrupt() {
                    // onInterrupt asks the rest of the app to poll this order by id; orders with
                    // id -1 are skipped.
                    LogUtils.d(TAG, "startTaxiRequest: 超过时间,开始轮询");
                    if (mPassengerOrder != null) {
                        if (mPassengerOrder.id == -1) {
                            return;
                        }
                        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_POLL, mPassengerOrder.id));
                    }
                }

                @Override
                public void onFinish() {
                    // When the timer reaches its end, the order is cancelled automatically through
                    // the trip context, which reaches cancelTrip.
                    mTripContext.cancelTrip();
                }
            });
            mUiViewCustomTimer.start();
            // The back arrow is removed while waiting for a driver; cancelTrip puts it back.
            mPassengerToolbar.setNavigationIcon(null);
        }
        Log.e(TAG, "startTaxiRequest: " + time);
    }

    public void baseTaxi() {
        // A newly created order: its id is saved for getTripDetail and the push handlers, and the
        // timer starts at 0 with an end of 120.
        PrefUtils.getInstance().prefs().save(REQUEST_ID, mPassengerOrder.id);
        mUiViewCustomTimer.setTime(0);
        mUiViewCustomTimer.setTimeEnd(120);
        mUiViewCustomTimer.setChronometerCallBack(new CustomChronometer.ChronometerCallBack() {
            @Override
            public void onStart() {
                mPassengerToolbar.getNavigationIcon().setVisible(true, false);
            }

            @Override
            public void onTick(long time) {

            }

            @Override
            public void onInterrupt() {
                if (mPassengerOrder != null) {
                    if (mPassengerOrder.id == -1) {
                        return;
                    }
                    // Same polling request as in setUpUpdate: the order id is posted with PRE_POLL
                    // unless it is -1.
                    RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_POLL, mPassengerOrder.id));
                }
            }

            @Override
            public void onFinish() {
                mTripContext.cancelTrip();
            }
        });
        mUiViewCustomTimer.start();
        mPassengerToolbar.setNavigationIcon(null);
    }

    protected void addToSubscriptionList(Subscription subscription) {
        // The list is created on first use. Entries are never removed, so it grows for the life of
        // the activity.
        if (mSubscriptionList == null) {
            mSubscriptionList = new ArrayList<>();
        }
        mSubscriptionList.add(subscription);
    }

    private void unSubscribed() {
        // Entries that were already unsubscribed, such as getOrder checks or the cancelled poll,
        // are skipped.
        if (mSubscriptionList != null) {
            for (Subscription subscription : mSubscriptionList) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    /*轮询订单状态*/
    public void pollPassengerStatus() {
        // Every 30 seconds, on the main thread, an order with a positive id has its detail
        // fetched; orders with id -1 or 0 are not polled.
        pollSb = Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> {
                    if (mPassengerOrder != null && mPassengerOrder.id > 0) {
                        // In RxJava the subscribeOn closest to the source wins, so the request
                        // runs on io and only the result moves to the main thread.
                        Subscription sub = mPassengerCityApi.getTripDetail(mPassengerOrder.id)
                                .subscribeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((passengerOrder) -> {
                                    // A new status replaces the order, saves its id, and
                                    // re-dispatches through firstEnter; an unchanged status does
                                    // nothing. Both statuses are unboxed, so neither may be null.
                                    if (passengerOrder.status.intValue() != mPassengerOrder.status.intValue()) {
                                        mPassengerOrder = passengerOrder;
                                        PrefUtils.getInstance().prefs().save(REQUEST_ID, passengerOrder.id);
                                        firstEnter();
                                    }
                                }, new ErrorAction() {
                                    @Override
                                    protected void call(Message message) {
                                        Log.d(TAG, "call: 一直进入轮询函数");
                                        Log.d(TAG, "call: " + message.message);
                                    }
                                });
                        addToSubscriptionList(sub);
                    }
                });
        addToSubscriptionList(pollSb);
    }


    @Override
    public void startOrder() {
        // A guest is sent to login and the order is not placed.
        if (AccountManager.isLogin()) {
            OrderValid();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            // Re-reads the launch extra. For a screen opened without one, this is null, so
            // startTaxiRequest creates a new order; a launch order takes the resume path instead.
            mPassengerOrder = getIntent().getParcelableExtra(REQUEST_DATA);
            mRlCityTaxiContainer.setVisibility(View.GONE);
            mPassengersTaxiFrameContainer.setVisibility(View.VISIBLE);
            mUiViewCustomTimer.setVisibility(View.VISIBLE);
            mPassengersCenterLabel.setVisibility(View.VISIBLE);
            mPassengerTvToolbar.setText("等待接驾");
            mPassengerTvToolbarMenu.setText("取消");
            // Broadcasts TAXIING so listeners know an order is waiting for a driver.
            RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIING, null));
            startTaxiRequest();
        }else{
            LoginActivity.startLogin(this);
        }


    }

    @Override
    public void driverAccept() {
        mPassengersTaxiStatus.setText("司机已经接受你的行程");
        // The accept, arrive and start states set only the status text and then share route for
        // the rest of the screen.
        route();
    }

    @Override
    public void driverArrive() {
        mPassengersTaxiStatus.setText("司机已经到达,请您上车");
        route();
    }

    @Override
    public void prePay() {

    }

    @Override
    public void route() {
        // Car markers and all overlays are cleared and the wait timer is stopped before the trip
        // view is built.
        MarkerUtils.removeAllCar(mAMap);
        mAMap.clear();
        mUiViewCustomTimer.stop();
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mPassengerTvToolbar.setText("订单详情");
        setSupportActionBar(mPassengerToolbar);
        // Once the driver has arrived (2) or the trip has started (3), the cancel menu is emptied;
        // earlier statuses keep it.
        if (mPassengerOrder.status == 3 || mPassengerOrder.status == 2) {
            mPassengerTvToolbarMenu.setText("");
        } else {
            mPassengerTvToolbarMenu.setText("取消");
        }
        mPassengersTaxiTopContainer.setVisibility(View.VISIBLE);
        mPassengersTaxiFrameContainer.setVisibility(View.GONE);
        mRlCityTaxiContainer.setVisibility(View.GONE);
        mPassengerDivider.setVisibility(View.VISIBLE);
        mPassengersTaxiStart.setText(mPassengerOrder.start);
        mPassengersTaxiEnd.setText(mPassengerOrder.destination);
        // The driver's phone stands in when the name is empty. A sex value of 0 shows as male and
        // any other value as female.
        mPassengersTaxiName.setText(TextUtils.isEmpty(mPassengerOrder.driver.name) ? mPassengerOrder.driver.phone : mPassengerOrder.driver.name);
        mPassengersTaxiSex.setText(mPassengerOrder.driver.sex == 0 ? "男" : "女");
        mPassengersTaxiLicensePlate.setText(mPassengerOrder.driver.carId);
        mPassengersTaxiBrands.setText(mPassengerOrder.driver.carType);
        Glide.with(this).load(mPassengerOrder.driver.avatar).error(R.mipmap.ic_passengers_default_avatar_medium).centerCrop().into(mPassengersTaxiAvatar);
        // Broadcasts TAXIED with the driver id, then plans and draws the order's own
        // start-to-destination route.
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIED, mPassengerOrder.driver.id));
        startRouteTask(mPassengerOrder);
    }

    @Override
    public void startTrip() {
        mPassengerTvToolbarMenu.setText("");
        mPassengersTaxiStatus.setText("行程正在进行");
        route();
    }

    @Override
    public void finishTrip() {
        // Moves to payment only when the fetched order has payment data and the same status as the
        // one held here; otherwise it stays and only logs errors.
        Subscription sub = mPassengerCityApi.getTripDetail(mPassengerOrder.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((passengerOrder) -> {
                    if (passengerOrder != null && passengerOrder.payment != null && Objects.equals(passengerOrder.status, mPassengerOrder.status)) {
                        mPassengerOrder = passengerOrder;
                        ConfirmPaymentActivity.startConfirmPayment(this, passengerOrder);
                        finish();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        LogUtils.d(TAG, message.toString());
                        LogUtils.d(TAG, "" + message.statusCode + "" + message.message);
                    }
                });
        addToSubscriptionList(sub);
    }


    @Override
    public void cancelTrip() {
        if (mPassengerOrder != null) {
            // Stops the order check and any check in flight first, so none of them answers 404
            // for the order being cancelled here.
            if (mOrderValidSb != null) {
                mOrderValidSb.unsubscribe();
            }
            for (Subscription subscription : mSubscriptions) {
                subscription.unsubscribe();
            }
            // Sends a cancel request with a fixed two-minute-limit reason. Only after it succeeds
            // is local state reset; a failure is just logged.
            Subscription sInnerTaxi = mPassengerCityApi.cancelTaxi(mPassengerOrder.id, "由于系统时间限制不能超过两分钟,我们为你自动取消订单,请你重新下单").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((message) -> {
                        SimpleHUD.showInfoMessage(this, "没有为你找到司机,请重新发单");
                        mPassengerOrder = null;//置空
                        getIntent().removeExtra(REQUEST_DATA);
                        // Stores -1 so getTripDetail and polling treat the passenger as having no
                        // order.
                        PrefUtils.getInstance().prefs().save(REQUEST_ID, -1);
                        mPassengerToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
                        // Stops polling here because this activity keeps running and pollSb would
                        // otherwise keep fetching a cancelled order.
                        if (pollSb != null) {
                            pollSb.unsubscribe();
                        }
                        pollSb = null;
                        mLocationLogo.setVisibility(View.INVISIBLE);
                        // mPassengerOrder is already null, so initialization takes its fresh
                        // branch and calls initializationState too.
                        initialization();
                        initializationState();

                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            LogUtils.d(TAG, message.message);
                        }
                    });
            addToSubscriptionList(sInnerTaxi);
        }
    }

    @Override
    public void driverCancelTrip() {
        SimpleHUD.showInfoMessage(this, "司机已经取消行程");
        mPassengerOrder = null;
        getIntent().removeExtra(REQUEST_DATA);
        PrefUtils.getInstance().prefs().save(REQUEST_ID, -1);
        // mPassengerOrder is cleared first, so initialization takes its fresh branch.
        initialization();
        initializationState();

    }

}
