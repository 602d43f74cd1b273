/*
 * Shows a passenger's long-ride order: the driver's details, the trip addresses and time, and a
 * map with the planned driving route, the current location and markers from passenger query
 * results. The order arrives as a parcelable extra. onCreate starts the driver-location service,
 * binds the map, fills the views, subscribes to bus events and polls the order status every ten
 * seconds. The pay button refetches the trip and, by its status, opens a prepay confirmation,
 * opens the payment screen or redraws the route. Prepay goes through a PayDetailFragment whose
 * callbacks pay from the balance or through Ping++, and the Ping++ result returns in
 * onActivityResult.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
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
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.MarkerUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.OnRxBusEvent;
import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Implements LocationSource so the map can ask it to start and stop locating, AMapLocationListener
 * to receive fixes, PayWayCallBack for the pay sheet's choices, and Taxi for trip-state callbacks.
 */
public class LongRideOrderDetailActivity extends BaseActivity implements LocationSource, AMapLocationListener, PayWayCallBack, Taxi {

    /**
     * Intent extra key under which startLongRideOrderDetail stores the PassengerOrder; onCreate
     * reads it back twice, once in startDriverAndServer and once in setUpValue.
     */
    public static final String REQUEST_OBJECT = "request_object";
    /**
     * Simple class name, used as the log tag and compared against the top activity's name before
     * the long_finish event is handled.
     */
    public static final String TAG = LongRideOrderDetailActivity.class.getSimpleName();
    private AMap mAMap;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * Order being shown; it is replaced by fresh trip detail whenever the pay button's fetch
     * succeeds, so later payments use that order's id, status and fare.
     */
    private PassengerOrder mPassengerOrder;
    private TripContext mTripContext;
    /**
     * Holds only the status-poll subscriptions from getOrder, so each poll can cancel the earlier
     * ones; other subscriptions go only to addToSubscriptionList.
     */
    private List<Subscription> mSubscriptionList = new ArrayList<>();
    /**
     * Prepay confirmation dialog, rebuilt by initDialog on each status-1 pay click.
     */
    private AlertDialog mAlertDialog;
    /**
     * Cancel-order dialog, rebuilt by fixDialog each time the toolbar menu item is tapped.
     */
    private AlertDialog mDialog;
    private PassengerCityApi mPassengerCityApi;
    private PassengerTruckApi mPassengerTruckApi;
    @BindView(R.id.long_ride_pre_avatar)
    CircleImageView mLongRidePreAvatar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.long_pre_name)
    TextView mLongPreName;
    @BindView(R.id.long_pre_sex)
    TextView mLongPreSex;
    @BindView(R.id.truck_pre_plate)
    TextView mTruckPrePlate;
    @BindView(R.id.long_drive_map_view)
    MapView mLongDriveMapView;
    @BindView(R.id.long_pre_start)
    UnderlineTextView mLongPreStart;
    @BindView(R.id.long_pre_end)
    UnderlineTextView mLongPreEnd;
    @BindView(R.id.long_pre_time)
    UnderlineTextView mLongPreTime;
    @BindView(R.id.long_drive_prompt)
    TextView mLongDrivePrompt;
    @BindView(R.id.long_drive_sb_pay)
    SupportButton mLongDriveSbPay;
    /**
     * Insufficient-balance dialog, built by RechargeDialog after a 403 from the balance prepay.
     */
    private AlertDialog mRechargeDialog;
    /**
     * Pay sheet opened by startPay; payPing and payBalanceDriving dismiss it first, so they rely
     * on startPay having run before them.
     */
    private PayDetailFragment payDetailFragment;
    /**
     * Route overlay currently on the map, kept so the next route plan can remove it before drawing
     * its own.
     */
    private DriveRouteColorfulOverLay mDriveRouteOverlay;
    @BindView(R.id.iphone)
    ImageView iphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so any base-class setup run there already finds
        // the bound fields; the map view's own onCreate must run before getMap is called in
        // mapInitialization.
        setContentView(R.layout.activity_long_ride_order_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mLongDriveMapView.onCreate(savedInstanceState);
        // Order matters: startDriverAndServer reads the order, mapInitialization creates mAMap,
        // and setUpValue needs that map for its camera moves and route search.
        startDriverAndServer();
        mapInitialization();
        setUpValue();
        receiveRxEvent();
        iphone.setOnClickListener(v -> call());
        OrderValid();
    }
    /**
     * 每十秒查询一次当前订单状态
     */
    private void OrderValid() {
        // interval first emits after ten seconds, not at once, and each tick refetches the status;
        // an error is only logged, and it ends the stream, so polling stops after the first error.
        Subscription s =Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getOrder(), throwable ->Log.v("isook",throwable.toString()));

        addToSubscriptionList(s);
    }

    /**
     * Starts the service that fetches the driver's live position, then posts the TAXIED status
     * with driver.id parsed as an integer; onDestroy stops the same service.
     */
    private void startDriverAndServer() {
        //获取司机实时位置的服务
        Intent intent = new Intent(this, DriverLocationObtainService.class);
        startService(intent);

        mPassengerOrder = getIntent().getParcelableExtra(REQUEST_OBJECT);
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIED, Integer.valueOf(mPassengerOrder.driver.id)));
    }

    @Override
    protected boolean preSetupToolbar() {
        mTvToolbar.setText("订单详情");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        // Back arrow finishes with the shared-element transition; tapping the cancel menu item
        // builds a fresh cancel dialog and shows it. startTrip later clears this menu.
        mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(LongRideOrderDetailActivity.this));
        mToolbar.inflateMenu(R.menu.menu_cancel);
        mToolbar.setOnMenuItemClickListener(item -> {
            fixDialog();
            mDialog.show();
            return false;
        });
        return false;
    }


    public void mapInitialization() {
        // The map is fetched once; later calls reuse it but still rerun setUpMap.
        if (mAMap == null) {
            mAMap = mLongDriveMapView.getMap();
        }
        setUpMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLongDriveMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLongDriveMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLongDriveMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released here as in deactivate, markers are cleared
        // before the map view is destroyed, and RxBus release is called with this activity, whose
        // handlers were registered in receiveRxEvent.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
        MarkerUtils.removeAllCar(mAMap);
        mLongDriveMapView.onDestroy();
        RxBus.getDefault().release(this);

        // Stops the driver-location service started in startDriverAndServer.
        stopService(new Intent(this, DriverLocationObtainService.class));
    }

    private void setUpMap() {
        // The map gets this activity as its location source, so enabling the location layer leads
        // it to call activate, whose fixes arrive in onLocationChanged. The traffic layer is on
        // and the accuracy circle is drawn transparent.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings();

        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mAMap.setTrafficEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(0));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    public void setUpValue() {

        // TripContext receives this activity and a speaker; the payment and bus handlers later
        // call its executeStartTrip and executeFinishTrip.
        mTripContext = new TripContext(this, new SpeakerImpl(this));
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        mPassengerTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
        mPassengerOrder = getIntent().getParcelableExtra(REQUEST_OBJECT);
        if (mPassengerOrder == null) {
            throw new NullPointerException("passengerOrder must be not null");
        }

        // The avatar URL is the OSS endpoint followed by the driver's avatar path. With no avatar
        // an empty string is loaded, and the default avatar drawable serves as both placeholder
        // and error image.
        Glide.with(this)
                .load((mPassengerOrder.driver != null && mPassengerOrder.driver.avatar != null) ? OSSUtils.endpoint() + mPassengerOrder.driver.avatar : "")
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .placeholder(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .into(mLongRidePreAvatar);
        // The display name falls back to the driver's phone number when the name is null or empty.
        mLongPreName.setText(mPassengerOrder.driver != null && mPassengerOrder.driver.name != null
                && !mPassengerOrder.driver.name.equals("") ?mPassengerOrder.driver.name :  mPassengerOrder.driver.phone);

        mLongPreSex.setText(mPassengerOrder.driver.getSex());

        mTruckPrePlate.setText(mPassengerOrder.driver.carId);
        mLongPreStart.setText(mPassengerOrder.start);
        mLongPreEnd.setText(mPassengerOrder.destination);
        mLongPreTime.setText(PassengersUtils.convertDate(mPassengerOrder.time));

        // Camera zooms to 16, centres on the order's start coordinates and ends at zoom 18,
        // replacing setUpMap's zoom 13.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mPassengerOrder.latitude, mPassengerOrder.longitude)));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));

        // Status 2 and above switches the prompt to the pay-balance text, so status 3 shows
        // "请支付余额"; lower statuses keep the layout's texts.
        if (mPassengerOrder.status >= 2) {
            mLongDrivePrompt.setText("请支付余额");
            mLongDriveSbPay.setText("去支付");
        }

        // Route planning shows a loading HUD that the RoutePlanResult handler dismisses.
        startRouteTask(mPassengerOrder);
    }

    private void getOrder() {
        // Polls run only while logged in. Each poll cancels every status request still held in
        // mSubscriptionList before issuing a new one. Only the error path acts: a 404 means the
        // order no longer exists and is treated as a driver cancellation, which is toasted,
        // spoken, and followed by a return to MainActivity.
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

                            if (message.statusCode==404) {
                                //404订单不存在 司机取消订单
                                Toast.makeText(LongRideOrderDetailActivity.this, "司机取消了订单", Toast.LENGTH_SHORT).show();
                                BaiDuTTSController.getInstance(LongRideOrderDetailActivity.this).speak("司机取消了订单");
                                startActivity(new Intent(LongRideOrderDetailActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    });

            // The new request is kept in the local list for the next poll to cancel, and it is
            // also passed to addToSubscriptionList.
            mSubscriptionList.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    /**
     * Entry point for other screens: it packs the order under REQUEST_OBJECT and starts this
     * activity from the caller.
     */
    public static void startLongRideOrderDetail(Activity from, PassengerOrder order) {
        Intent intent = new Intent(from, LongRideOrderDetailActivity.class);
        intent.putExtra(REQUEST_OBJECT, order);
        from.startActivity(intent);
    }


    @OnClick({R.id.passenger_location, R.id.long_drive_sb_pay})
    public void onClick(View view) {
        // The location button restarts the one-shot locate, and only once activate has created the
        // client; the pay button goes to clickPayBtn.
        switch (view.getId()) {
            case R.id.passenger_location:
                if(mAMapLocationClient != null){
                    mAMapLocationClient.startLocation();
                }
                break;
            case R.id.long_drive_sb_pay:
                clickPayBtn();
                break;
            default:
                break;
        }
    }

    private void call() {
        // Opens the dialer with the driver's number prefilled instead of placing the call; nothing
        // happens when the number is null or empty.
        if (mPassengerOrder.driver.phone!=null && !mPassengerOrder.driver.phone.equals("")) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone));
            startActivity(dialIntent);
        }
    }

    public void clickPayBtn() {
        // Fetches fresh trip detail on an IO thread, with a loading HUD shown on subscribe, then
        // branches on the fetched status. For example, status 1 opens the prepay dialog, status 4
        // opens LongRidePaymentActivity, and status 0, 2 or 3 redraws the route, switches the
        // bottom bar to the remaining-fare prompt and reports that the trip is not finished.
        Subscription subscription = mPassengerCityApi.getTripDetail(mPassengerOrder.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    // The fetched order replaces the stored one, so getSpan and the pay callbacks
                    // use its latest fare and id.
                    mPassengerOrder = order;
                    if (mPassengerOrder.status > 0 && mPassengerOrder.status <= 1) {
                        initDialog();
                        mAlertDialog.show();
                    } else if (order.status == 4) {
                        LongRidePaymentActivity.startLongRidePayment(this, order);
                    } else {
                        startRouteTask(order);
                        updateBottom();

                        SimpleHUD.showErrorMessage(this, "行程未完成");
                    }

                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(LongRideOrderDetailActivity.this,message.message);

                        // On 401 the login screen opens with SINGLE_TOP while this activity stays
                        // in place.
                        if (message.statusCode == 401) {
                            Toast.makeText(LongRideOrderDetailActivity.this,message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideOrderDetailActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            LongRideOrderDetailActivity.this.startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * Builds the insufficient-balance dialog without showing it, so the caller must call show;
     * confirming dismisses it and opens the recharge screen.
     */
    public void RechargeDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) this.getWindow().getDecorView().getRootView(), false);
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

        mPassengerDialogCancel.setOnClickListener(view -> mRechargeDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(view -> {
            mRechargeDialog.dismiss();
            ReChargeActivity.startReCharge(this);
        });
    }

    /**
     * Builds the prepay dialog around getSpan's text; confirming opens the pay sheet through
     * startPay and then dismisses the dialog.
     */
    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) this.getWindow().getDecorView().getRootView(), false);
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

        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(view -> {
            startPay();
            mAlertDialog.dismiss();
        });
    }

    /**
     * The prepay is half of tripMent, divided by 100 for the 元 text. For example, tripMent 12000
     * gives 60, and if getDoubleDecimal formats that as "60.00", both spans cover indices 3 to 8:
     * the amount right after the three-character "将支付", set to 64 px and red.
     */
    public Spannable getSpan() {
        String amount = PassengersUtils.getDoubleDecimal((mPassengerOrder.tripMent * 0.5) / 100.0);
        Spannable span = new SpannableString("将支付" + amount + "元的预付车费");
        span.setSpan(new AbsoluteSizeSpan(64), 3, amount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 3, amount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Switches the prompt and button to the remaining-fare state; this runs after a prepay
     * succeeds and when the trip is not yet finished.
     */
    public void updateBottom() {
        mLongDrivePrompt.setText("支付剩余车费");
        mLongDriveSbPay.setText("去支付");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 is used: the camera zooms to 18 at that point and locating
        // stops, so each locate is one-shot until the location button restarts it.
        if (aMapLocation != null) {
            if ((aMapLocation.getErrorCode() == 0)) {
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                mAMapLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is created once, in high-accuracy mode and with this activity as listener;
        // each activation reapplies the option and starts locating.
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
        // Stops and releases the client, so a later activate builds a new one.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
    }

    private void startPay() {
        // A new sheet is created each time; the user's choice comes back through payBalance,
        // payWay or disMiss.
        payDetailFragment = new PayDetailFragment();
        payDetailFragment.show(getFragmentManager(), "payDetailFragment");
    }

    public void payPing(String channel, int id) {
        payDetailFragment.dismiss();
        // Requests a Ping++ charge for the trip and channel. The earlier subscribeOn(io) sets
        // where the request runs, the later subscribeOn(main) runs the HUD in doOnSubscribe on the
        // main thread, and results are delivered on the main thread. The server's message text is
        // handed to Pingpp.createPayment, and the outcome returns in onActivityResult.
        Subscription subscription = mPassengerTruckApi.pingPay(id, channel).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功+++id===" + id + "+++channel===" + channel);


                    Pingpp.createPayment(LongRideOrderDetailActivity.this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(LongRideOrderDetailActivity.this,message.message);
                        // A 401 reopens the login screen, as in clickPayBtn.
                        if (message.statusCode == 401) {
                            Toast.makeText(LongRideOrderDetailActivity.this,message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideOrderDetailActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            LongRideOrderDetailActivity.this.startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    private void payBalanceDriving(int id) {
        payDetailFragment.dismiss();
        // Pays the prepay from the account balance; on success the bottom bar switches and the
        // trip context starts the trip. A 403 is read as insufficient balance and opens the
        // recharge dialog, and other errors show the server's message.
        Subscription subscription = mPassengerTruckApi.balancePrepay(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++余额  回调支付成功+++id===" + id);
                    SimpleHUD.showInfoMessage(this, getString(R.string.pay_success));
                    updateBottom();
                    mTripContext.executeStartTrip();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        if (message.statusCode == 403) {
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            RechargeDialog();
                            mRechargeDialog.show();
                        } else {
                            SimpleHUD.showErrorMessage(LongRideOrderDetailActivity.this,message.message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    @Override
    public void payBalance(String payWay) {
        // The payWay value is only logged; this always pays from the balance for the current order
        // id.
        payBalanceDriving(mPassengerOrder.id);
        Log.i(TAG, "+++支付回调+++方式===" + payWay + "+++行程id===" + mPassengerOrder.id);
    }

    @Override
    public void payWay(String channel) {
        // Forwards the chosen channel and the current order id to payPing.
        payPing(channel, mPassengerOrder.id);
        Log.i(TAG, "+++支付回调+++channel===" + channel + "+++行程id===" + mPassengerOrder.id);
    }

    @Override
    public void disMiss(PayDetailFragment payFragment) {
        // Cancelling the sheet only dismisses it; no payment starts.
        payFragment.dismiss();
        Log.i(TAG, "+++支付回调===关闭弹窗");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the Ping++ payment request with RESULT_OK are read, and pay_result is
        // matched against the four strings below. Only success starts the trip and updates the
        // bottom bar; other result codes are ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // 支付结果: success, fail, cancel, invalid
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息

                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    mTripContext.executeStartTrip();
                    updateBottom();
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

    private void receiveRxEvent() {
        // A long_start push starts the trip whatever screen is on top, while long_finish is acted
        // on only when this activity is on top, compared by simple class name.
        RxBus.getDefault().doOnMainThread("long_start", event -> {
            if (event instanceof PushMessage) {
                mTripContext.executeStartTrip();
            }
        });
        RxBus.getDefault().doOnMainThread("long_finish", event -> {
            if (event instanceof PushMessage && PassengersUtils.getTopActivity(this).equals(TAG)) {
                mTripContext.executeFinishTrip();
            }
        });
        RxBus.getDefault().doOnMainThread(RoutePlanResult.class, new OnRxBusEvent() {
            @Override
            public void onEvent(RxBusEvent event) {
                // The HUD is dismissed for every plan, but only plans flagged mIsNeedPlan are
                // drawn, using the first returned path with no node markers and no traffic
                // colouring.
                if (event instanceof RoutePlanResult) {
                    RoutePlanResult plan = (RoutePlanResult) event;
                    SimpleHUD.dismiss();
                    if (plan.mIsNeedPlan) {
                        DriveRouteResult mDriveRouteResult = plan.mDriveRouteResult;
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        DriveRouteColorfulOverLay drivingRouteOverlay = new DriveRouteColorfulOverLay(
                                mAMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                        // The previous route overlay is removed before the new one is added.
                        if (mDriveRouteOverlay != null) {
                            mDriveRouteOverlay.removeFromMap();
                        }
                        mDriveRouteOverlay = drivingRouteOverlay;
                        drivingRouteOverlay.addToMap();
                        // Moves the camera so the whole route fits on screen.
                        drivingRouteOverlay.zoomToSpan();
                    }
                }
            }
        });

        RxBus.getDefault().doOnMainThread(PassengerQueryResult.class, new OnRxBusEvent() {
            @Override
            public void onEvent(RxBusEvent event) {
                if (event instanceof PassengerQueryResult) {
                    PassengerQueryResult p = (PassengerQueryResult) event;
                    // Status 1 marks a successful query whose results become map markers; any
                    // other status is only logged with its info and count.
                    if (p.status == 1) {
                        LogUtils.d(TAG, "receiveRxEvent: 获取数据成功   " + p.info + "  总共" + p.count + "条数据");
                        MarkerUtils.addMarker(mAMap, p);
                    } else {
                        LogUtils.d(TAG, "receiveRxEvent: 获取数据失败   " + p.info + "  总共" + p.count + "条数据");
                    }
                }
            }
        });
    }
    /**
     * Plans a drive from the order's start (latitude, longitude) to its destination (latitude2,
     * longitude2) through the shared RouteTask, then shows a loading HUD that the RoutePlanResult
     * handler in receiveRxEvent dismisses.
     */
    public void startRouteTask(PassengerOrder passengerOrder) {
        RouteTask task = RouteTask.getInstance(getApplicationContext());
        PositionEntity from = new PositionEntity(passengerOrder.latitude, passengerOrder.longitude);
        PositionEntity to = new PositionEntity(passengerOrder.latitude2, passengerOrder.longitude2);
        task.search(from, to, mAMap, true);
        SimpleHUD.showLoadingMessage(this, "", false);
    }
    /**
     * Builds the cancel-policy dialog; confirming opens CancelReasonActivity with the order id and
     * the "long_drive" type and leaves this activity open.
     */
    private void fixDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) this.getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("在订单开始之前10分钟每天可免费取消2次。如果超过十分钟，扣除当前车费的20%。");
        mPassengerDialogSure.setText("确定取消");
        mPassengerDialogCancel.setText("暂不取消");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.setView(v).create();
        Window win = mDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener(view -> mDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(v1 -> {
            CancelReasonActivity.startCancelReasonActivity(this, mPassengerOrder.id, "long_drive");
            mDialog.dismiss();
        });
    }

    /**
     * Of the Taxi callbacks only startTrip acts; the others have empty bodies.
     */
    @Override
    public void startOrder() {

    }

    @Override
    public void driverAccept() {

    }

    @Override
    public void driverArrive() {

    }

    @Override
    public void prePay() {

    }

    @Override
    public void cancelTrip() {

    }

    @Override
    public void startTrip() {
        // Removes the cancel menu inflated in preSetupToolbar, so a trip that has started can no
        // longer be cancelled from the toolbar.
        mToolbar.getMenu().clear();
    }

    @Override
    public void finishTrip() {

    }

    @Override
    public void driverCancelTrip() {

    }

    @Override
    public void route() {

    }
}
