/*
 * Runs the passenger's designated-driver order screen: a map with the passenger's location and
 * nearby driver markers, order forms in tabs inside a bottom sheet, and, once an order exists, the
 * driver card, the route, cancelling and prepayment. The order comes either from an id in the
 * launching Intent or from the form fragments through the two DataTransfer callbacks, and it is
 * kept in mPassengerOrder. Server status codes 0 to 4 become calls on TripContext, which is built
 * with this activity as its Taxi, and the Taxi methods here redraw the screen for each stage.
 * Other parts of the app reach this screen through RxBus events. Every subscription passed to
 * addToSubscriptionList is unsubscribed in onDestroy.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pingplusplus.android.Pingpp;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.amap.DriveRouteColorfulOverLay;
import tech.talberex.apps.android.djplatform.feature.passenger.adapter.DrivingPageAdapter;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.SpeakerImpl;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.Taxi;
import tech.talberex.apps.android.djplatform.feature.passenger.formation.TripContext;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.DrunkDrivingFragment;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.LongDrivingFragment;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.MarkerUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;
import tech.talberex.apps.android.djplatform.ui.widget.CustomChronometer;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

/**
 * The activity implements the two fragment DataTransfer callbacks, the AMap location and camera
 * listeners, the map's LocationSource, the reverse-geocode listener, PayWayCallBack and Taxi.
 * Every listener registered here with this is therefore the activity itself, and all of them read
 * and write the same fields, above all mPassengerOrder.
 */
public class DrivingPublishActivity extends AppCompatActivity implements DrunkDrivingFragment.DataTransfer,
        AMapLocationListener, AMap.OnCameraChangeListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, LongDrivingFragment.DataTransfer, PayWayCallBack, Taxi {

    private static final String TAG = DrivingPublishActivity.class.getSimpleName();
    @BindView(R.id.passenger_toolbar)
    Toolbar mPassengerToolbar;
    @BindView(R.id.passenger_tv_toolbar)
    TextView mPassengerTvToolbar;
    @BindView(R.id.passenger_tv_toolbar_menu)
    TextView mPassengerTvToolbarMenu;
    @BindView(R.id.driving_publish_tab)
    TabLayout mDrivingPublishTab;
    @BindView(R.id.driving_publish_viewpager)
    ViewPager mDrivingPublishViewpager;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.driving_publish_map_view)
    MapView mDrivingPublishMapView;
    @BindView(R.id.passenger_taxi_time)
    UnderlineTextView mPassengerTaxiTime;
    @BindView(R.id.passenger_divider)
    View mPassengerDivider;
    @BindView(R.id.passengers_taxi_avatar)
    CircleImageView mPassengersTaxiAvatar;
    @BindView(R.id.passengers_taxi_name)
    TextView mPassengersTaxiName;
    @BindView(R.id.passengers_taxi_status)
    TextView mPassengersTaxiStatus;
    @BindView(R.id.passengers_taxi_phone)
    ImageView mPassengersTaxiPhone;
    @BindView(R.id.passengers_taxi_top_container)
    LinearLayout mPassengersTaxiTopContainer;
    @BindView(R.id.passengers_taxi_start)
    UnderlineTextView mPassengersTaxiStart;
    @BindView(R.id.passengers_taxi_end)
    UnderlineTextView mPassengersTaxiEnd;
    @BindView(R.id.custom_timer)
    CustomChronometer mCustomTimer;
    @BindView(R.id.passengers_taxi_sex)
    TextView mPassengersTaxiSex;
    @BindView(R.id.passengers_taxi_license_plate)
    TextView mPassengersTaxiLicensePlate;
    @BindView(R.id.passengers_taxi_brands)
    TextView mPassengersTaxiBrands;
    @BindView(R.id.driving_prompt)
    TextView mDrivingPrompt;
    @BindView(R.id.driving_sb_pay)
    SupportButton mDrivingSbPay;
    @BindView(R.id.driving_container)
    LinearLayout mDrivingContainer;
    @BindView(R.id.passengers_center_label)
    ImageView mPassengersCenterLabel;
    /**
     * Holds only the status checks made in getOrder. Each new check unsubscribes everything in
     * this list first, so at most one check is live at a time. The same subscriptions are also
     * added to mCompositeSubscription.
     */
    private List<Subscription> mSubscriptionList = new ArrayList<>();
    /**
     * Set by startPay. payPing and payBalanceDriving dismiss it, so they need startPay to have run
     * first.
     */
    public PayDetailFragment payDetailFragment;
    /**
     * Behaviour of the container view, set in setUpTable. route and showStartTaxiView collapse it,
     * so setUpTable must run before either of them.
     */
    private BottomSheetBehavior mBottomSheet;

    private AMap mAMap;
    /**
     * The route now on the map. It is removed from the map and replaced when a new plan arrives.
     */
    private DriveRouteColorfulOverLay mDriveRouteOverlay;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * Given by the map in activate and cleared in deactivate. Location fixes reach the map only
     * while it is set.
     */
    private OnLocationChangedListener mListener;
    /**
     * mAlertDialog, mDialog and mRechargeDialog are each rebuilt by their builder method
     * (initDialog, fixDialog, RechargeDialog) right before they are shown.
     */
    private AlertDialog mAlertDialog;
    private GeocodeSearch mGeocodeSearch;
    private PassengerCityApi mPassengerCityApi;
    public PassengerTruckApi mTruckApi;
    /**
     * The current order. It is replaced by every trip-detail response and by both fragment
     * callbacks. route, driverAccept, startRouteTask and the pay callbacks read it without a null
     * check, so they need an order to be loaded.
     */
    private PassengerOrder mPassengerOrder;
    private AlertDialog mDialog;
    private AlertDialog mRechargeDialog;
    /**
     * Built in init with this activity and a SpeakerImpl. Every status change found on the server
     * goes through one of its execute methods.
     */
    private TripContext mTripContext;

    /**
     * Created lazily by addToSubscriptionList and unsubscribed in onDestroy.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any view is touched. The MapView needs onCreate with the
        // saved state before mapInitialization calls getMap. The trip-detail request that init may
        // start delivers its result to the main thread, so that result is handled only after
        // onCreate has returned and mAMap is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_publish);
        ButterKnife.bind(this);
        mDrivingPublishMapView.onCreate(savedInstanceState);
        init();
        setUpTable();
        mapInitialization();
        recieveRxEvent();
        OrderValid();
    }


    /**
     * 收到路线规划结果后在地图上绘制路线
     */


    private void recieveRxEvent() {
        // Plans posted on RxBus are handled on the main thread. The loading HUD that
        // startRouteTask shows is dismissed here even when the plan is not drawn.
        RxBus.getDefault().doOnMainThread(RoutePlanResult.class, event -> {
            if (event instanceof RoutePlanResult) {
                RoutePlanResult plan = (RoutePlanResult) event;
                SimpleHUD.dismiss();
                // Only the first path of the result is drawn. The previous route overlay is removed
                // before the new one is added, so the route shows only once on the map.
                if (plan.mIsNeedPlan) {
                    DriveRouteResult mDriveRouteResult = plan.mDriveRouteResult;
                    // get(0) needs the result to hold at least one path.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DriveRouteColorfulOverLay drivingRouteOverlay = new DriveRouteColorfulOverLay(mAMap,
                            drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // The turn and node icons along the path stay hidden.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false); //是否用不同颜色展示交通拥堵情况
                    if (mDriveRouteOverlay != null) {
                        mDriveRouteOverlay.removeFromMap();
                    }
                    mDriveRouteOverlay = drivingRouteOverlay;
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });

        //显示所有司机的Marker
        RxBus.getDefault().doOnMainThread(PassengerQueryResult.class, event -> {
            // Driver markers are added only when the result status is 1. Any other status is only
            // logged.
            if (event instanceof PassengerQueryResult) {
                PassengerQueryResult p = (PassengerQueryResult) event;
                if (p.status == 1) {
                    LogUtils.d(TAG, "receiveRxEvent: 获取数据成功   " + p.info + "  总共" + p.count + "条数据");
                    if (((PassengerQueryResult) event).isAllDriver) {
                        MarkerUtils.addMarker(mAMap, p);
                    } else {
                        MarkerUtils.addMarker(mAMap, p);
                    }
                } else {
                    LogUtils.d(TAG, "receiveRxEvent: 获取数据失败   " + p.info + "  总共" + p.count + "条数据");
                }
            }

        });
    }

    /**
     * 跳转到长途支付界面
     */

    private void finishLongTrip() {
        // Opens the long-trip payment screen and closes this one only when the order carries
        // payment data. Otherwise the screen stays open with its current status text.
        if ((mPassengerOrder != null) && (mPassengerOrder.payment != null)) {
            DrivingLongPaymentActivity.startDrivingLongPayment(this, mPassengerOrder);
            finish();
        }
    }


    /**
     * ----------------------------------------------启动服务----------------------------------------------
     */

    private void init() {
        // TripContext must exist before firstEnter, because that method's response calls its
        // execute methods.
        mTripContext = new TripContext(this, new SpeakerImpl(this));
        // The city API serves the order queries. The truck API serves the two payment requests,
        // pingPay and balancePrepay.
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        mTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
        setUpToolbar();
        firstEnter();
        startService();
    }

    public void startService() {
        // Starts the driver-location service and posts PRE_TAXI with no id. startOrder later posts
        // PRE_POLL with the order id, and the driver stages post TAXIED with the driver id.
        Intent intent = new Intent(this, DriverLocationObtainService.class);
        startService(intent);
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_TAXI, null));
    }

    /**
     * 取得最终订单详情并跳转到支付界面
     */
    public void getTripDetail() {
        // Fetches the final order after the trip ends and picks the payment screen by order type:
        // type 2 goes to finishDrunkTrip and every other type to finishLongTrip. The request runs
        // on io and its result is handled on the main thread. On an error the HUD is dismissed and
        // the error is logged, and a 401 also opens the login screen.
        Subscription subscription = mPassengerCityApi.getTripDetail(mPassengerOrder.id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(DrivingPublishActivity.this, "正在为你查询是否有别的订单", false))
                .subscribe(passengerOrder -> {
                    SimpleHUD.dismiss();
                    this.mPassengerOrder = passengerOrder;
                    mPassengersTaxiStatus.setText("行程已经结束");
                    /**
                     *
                     * 跳转到不同的支付方式
                     */

                    if (mPassengerOrder.type == 2) {
                        finishDrunkTrip();
                    } else {
                        finishLongTrip();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        LogUtils.d(TAG, message.message);

                        if (message.statusCode == 401) {
                            Toast.makeText(DrivingPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingPublishActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    public void firstEnter() {
        // Restores the stage of an existing order when the Intent carries an id. For example,
        // status 2 from the server calls executeDriverArrive, and a status outside 0 to 4 does
        // nothing. With no id (-1) no request is sent and the order forms stay on screen.
        int id = getIntent().getIntExtra(REQUEST_ID, -1);
        if (id != -1) {
            // Of the two subscribeOn calls, the one nearest the source applies, so the request
            // runs on the io scheduler. Results arrive on the main thread.
            Subscription sub = mPassengerCityApi.getTripDetail(id)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<PassengerOrder>) passengerOrder -> {
                        this.mPassengerOrder = passengerOrder;
                        switch (mPassengerOrder.status) {
                            case 0:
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
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            Log.d(TAG, "call: 一直进入轮询函数");
                            Log.d(TAG, "call: " + message.message);
                        }
                    });
            addToSubscriptionList(sub);
        }
    }

    @Override
    public void startOrder() {
        // Runs once an order is placed. If the location service is already running, Android sends
        // it one more start command and does not create a second one. PRE_POLL then carries the
        // order id.
        startService(new Intent(DrivingPublishActivity.this, DriverLocationObtainService.class));
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.PRE_POLL, mPassengerOrder.id));
        showStartTaxiView();
    }


    /**
     * 每10秒判断Order是否有效
     */

    private void OrderValid() {
        // The first tick comes 10 seconds after subscribing and then every 10 seconds. Errors in
        // the timer are only logged, and such an error ends the interval.
        Subscription s = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> getOrder(), throwable -> {
                    Log.v("isook", throwable.toString());
                });
        addToSubscriptionList(s);
    }


    private void getOrder() {
        // Checks the current order status only while logged in. Earlier checks are cancelled
        // first, so a slow answer cannot be handled after a newer one. Only a 404 is acted on: it
        // is read as the driver having cancelled, so the passenger is told by toast and speech,
        // MainActivity opens and this screen closes. A successful response is ignored.
        if (AccountManager.isLogin()) {
            for (Subscription subscription : mSubscriptionList) {
                subscription.unsubscribe();
            }

            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(passengerOrder -> {
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            if (message.statusCode ==  404) {
                                Toast.makeText(DrivingPublishActivity.this, "司机取消了订单", Toast.LENGTH_SHORT).show();
                                BaiDuTTSController.getInstance(DrivingPublishActivity.this).speak("司机取消了订单");
                                startActivity(new Intent(DrivingPublishActivity.this, MainActivity.class));
                                DrivingPublishActivity.this.finish();
                            }
                        }
                    });
            // Kept in both places: the list lets the next check cancel this one, and the composite
            // cancels it in onDestroy.
            mSubscriptionList.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    @Override
    public void driverAccept() {
        // Shows the accepted state, draws the driver card through route and clears the nearby car
        // markers. route posts TAXIED with the same driver id again, so this stage posts that
        // event twice.
        mPassengersTaxiStatus.setText("司机已经接受你的行程");
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIED, mPassengerOrder.driver.id));
        //使当前页面显示司机的详细信息
        route();
        //清除其他司机的位置标记
        MarkerUtils.removeAllCar(mAMap);
    }

    @Override
    public void driverArrive() {
        // Asks for the order's route from start to destination, then redraws the driver card. The
        // route itself is drawn later, when its RoutePlanResult event arrives.
        mPassengersTaxiStatus.setText("司机已经到达,请您上车");
        /**
         * 这个规划是当司机已经到达的信息
         */
        startRouteTask(mPassengerOrder);
        route();
    }

    @Override
    public void prePay() {
        // Same steps as driverArrive, but without changing the status text.
        startRouteTask(mPassengerOrder);
        route();
    }

    /**
     * 设置当前activity的样式
     *
     */
    @Override
    public void route() {
        //地图缩放至18
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        // Switches the screen from the order form to the driver card, and it reads
        // mPassengerOrder.driver, so the order must have a driver. The menu reads 取消 only while
        // status is 0 or 1. Take an order of any type but 2 with status 2: it shows the booked
        // time, the pay panel with the balance prompt, and an empty menu. A type 2 order with the
        // same status never shows the time or the panel.
        mPassengerTvToolbar.setText("订单详情");
        setSupportActionBar(mPassengerToolbar);
        mCustomTimer.setVisibility(View.GONE);
        // A driver has the order: the two-minute wait, which ends by closing this screen, is over.
        mCustomTimer.stop();
        mPassengersCenterLabel.setVisibility(View.GONE);
        if (mPassengerOrder.status == 3) {
            /**
             * 开始行程
             */
            mPassengerTvToolbarMenu.setText("");
        } else {
            mPassengerTvToolbarMenu.setText("取消");
        }

        // Collapsed here. The sheet's callback only forces the expanded state while the sheet is
        // being dragged.
        mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mPassengersTaxiTopContainer.setVisibility(View.VISIBLE);
        mPassengerDivider.setVisibility(View.VISIBLE);

        if (mPassengerOrder.type != 2) {
            mPassengerTaxiTime.setVisibility(View.VISIBLE);
            mPassengerTaxiTime.setText(PassengersUtils.convertDate(mPassengerOrder.time));
            mDrivingContainer.setVisibility(View.VISIBLE);
            if (mPassengerOrder.status >= 2) {
                mDrivingPrompt.setText("行程正在进行中");
                mDrivingSbPay.setText("请支付余额");
            }
        }
        // For status 2 and above this clears the 取消 text set just above, so the menu shows
        // cancelling only at status 0 or 1.
        if (mPassengerOrder.status >= 2) {
            mPassengerTvToolbarMenu.setText("");
        }
        mPassengersTaxiStart.setText(mPassengerOrder.start);
        mPassengersTaxiEnd.setText(mPassengerOrder.destination);
        // Shows the driver's phone when the name is null or empty.
        mPassengersTaxiName.setText((TextUtils.isEmpty(mPassengerOrder.driver.name) ) ? mPassengerOrder.driver.phone : mPassengerOrder.driver.name);
        mPassengersTaxiLicensePlate.setText(mPassengerOrder.driver.sex == 0 ? "男" : "女");
        // Loads the driver avatar, cropped to the circle view, and uses the default avatar when
        // loading fails.
        Glide.with(this).load(mPassengerOrder.driver.avatar())
                .error(R.mipmap.ic_passengers_default_avatar_medium).centerCrop()
                .into(mPassengersTaxiAvatar);

        /**·
         * 些时已经有司机接单
         */
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIED, mPassengerOrder.driver.id));
    }


    @Override
    public void startTrip() {
        // Clears the cancel text, asks for the route and redraws the driver card for the running
        // trip.
        mPassengersTaxiStatus.setText("行程正在进行");
        mPassengerTvToolbarMenu.setText("");
        startRouteTask(mPassengerOrder);
        route();
    }

    @Override
    public void finishTrip() {
        //取得最终订单详情
        getTripDetail();
    }

    /**
     * Same rule as finishLongTrip, but opens DrivingPaymentActivity. It is used for type 2 orders.
     */
    public void finishDrunkTrip() {
        if ((mPassengerOrder != null) && (mPassengerOrder.payment != null)) {
            DrivingPaymentActivity.startDrivingPayment(this, mPassengerOrder);
            finish();
        }
    }


    @Override
    public void cancelTrip() {

    }

    /**
     * 司机取消了行程
     */

    @Override
    public void driverCancelTrip() {
        // This screen finishes only in the info message's callback. The back arrow that
        // showStartTaxiView may have removed is put back.
        SimpleHUD.showInfoMessage(DrivingPublishActivity.this, "司机已经取消行程,请重新发送订单", () -> {
            //返回主页面
            finish();
        });
        mPassengerToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
    }

    public void mapInitialization() {
        // getMap is called once, and later calls reuse mAMap.
        if (mAMap == null) {
            mAMap = mDrivingPublishMapView.getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        // 设置地图的放大级别
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        // 设置定位监听
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings();
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
        mAMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        mAMap.setOnCameraChangeListener(this);
        mAMap.setTrafficEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(0));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);

        // Reverse-geocode results come back to onRegeocodeSearched on this activity.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);

    }

    private void setUpTable() {
        // The bottom sheet holds the order form tabs. Any drag sends it to expanded, so the
        // passenger cannot drag it shut. Only route and showStartTaxiView collapse it, in code.
        mBottomSheet = BottomSheetBehavior.from(findViewById(R.id.container));
        mBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The pager adapter gets this activity as well as the fragment manager, and the tabs
        // follow the pager's pages.
        DrivingPageAdapter drivingPageAdapter = new DrivingPageAdapter(getSupportFragmentManager(), this);
        mDrivingPublishViewpager.setAdapter(drivingPageAdapter);
        mDrivingPublishTab.setupWithViewPager(mDrivingPublishViewpager);
        mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onResume() {
        // The MapView needs each lifecycle call passed on to it. The 30-second status poll from
        // pollPassengerStatus is started here.
        super.onResume();
        mDrivingPublishMapView.onResume();
        pollPassengerStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDrivingPublishMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDrivingPublishMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Tears down the map and the location client, unsubscribes every subscription in the
        // composite, removes the car markers and calls RxBus release with this activity.
        super.onDestroy();
        mDrivingPublishMapView.onDestroy();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.onDestroy();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        MarkerUtils.removeAllCar(mAMap);
        RxBus.getDefault().release(this);
    }


    public void setUpToolbar() {
        // The toolbar's own title is blanked because the title text goes into the separate
        // TextView. The back arrow closes the screen with finishAfterTransition.
        mPassengerToolbar.setTitle("");
        mPassengerToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mPassengerToolbar.setNavigationOnClickListener(view -> ActivityCompat.finishAfterTransition(DrivingPublishActivity.this));
        mPassengerTvToolbar.setText("代驾");
        mPassengerTvToolbarMenu.setText("");
    }

    /**
     * Intent extra holding the order id. Every reader (firstEnter and both reads in
     * pollPassengerStatus) uses -1 as the value for no id.
     */
    private static final String REQUEST_ID = "request_id";

    public static void startDrivingPublish(AppCompatActivity activity, int id) {
        // Opens this screen for an existing order. firstEnter and the poll read the id back from
        // this extra.
        Intent intent = new Intent(activity, DrivingPublishActivity.class);
        intent.putExtra(REQUEST_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null result is first passed to every support fragment, so fragments that started
        // an activity for a result receive it. A Ping++ payment result is then read from
        // pay_result. On success a message shows, updateValue changes the pay panel text and
        // executeStartTrip moves to the trip stage. On fail both messages are logged. On cancel or
        // invalid the passenger is only told.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // getFragments may return null, so it is checked before the loop.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    updateValue();
                    mTripContext.executeStartTrip();
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\nExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
    }

    /**
     * ---------------------------------------------DrunkDrivingFragment----------------------------------------------
     */

    @Override
    public void setDataTransfer(PassengerOrder passenger) {
        // Takes the order made in the DrunkDrivingFragment form and starts its first stage.
        // setLongDataTransfer does the same for the LongDrivingFragment form.
        mPassengerOrder = passenger;
        mTripContext.executeStartOrder();
    }

    /**
     * 显示开始发单之间的样式
     */

    public void showStartTaxiView() {
        // Shows the waiting state after an order is sent. For type 2, the value that
        // PassengersUtils.getServerMinuteDifference returns for the server's now and the order
        // time decides the view. Below 120, the map is cleared and a timer runs from that value up
        // to 120, and this screen closes when the timer ends. At 120 or more nothing else changes.
        // For example, 45 starts the timer at 45. Other types only collapse the sheet and hide the
        // timer and the center label.
        if (mPassengerOrder != null) {
            mPassengerTvToolbarMenu.setVisibility(View.VISIBLE);
            mPassengerTvToolbarMenu.setText("取消");
            if (mPassengerOrder.type == 2) {
                long time = PassengersUtils.getServerMinuteDifference(mPassengerOrder.now, mPassengerOrder.time);
                if (time < 120) {
                    //清除其他司机的位置标记
                    mAMap.clear();
                    mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mPassengersCenterLabel.setVisibility(View.VISIBLE);
                    mCustomTimer.setVisibility(View.VISIBLE);
                    // The value is below 120 here, so narrowing it to int keeps it unchanged.
                    mCustomTimer.setTime(Long.valueOf(time).intValue());
                    mCustomTimer.setTimeEnd(120);
                    mCustomTimer.setChronometerCallBack(new CustomChronometer.ChronometerCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onTick(long time) {

                        }

                        @Override
                        public void onInterrupt() {

                        }

                        @Override
                        public void onFinish() {
                            SimpleHUD.showInfoMessage(DrivingPublishActivity.this, "时间超过两分钟。自动取消订单");
                            finish();
                        }
                    });
                    mCustomTimer.start();
                    // The back arrow is hidden while waiting. driverCancelTrip puts it back.
                    mPassengerToolbar.setNavigationIcon(null);
                }
            } else {
                mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mPassengersCenterLabel.setVisibility(View.GONE);
                mCustomTimer.setVisibility(View.GONE);
            }
        } else {
            LogUtils.d(TAG, "没有获取到订单");
        }
    }

    /**
     * ---------------------------------------------AMapLocationListener----------------------------------------------
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is treated as a fix. Each fix is passed to the map, centres the map at
        // zoom 18, is posted on RxBus as a PositionEntity, and stops the client. So one
        // startLocation gives one fix, and the location button starts the client again.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                PositionEntity positionEntity = new PositionEntity();
                positionEntity.address = aMapLocation.getAddress();
                positionEntity.setLongitude(aMapLocation.getLongitude());
                positionEntity.setLatitue(aMapLocation.getLatitude());
                positionEntity.setCity(aMapLocation.getCity());
                // 缩放并移动地图到当前位置，只定位一次
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                RxBus.getDefault().post(positionEntity);
                mAMapLocationClient.stopLocation();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * ---------------------------------------------OnCameraChangeListener----------------------------------------------
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every finished camera move asks for the address near the new centre, with a 200 search
        // radius in AMap coordinates. The answer arrives in onRegeocodeSearched.
        LatLng latLng = cameraPosition.target;
        if (latLng != null) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        }
    }


    /**
     * ---------------------------------------------LocationSource----------------------------------------------
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once my-location is enabled. The client and its high-accuracy option
        // are built only when the client is null, which is true on the first activation and after
        // each deactivate.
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
        // Stops and destroys the client and drops it, so the next activate builds a new one.
        mListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }


    /**
     * ---------------------------------------------OnGeocodeSearchListener----------------------------------------------
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 with a formatted address is used. It is posted on RxBus as a
        // PositionEntity, the same event type that onLocationChanged posts, with the point from
        // the query as its coordinates.
        if (rCode == 1000) {
            if ((regeocodeResult != null) && (regeocodeResult.getRegeocodeAddress() != null)
                    && (regeocodeResult.getRegeocodeAddress().getFormatAddress()) != null) {
                PositionEntity positionEntity = new PositionEntity();
                positionEntity.address = regeocodeResult.getRegeocodeAddress()
                        .getFormatAddress();
                positionEntity.setLongitude(regeocodeResult.getRegeocodeQuery()
                        .getPoint().getLongitude());
                positionEntity.setLatitue(regeocodeResult.getRegeocodeQuery()
                        .getPoint().getLatitude());
                positionEntity.setCity(regeocodeResult.getRegeocodeAddress()
                        .getCity());
                RxBus.getDefault().post(positionEntity);
            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }


    /**
     * ---------------------------------------------OnClick修饰----------------------------------------------
     */
    @OnClick({R.id.passenger_location, R.id.passengers_taxi_phone, R.id.driving_sb_pay, R.id.passenger_tv_toolbar_menu})
    public void onClick(View view) {
        // One handler covers four views. The location button starts the one-shot location client
        // again if it exists. The phone icon opens the dialer with the driver's trimmed number but
        // does not place the call.
        switch (view.getId()) {
            case R.id.passenger_location:
                if (mAMapLocationClient != null) {
                    mAMapLocationClient.startLocation();
                }
                break;
            case R.id.passengers_taxi_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.driving_sb_pay:
                // The pay button fetches the order again before deciding. Status 0 or 1 builds and
                // shows the prepay dialog. Status 2 or 3 says the trip is not finished. Status 4
                // opens the long-trip payment screen and closes this one. Any other value does
                // nothing.
                mPassengerCityApi.getTripDetail(mPassengerOrder.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(DrivingPublishActivity.this, "正在为你查询是否有别的订单", false))
                        .subscribe(passengerOrder -> {
                            SimpleHUD.dismiss();
                            this.mPassengerOrder = passengerOrder;
                            //支付条件是status status==4
                            if (mPassengerOrder.status < 2) {
                                initDialog();
                                mAlertDialog.show();
                            } else if (mPassengerOrder.status >= 2 && mPassengerOrder.status <= 3) {
                                SimpleHUD.showInfoMessage(this, "行程未完成");
                            } else if (mPassengerOrder.status == 4) {
                                /**
                                 *  行程结束不需要进行其他的处理。和取消订单不一样。
                                 */
                                DrivingLongPaymentActivity.startDrivingLongPayment(this, mPassengerOrder);
                                finish();
                            }
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.dismiss();
                                LogUtils.d(TAG, message.message);

                                if (message.statusCode == 401) {
                                    Toast.makeText(DrivingPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(DrivingPublishActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                break;

            case R.id.passenger_tv_toolbar_menu:
                // 取消订单
                if ((mPassengerOrder != null) && (mPassengerOrder.status < 1)) {
                    CancelReasonActivity.startCancelReasonActivity(DrivingPublishActivity.this, mPassengerOrder.id, "driving_drive");
                } else if ((mPassengerOrder != null) && (mPassengerOrder.status >= 1)) {
                    fixDialog(mPassengerOrder);
                    mDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 每30秒轮询一次订单状态
     */

    public void pollPassengerStatus() {
        // Every 30 seconds, re-reads the order whose id came from the Intent, or the loaded
        // order's id when the Intent has none. Ticks run on an io thread, and the request's result
        // is handled on the main thread. A stage runs only when no order is loaded yet or the
        // status has changed. For example, stored status 1 with server status 2 replaces the order
        // and calls executeDriverArrive, while another status 1 does nothing.
        int id = getIntent().getIntExtra(REQUEST_ID, -1);
        Subscription mPollSub = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe((Long tick) -> {
                    // Skips the tick when there is neither a loaded order nor an id in the Intent,
                    // so mPassengerOrder.id is read only when an order exists.
                    if ((mPassengerOrder != null) || (getIntent().getIntExtra(REQUEST_ID, -1) != -1)) {
                        mPassengerCityApi.getTripDetail(id == -1 ? mPassengerOrder.id : id).subscribeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Action1<PassengerOrder>) passengerOrder -> {
                                    if (mPassengerOrder == null || !Objects.equals(passengerOrder.status, mPassengerOrder.status)) {
                                        this.mPassengerOrder = passengerOrder;
                                        switch (mPassengerOrder.status) {
                                            case 0:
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
                                }, new ErrorAction() {
                                    @Override
                                    protected void call(Message message) {
                                        Log.d(TAG, "call: 一直进入轮询函数");
                                        Log.d(TAG, "call: " + message.message);
                                        if (message.statusCode == 401) {
                                            Toast.makeText(DrivingPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(DrivingPublishActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                    } else {
                        LogUtils.d(TAG, "订单状态为空");
                    }
                });
        addToSubscriptionList(mPollSub);

    }

    /**
     * 规划从订单起点到终点的路线。
     *
     * @param mPassengerOrder 当前订单
     */
    public void startRouteTask(PassengerOrder mPassengerOrder) {
        // Plans from the order's start point (latitude, longitude) to its destination (latitude2,
        // longitude2) on this map. The loading HUD stays until the RoutePlanResult handler in
        // recieveRxEvent dismisses it.
        RouteTask mTask = RouteTask.getInstance(getApplicationContext());
        PositionEntity startPosition = new PositionEntity(mPassengerOrder.latitude, mPassengerOrder.longitude);
        PositionEntity endPosition = new PositionEntity(mPassengerOrder.latitude2, mPassengerOrder.longitude2);
        mTask.search(startPosition, endPosition, mAMap, true);
        SimpleHUD.showLoadingMessage(this, "", false);

    }


    /**
     * ---------------------------------------------LongDrivingFragment.DataTransfer----------------------------------------------
     */

    @Override
    public void setLongDataTransfer(PassengerOrder passenger) {
        // Takes the order made in the LongDrivingFragment form and starts its first stage, the
        // same way as setDataTransfer.
        mPassengerOrder = passenger;
        mTripContext.executeStartOrder();
    }


    /**
     * ---------------------------------------------弹窗及支付----------------------------------------------
     */
    public void RechargeDialog(){
        // Builds the low-balance dialog but does not show it, so callers must call show on
        // mRechargeDialog afterwards. Confirm opens the recharge screen and cancel only closes the
        // dialog. Each call replaces the previous dialog.
        LayoutInflater inflater = getLayoutInflater();
        // The decor view is passed only so the layout's root parameters are resolved. With
        // attachToRoot false, the view is not added to the window.
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup)getWindow().getDecorView().getRootView(),false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("余额不足");
        mPassengerDialogSure.setText("充值");
        mPassengerDialogCancel.setText("取消");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mRechargeDialog = builder.setView(v).create();
        Window win = mRechargeDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> {
            mRechargeDialog.dismiss();
        });
        mPassengerDialogSure.setOnClickListener(view -> {
            mRechargeDialog.dismiss();
            //跳转到充值页
            ReChargeActivity.startReCharge(this);
        });
    }

    private void initDialog() {
        // Uses the same layout as the other two dialogs and is rebuilt on each pay-button tap. Its
        // text comes from getSpan, and confirming opens the payment-way sheet through startPay.
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup)getWindow().getDecorView().getRootView(),false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getSpan());
        mPassengerDialogSure.setText("确认支付");
        mPassengerDialogCancel.setText("暂不支付");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(v).create();
        Window win = mAlertDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });
        mPassengerDialogSure.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            /**
             * 跳转到支付界面
             */
            startPay();

        });
    }
    public Spannable getSpan() {
        // The prepay is 20% of tripMent divided by 100 and is formatted by
        // PassengersUtils.getDoubleDecimal. For example, tripMent 5000 gives 5000 × 0.2 / 100 =
        // 10. The three characters of 将支付 take indexes 0 to 2, so both spans start at 3 and end
        // right after the amount, which makes only the amount large and red.
        String amount = PassengersUtils.getDoubleDecimal(((double) mPassengerOrder.tripMent * 0.2) / 100);
        Spannable span = new SpannableString("将支付" + amount + "元的预付车费");
        span.setSpan(new AbsoluteSizeSpan(64), 3, 3 + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 3, amount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void startPay() {
        // The sheet is kept in payDetailFragment so payPing and payBalanceDriving can dismiss it.
        // It is shown with the platform fragment manager, not the support one.
        payDetailFragment = new PayDetailFragment();
        payDetailFragment.show(getFragmentManager(), "payDetailFragment");
    }

    public void payPing(String channel, int id) {
        // Closes the sheet, asks the server for a Ping++ charge for this order and channel, and
        // passes the returned message text to Pingpp.createPayment. The outcome comes back in
        // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT. The outer subscribeOn runs the
        // doOnSubscribe HUD call on the main thread, the inner one runs the request on io, and the
        // last observeOn puts both handlers on the main thread.
        payDetailFragment.dismiss();
        Subscription subscription = mTruckApi.pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(DrivingPublishActivity.this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功+++id===" + id +
                            "+++channel===" + channel);
                    Pingpp.createPayment(this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // The error message replaces the loading HUD, and a 401 also opens the
                        // login screen.
                        SimpleHUD.showErrorMessage(DrivingPublishActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(DrivingPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingPublishActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    private void payBalanceDriving(int id) {
        /**·
         * 司机代驾余额支付
         */
        payDetailFragment.dismiss();
        Subscription subscription = mTruckApi.balancePrepay(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(DrivingPublishActivity.this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerOrder -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++余额  回调支付成功+++id===" + id);
                    SimpleHUD.showInfoMessage(this, getString(R.string.pay_success));
                    updateValue();
                    mTripContext.executeStartTrip();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // The HUD is dismissed in the 403 and 401 branches. In the last branch a new
                        // message replaces it.
                        if (message.statusCode == 403) {
                            //余额不足
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            RechargeDialog(); //余额不足弹出充值提示
                            mRechargeDialog.show();
                        } else if (message.statusCode == 401) {
                            SimpleHUD.dismiss();
                            Toast.makeText(DrivingPublishActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingPublishActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            SimpleHUD.showErrorMessage(DrivingPublishActivity.this, message.message);
                        }
                    }
                });

        addToSubscriptionList(subscription);
    }


    @Override
    public void payBalance(String money) {
        // The money argument is only logged, and the order id alone decides what is paid.
        payBalanceDriving(mPassengerOrder.id);
        Log.i(TAG, "+++支付回调+++方式===" + money + "+++行程id===" + mPassengerOrder.id);
    }

    @Override
    public void payWay(String channel) {
        // Passes the chosen channel on to payPing together with the current order's id.
        payPing(channel, mPassengerOrder.id);
        Log.i(TAG, "+++支付回调+++channel===" + channel +
                "+++行程id===" + mPassengerOrder.id);
    }

    @Override
    public void disMiss(PayDetailFragment msg) {
        // Closes the sheet it is given.
        msg.dismiss();
        Log.i(TAG, "+++支付回调===关闭弹窗");
    }

    private void fixDialog(PassengerOrder passengerOrder) {
        // Builds the cancel warning. The text depends on order type 2 or 3, and any other type
        // leaves the text view as inflated. Confirm opens the reason screen for mPassengerOrder,
        // not for the order passed in. onClick passes mPassengerOrder itself, so the two are the
        // same there.
        View v = getLayoutInflater().inflate(R.layout.view_custom_dialog, null, false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        if (passengerOrder.type == 2) {
            mPassengerDialogAvText.setText("一天可以免费取消2次，如果超过2次则扣除车费的20%。");
        } else if (passengerOrder.type == 3) {
            mPassengerDialogAvText.setText("在订单开始之前10分钟每天可免费取消2次。如果超过十分钟，扣除当前车费的20%。");
        }
        mPassengerDialogSure.setText("确定取消");
        mPassengerDialogCancel.setText("暂不取消");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.setView(v).create();
        Window win = mDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> {
            mDialog.dismiss();
        });
        mPassengerDialogSure.setOnClickListener(view -> {
            CancelReasonActivity.startCancelReasonActivity(DrivingPublishActivity.this, mPassengerOrder.id, "driving_drive");
            mDialog.dismiss();
        });
    }

    public void updateValue() {
        // Sets the same texts that route sets for status 2 and above. It runs after a prepay
        // succeeds, by either Ping++ or balance.
        mDrivingPrompt.setText("行程正在进行中");
        mDrivingSbPay.setText("请支付余额");
    }

    /**
     * ------------------------------------------RxJava-------------------------------
     */

    /**
     * 加入到订阅列表中，在onDestroy时统一取消
     *
     * @param subscription 要管理的订阅
     */

    protected void addToSubscriptionList(Subscription subscription) {
        // No composite exists until the first subscription is added, so onDestroy checks it for
        // null.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
