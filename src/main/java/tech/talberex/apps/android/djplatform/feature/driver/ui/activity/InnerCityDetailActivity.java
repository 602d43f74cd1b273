/*
 * Drives a single in-city trip from the driver's side on an AMap map, moving it from heading to
 * the pickup (status 1), through waiting for the passenger (2) and riding (3), to finished (4).
 * The trip arrives as a parcelable TripStatus in the launching intent. The bottom button sends the
 * step for the current status, and every reply goes through one shared observer that replaces
 * mStatus and updates the button, the voice prompt, the markers and the route. Location fixes feed
 * route searches, whose async results draw a driving overlay, and the map follows the same status
 * split: before pickup the target is the passenger's start point, afterwards the destination. Trip
 * cancellation can come from three places: the menu dialog, a push event on the RxBus, or a 404
 * seen by a ten-second polling loop.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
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
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.amap.DriveRouteColorfulOverLay;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripControlApi;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.rxevent.RxDriverDistance;
import tech.talberex.apps.android.djplatform.feature.driver.service.DriverLocationAndDistanceClacUploadService;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.InnerCityDetailHeadViewHolder;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.InnerCityDriverCancel;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.utils.CommonUtils;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 城内模式司机订单管理
 */
public class InnerCityDetailActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        RouteSearch.OnRouteSearchListener {
    /**
     * Used as the log tag for location and route-search failures.
     */
    private static final String TAG = InnerCityDetailActivity.class.getSimpleName();
    /**
     * Intent extra key for the TripStatus; startInnerCityDetailActivity writes it and initAMap
     * requires it.
     */
    public static final String FLAG_DATA = "flag_data";
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.bottom_button)
    AppCompatButton mBottomButton;
    /**
     * 当前最新经纬度
     **/
    LatLonPoint mLatLonPointCurrentPosition;
    /**
     * Listener handed in by the map through activate; onLocationChanged only forwards fixes while
     * it is non-null, so after deactivate updates stop reaching the map.
     */
    private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    private List<Object> mList;
    private EasyRecyclerAdapter mAdapter;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private Marker mDestPositionMarker;
    private RouteSearch mRouteSearch;
    /**
     * Built in initAMap from latitude/longitude; the destination is instead read each time from
     * latitude2/longitude2.
     */
    private LatLonPoint mLatLonPointPassengerLocation;//乘客起始位置
    @BindView(R.id.btn_my_position)
    ImageButton mBtnMyPosition;
    @BindView(R.id.btn_navi)
    ImageButton mBtnNavi;
    private AMap mAMap;
    /**
     * Starts false and becomes true after the first successful fix, so the initial camera move and
     * route search run only once per location session.
     */
    private boolean isFirstTime;
    private static final String AMAP_MAP_OFFIAL = "com.autonavi.minimap";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Replaced by every TripStatus the observer receives, so status checks elsewhere always see
     * the latest server state.
     */
    TripStatus mStatus;
    private TripControlApi mTripControlApi;
    private TripStatusApi mTripStatusApi;
    /**
     * Shared by the arrive, board and finish requests, so every status change is applied in one
     * place, initObserver.
     */
    private Observer<TripStatus> mTripStatusObserver;
    DriveRouteColorfulOverLay mDriveRouteColorfulOverLay;
    Marker mUserHeadMarker;
    Menu mMenu;
    /**
     * Holds the polling requests from getOrder; each tick unsubscribes every entry before starting
     * a new one, so at most one status poll is in flight at a time.
     */
    private List<Subscription> mSubscriptionList = new ArrayList<>();
    private List<Subscription> mSubscription = new ArrayList<>();
    BaiDuTTSController mBaiDuTTSController;

    /**
     * Returns false to BaseActivity's preSetupToolbar hook; the toolbar is installed later by
     * setupTitle at the end of initAMap.
     */
    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    /**
     * Order matters: initAMap reads the trip and creates the APIs and the observer before the
     * RxBus cancel listener and the polling loop start.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_inner_city_detail);
        ButterKnife.bind(this);
        mBaiDuTTSController = BaiDuTTSController.getInstance(getApplicationContext());
        initAMap(savedInstanceState);
        bindCancelEvent();
        OrderValid();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Polls the server every 10 seconds; interval emits its first tick only after one full period,
     * so the first check comes 10 s after creation, and ticks are moved to the main thread before
     * getOrder runs.
     */
    private void OrderValid() {
        Subscription subscription = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getOrder(), throwable -> Log.v("isook", throwable.toString()));
        addToSubscriptionList(subscription);
    }

    /**
     * Does nothing while logged out. A successful reply is ignored and only the error path acts: a
     * 404 is read as the passenger having cancelled, so the driver is told by toast and speech and
     * sent back to MainActivity. Other errors are ignored here.
     */
    private void getOrder() {
        if (AccountManager.isLogin()) {
            for (Subscription subscription1 : mSubscriptionList) {
                subscription1.unsubscribe();
            }
            Subscription subscription = mTripStatusApi.getUnFinishTripStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(passengerOrder -> {
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            if (message.statusCode == 404) {
                                Toast.makeText(InnerCityDetailActivity.this, "乘客取消了订单", Toast.LENGTH_SHORT).show();
                                BaiDuTTSController.getInstance(InnerCityDetailActivity.this).speak("乘客取消了订单");
                                // Ends the trip's record and service, as the cancel push does.
                                DriverLocationAndDistanceClacUploadService.startService(InnerCityDetailActivity.this, mStatus, true);
                                startActivity(new Intent(InnerCityDetailActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    });
            mSubscriptionList.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    /**
     * Besides the map and location client lifecycle calls, releases this activity's RxBus handlers
     * so cancel pushes and distance events no longer reach it after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mAMapLocationClient) {
            mAMapLocationClient.onDestroy();
        }
        RxBus.getDefault().release(this);
    }

    /**
     * LocationSource callback, called by the map once setMyLocationEnabled(true) runs in initAMap.
     * The client is created only if none exists, so repeated activation does not start a second
     * one. It runs in continuous high-accuracy mode: a fix every 10000 ms, with a 15000 ms network
     * timeout.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationClientOption.setHttpTimeOut(15000);
            //设置定位间隔,单位毫秒
            mAMapLocationClientOption.setInterval(10000);
            //设置是否主动扫描WiFi
            mAMapLocationClientOption.setWifiActiveScan(true);
            //设置是否只定位一次
            mAMapLocationClientOption.setOnceLocation(false);
            mAMapLocationClientOption.setOnceLocationLatest(false);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            mAMapLocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client, then nulls it so a later activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    /**
     * A fix is used only when errorCode is 0 and the map listener is still attached. On the first
     * such fix the camera animates to the driver (zoom 18, tilt 0, bearing 30), any old overlay is
     * removed and a route is searched: to the pickup while status is below 3, otherwise to
     * latitude2/longitude2. Later fixes only update the position and the blue dot.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mLatLonPointCurrentPosition = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (!isFirstTime) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                            aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18f, 0, 30));
                    changeCamera(cameraUpdate);
                    if (mStatus.status < 3) {
                        if (mDriveRouteColorfulOverLay != null) {
                            mDriveRouteColorfulOverLay.removeFromMap();
                        }
                        searchRouteRoad(mLatLonPointCurrentPosition, mLatLonPointPassengerLocation);
                    } else {
                        if (mDriveRouteColorfulOverLay != null) {
                            mDriveRouteColorfulOverLay.removeFromMap();
                        }
                        searchRouteRoad(mLatLonPointCurrentPosition, new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
                    }
                    isFirstTime = true;
                }
                mOnLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                Log.e(TAG, "定位失败:" + aMapLocation.getErrorInfo() + "\n" + "错误码:" + aMapLocation.getErrorCode());
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Receives the async result of searchRouteRoad. Only errorCode 1000 with at least one path
     * draws anything, and just the first path is used. Its end point follows the same status split
     * as onLocationChanged: the pickup below 3, the destination otherwise.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    if (mDriveRouteColorfulOverLay != null) {
                        mDriveRouteColorfulOverLay.removeFromMap();
                    }
                    if (mStatus.status < 3) {
                        mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0),
                                mLatLonPointCurrentPosition, mLatLonPointPassengerLocation, null);
                    } else {
                        mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0),
                                mLatLonPointCurrentPosition, new LatLonPoint(mStatus.latitude2, mStatus.longitude2), null);
                    }
                    // Plain line without node icons. The route is fitted to the screen with
                    // zoomToSpan, then the camera animates back onto the driver at zoom 19.
                    mDriveRouteColorfulOverLay.setNodeIconVisibility(false);
                    mDriveRouteColorfulOverLay.setIsColorfulline(false);
                    mDriveRouteColorfulOverLay.removeFromMap();
                    mDriveRouteColorfulOverLay.addToMap();
                    mDriveRouteColorfulOverLay.zoomToSpan();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                            mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()), 19f, 0, 30));
                    changeCamera(cameraUpdate);
                }
            }
        } else {
            Log.e(TAG, "路径规划失败" + "," + "错误码:" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Besides the map, this sets up the APIs, observer, RxBus finish listener and button text for
     * the incoming status. A missing intent extra throws at once, because nearly every later step
     * reads mStatus.
     */
    private void initAMap(Bundle savedInstanceState) {
        mStatus = getIntent().getParcelableExtra(FLAG_DATA);
        if (mStatus == null) {
            throw new NullPointerException("mStatus must Not be NULL!");
        }
        // Starts the upload service with false here; paths that end the trip in this screen
        // (cancel, 403, passenger cancel) start it with true.
        DriverLocationAndDistanceClacUploadService.startService(this, mStatus, false);
        if (mStatus.status >= 3) {
            // mMenu is only assigned in onCreateOptionsMenu, so the same hide is repeated there
            // for when the menu is built after this runs.
            if (mMenu != null && mMenu.getItem(0) != null) {
                mMenu.getItem(0).setVisible(false);
            }
        }
        mTripControlApi = ApiService.getInstance().createApiService(TripControlApi.class);
        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
        // The observer must exist before setupFinishTripRxBus and the button handlers subscribe
        // it.
        initObserver();
        setupFinishTripRxBus();
        // Status 4 and any other value leave the button's layout text unchanged.
        switch (mStatus.status) {
            case 1:
                mBottomButton.setText("到达乘客位置");
                break;
            case 2:
                mBottomButton.setText("乘客已上车");
                break;
            case 3:
                mBottomButton.setText("结束行程");
                break;
        }
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // The map's own location button and controls are turned off; the layout's btn_my_position
        // replaces the location button.
        mAMap.setTrafficEnabled(true);
        UiSettings uiSettings = mAMap.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        mLatLonPointPassengerLocation = new LatLonPoint(mStatus.latitude, mStatus.longitude);
        // Registers this activity as the location source; together with setMyLocationEnabled(true)
        // below, this makes the map call activate and start the location client.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_driver_car));
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // The passenger's avatar marks the pickup only before boarding. Glide loads it as a 24 dp
        // square bitmap, and it is cropped by CommonUtils.getCroppedBitmap before becoming the
        // marker icon. If loading fails, the error placeholder's bitmap is used instead, so a
        // marker appears either way.
        if (mStatus.status < 3) {
            Glide.with(this)
                    .load(mStatus.passenger.avatar())
                    .asBitmap()
                    .error(R.mipmap.ic_placeholder_avatar)
                    .into(new SimpleTarget<Bitmap>(CommonUtils.dpToPx(24), CommonUtils.dpToPx(24)) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            mUserHeadMarker = addMarkerToMap(CommonUtils.getCroppedBitmap(resource), new LatLng(
                                    mStatus.latitude, mStatus.longitude), mStatus.start);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mUserHeadMarker = addMarkerToMap(((BitmapDrawable) errorDrawable).getBitmap(), new LatLng(
                                    mStatus.latitude, mStatus.longitude), mStatus.start);
                        }
                    });
        }
        // The destination marker is always added, whatever the status.
        mDestPositionMarker = addMarkerToMap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_passengers_inside_finish
        ), new LatLng(mStatus.latitude2, mStatus.longitude2), mStatus.destination);
        // Created at the end of initAMap; searchRouteRoad needs it, and the first call comes from
        // an asynchronous location fix.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        setupRecycleView();
        setupTitle();
    }

    /**
     * The given text is stored as the marker's snippet, not its title.
     */
    private Marker addMarkerToMap(Bitmap bitmap, LatLng latLng, String title) {
        return mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(latLng)
                .snippet(title));
    }

    /**
     * The two cells are appended first, then the TripStatus is inserted at index 0. That gives the
     * order header, start, destination, with the header drawn by InnerCityDetailHeadViewHolder
     * through the TripStatus binding.
     */
    private void setupRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.bind(TripStatus.class, InnerCityDetailHeadViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.appendAll(buildDetailItem(mStatus));
        mAdapter.add(mStatus, 0);
    }

    /**
     * 规划路径
     */
    final void searchRouteRoad(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Two rows, pickup then destination, each with its own icon and a divider.
     */
    private List<CellModel> buildDetailItem(TripStatus tripStatus) {
        List<CellModel> cellModelList = new ArrayList<>();
        CellModel cellModelStart = CellModel.textCell(tripStatus.start)
                .enabled(true)
                .needDivider(true)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                .build();
        cellModelList.add(cellModelStart);
        CellModel cellModelEnd = CellModel.textCell(tripStatus.destination)
                .enabled(true)
                .needDivider(true)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .build();
        cellModelList.add(cellModelEnd);
        return cellModelList;
    }

    /**
     * The centered title view carries the text and the toolbar's own title is blanked, so the
     * title is not shown twice.
     */
    private void setupTitle() {
        if (getToolbar() != null && getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
            getToolbar().setTitle("");
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * All camera moves animate over 1000 ms with no completion callback.
     */
    final void changeCamera(CameraUpdate cameraUpdate) {
        mAMap.animateCamera(cameraUpdate, 1000, null);
    }

    /**
     * Empty, so the back key does nothing; the screen closes only through the trip-finish, cancel
     * or 404 paths.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Item 0 of menu_cancel is hidden once the passenger has boarded (status 3 or more), so
     * cancelling is offered only before pickup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        mMenu = menu;
        if (mStatus != null && mStatus.status >= 3) {
            mMenu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        if (menuItem.getItemId() == R.id.action_cancel) {
            showCancelDialog();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    /**
     * Asks for confirmation before cancelling. Submitting calls cancelTripById; the earlier
     * subscribeOn(io) runs the request on IO, while the later subscribeOn(mainThread) runs the
     * loading HUD from doOnSubscribe on the main thread.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_dialog_img);
        builder.setTitle("提醒");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_driver_cancel, null);
        TextView submitBtn = ButterKnife.findById(view, R.id.btn_submit);
        TextView cancelBtn = ButterKnife.findById(view, R.id.btn_cancel);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        submitBtn.setOnClickListener(v -> {
            Subscription subscription = mTripControlApi.cancelTripById(mStatus.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在取消行程...", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> {
                        // The service restart and the finish run only after the success HUD's
                        // callback, so the driver sees the server message first.
                        SimpleHUD.showSuccessMessage(this, message.message, () -> {
                            dialog.dismiss();
                            DriverLocationAndDistanceClacUploadService.startService(this, mStatus, true);
                            ActivityCompat.finishAfterTransition(this);
                        });
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(InnerCityDetailActivity.this, message.message);
                            // A 401 opens LoginActivity as well as showing the error; this screen
                            // is not finished.
                            if (message.statusCode == 401) {
                                Toast.makeText(InnerCityDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(InnerCityDetailActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        });
        // Not shown while the activity is finishing, since a dialog cannot attach to a window that
        // is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Status 1 reports arrival at the pickup and status 2 reports the passenger boarding; both
     * replies go to mTripStatusObserver, which moves the UI to the next step. Status 3 does not
     * call the server here. It posts an RxDriverDistance with isResponse false, which the finish
     * listener ignores.
     */
    @OnClick(R.id.bottom_button)
    public void onClick() {
        switch (mStatus.status) {
            case 1://司机到达乘客位置
                Subscription subscription = mTripControlApi.arrivedPassengerPosition(mStatus.id)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求状态...", false))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mTripStatusObserver);
                addToSubscriptionList(subscription);
                break;
            case 2://乘客上车
                Subscription subscription1 = mTripControlApi.passengerArrivedCar(mStatus.id)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求状态...", false))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mTripStatusObserver);
                addToSubscriptionList(subscription1);
                break;
            case 3://行程结束
                RxBus.getDefault().post(new RxDriverDistance(false, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Finishes the trip only when an RxDriverDistance with isResponse true arrives; its distance
     * is sent with finishTrip. The event this screen posts from the button has isResponse false
     * and is skipped, so the request waits for a reply event that carries the distance.
     */
    private void setupFinishTripRxBus() {
        RxBus.getDefault().doOnIOThread(RxDriverDistance.class, rxBusEvent -> {
            if (rxBusEvent != null && rxBusEvent instanceof RxDriverDistance) {
                RxDriverDistance driverDistance = (RxDriverDistance) rxBusEvent;
                if (driverDistance.isResponse) {
                    Subscription subscription = mTripControlApi.finishTrip(mStatus.id, driverDistance.distance)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求状态...", false))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription);
                }
            }
        });
    }


    /**
     * Handles every status reply. On error, a 403 ends the trip locally: after the error HUD
     * closes, the service is started with true and the screen finishes. Other errors only show the
     * message.
     */
    private void initObserver() {
        mTripStatusObserver = new Observer<TripStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Message message = Message.handle(e);
                if (message.statusCode == 403) {
                    SimpleHUD.showErrorMessage(InnerCityDetailActivity.this, message.message, () -> {
                        DriverLocationAndDistanceClacUploadService.startService(InnerCityDetailActivity.this, mStatus, true);
                        finish();
                    });
                } else {
                    SimpleHUD.showErrorMessage(InnerCityDetailActivity.this, message.message);
                }
            }

            @Override
            public void onNext(TripStatus status) {
                SimpleHUD.dismiss();
                if (status != null) {
                    // The service is told the new status, so it counts the distance from 3 on and
                    // ends its record at 4; then mStatus is replaced by the reply.
                    DriverLocationAndDistanceClacUploadService.startService(InnerCityDetailActivity.this, status, false);
                    mStatus = status;
                    switch (status.status) {
                        // Arrived at the pickup: the route to the passenger is removed, if drawn,
                        // and the camera animates to the driver at zoom 19 once a fix exists.
                        case 2://已到达乘客位置
                            mBaiDuTTSController.speak("已到达乘客位置,请耐心等待乘客上车...");
                            mBottomButton.setText("乘客已上车");
                            if (mDriveRouteColorfulOverLay != null) {
                                mDriveRouteColorfulOverLay.removeFromMap();
                            }
                            if (mLatLonPointCurrentPosition != null) {
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                                        mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()), 19f, 0, 30));
                                changeCamera(cameraUpdate);
                            }
                            break;
                        // Passenger aboard: cancelling is hidden, a route to the destination is
                        // searched, and the avatar marker at the pickup is removed.
                        case 3://行程进行中
                            mBottomButton.setText("结束行程");
                            mBaiDuTTSController.speak("乘客已上车,请开始行程..");
                            if (mMenu != null && mMenu.getItem(0) != null) {
                                mMenu.getItem(0).setVisible(false);
                            }
                            searchRouteRoad(mLatLonPointCurrentPosition, new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
                            if (mUserHeadMarker != null) {
                                mUserHeadMarker.setVisible(false);
                                mUserHeadMarker.destroy();
                            }
                            break;
                        // Trip finished: the screen closes after the success HUD's callback.
                        case 4://行程结束
                            mBaiDuTTSController.speak("行程已经结束,请确认订单并发送给乘客...");
                            SimpleHUD.showSuccessMessage(InnerCityDetailActivity.this, "行程已经完成!", () -> ActivityCompat.finishAfterTransition(InnerCityDetailActivity.this));
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * The position button first zooms in to 18 when the camera is further out, for example from
     * zoom 12. It then animates to the driver at zoom 18 if a fix exists; before the first fix
     * only the zoom step runs.
     */
    @OnClick({R.id.btn_my_position, R.id.btn_navi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_position:
                Log.d(TAG, "缩放等级:" + mAMap.getCameraPosition().zoom);
                float zoom = mAMap.getCameraPosition().zoom;
                if (zoom < 18f) {
                    changeCamera(CameraUpdateFactory.zoomTo(18f));
                }
                if (mLatLonPointCurrentPosition != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                            mLatLonPointCurrentPosition.getLatitude(),
                            mLatLonPointCurrentPosition.getLongitude()), 18f, 0, 30));
                    changeCamera(cameraUpdate);
                }
                break;
            // If the package named by AMAP_MAP_OFFIAL is installed, an androidamap navi intent
            // goes to it: to the pickup before boarding, to the destination afterwards. Otherwise
            // navigation falls back to NavActivity, and only once a location fix exists.
            case R.id.btn_navi:
                if (CommonUtils.isInstalled(AMAP_MAP_OFFIAL, this)) {
                    Intent intent = null;
                    if (mStatus.status < 3) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("androidamap://navi?sourceApplication=%s" +
                                "&poiname=%s&lat=%s&lon=%s&dev=1&style=2", this.getApplicationInfo().name, mStatus.start, mStatus
                                .latitude, mStatus.longitude)));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("androidamap://navi?sourceApplication=%s" +
                                "&poiname=%s&lat=%s&lon=%s&dev=1&style=2", this.getApplicationInfo().name, mStatus.destination, mStatus
                                .latitude2, mStatus.longitude2)));
                    }
                    intent.setPackage(AMAP_MAP_OFFIAL);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (mStatus != null && mLatLonPointCurrentPosition != null) {
                        NavActivity.startNav(this, mStatus, mLatLonPointCurrentPosition);
                    }
                }
                break;
        }
    }

    /**
     * Listens for cancel pushes on the "innerCityDriverCancel" channel. It acts only when the
     * pushed trip id matches the current one: it speaks the push title, starts the service with
     * true, and shows the canceled dialog.
     */
    private void bindCancelEvent() {
        RxBus.getDefault().doOnMainThread("innerCityDriverCancel", ob -> {
            if (ob != null && ob instanceof PushMessage) {
                PushMessage<InnerCityDriverCancel> obj = (PushMessage<InnerCityDriverCancel>) ob;
                if (obj.data.id == mStatus.id) {
                    mBaiDuTTSController.speak(obj.title);
                    DriverLocationAndDistanceClacUploadService.startService(this, mStatus, true);
                    showCanceledDialog();
                }
            }
        });
    }

    /**
     * Reuses the cancel dialog layout with new texts. Both buttons finish the activity, and the
     * dialog cannot be dismissed by back or outside touches, so the driver must leave the canceled
     * trip.
     */
    private void showCanceledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_dialog_img);
        builder.setTitle("提醒");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_driver_cancel, null);
        TextView submitBtn = ButterKnife.findById(view, R.id.btn_submit);
        TextView cancelBtn = ButterKnife.findById(view, R.id.btn_cancel);
        TextView contentBtn = ButterKnife.findById(view, R.id.content);
        contentBtn.setText("订单已经被乘客取消,行程作废!");
        submitBtn.setText("确定");
        cancelBtn.setText("取消");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        View.OnClickListener close = v -> {
            dialog.dismiss();
            ActivityCompat.finishAfterTransition(this);
        };
        cancelBtn.setOnClickListener(close);
        submitBtn.setOnClickListener(close);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Puts the trip under FLAG_DATA, which initAMap requires. FLAG_ACTIVITY_SINGLE_TOP is set, and
     * this activity does not override onNewIntent.
     */
    public static void startInnerCityDetailActivity(Context context, TripStatus tripStatus) {
        Intent intent = new Intent(context, InnerCityDetailActivity.class);
        intent.putExtra(InnerCityDetailActivity.FLAG_DATA, tripStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
