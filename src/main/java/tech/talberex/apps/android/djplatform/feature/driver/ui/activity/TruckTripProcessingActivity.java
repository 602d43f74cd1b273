/*
 * Shows a driver's in-progress truck delivery on an AMap map and moves it through its status
 * stages. The TripStatus passed in the launching intent drives everything: the next button's
 * label, which markers are drawn, and whether the route is planned to the pickup point (status
 * below 3) or to the destination. Location fixes arrive through the LocationSource and
 * AMapLocationListener callbacks. The first good fix starts a RouteSearch whose drive result is
 * drawn as an overlay. The next button posts start or finish requests whose replies replace
 * mTripStatus. A ten-second poll watches for a passenger cancellation.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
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
import tech.talberex.apps.android.djplatform.feature.driver.api.ChauffeurControlApi;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.TruckDetailHeadViewHolder;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.utils.CommonUtils;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Acts as its own location source, location listener and route-search listener, so the map, the
 * location client and RouteSearch all call back into this one instance on the main thread.
 */
public class TruckTripProcessingActivity extends BaseActivity implements
        LocationSource,
        AMapLocationListener, RouteSearch.OnRouteSearchListener {

    private static final String TAG = TruckTripProcessingActivity.class.getSimpleName();
    /**
     * Package name checked with CommonUtils.isInstalled and set as the explicit target of the
     * external navigation intent.
     */
    private static final String AMAP_MAP_OFFIAL = "com.autonavi.minimap";
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.btn_contact)
    AppCompatButton mBtnContact;
    @BindView(R.id.btn_next)
    AppCompatButton mBtnNext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private EasyRecyclerAdapter mAdapter;
    @BindView(R.id.btn_my_position)
    ImageButton mBtnMyPosition;
    @BindView(R.id.container_truck)
    FrameLayout mContainerTruck;
    @BindView(R.id.btn_navi)
    ImageButton mBtnNavi;
    /**
     * Null until onCreateOptionsMenu runs, which happens after onCreate, so every use checks it
     * first.
     */
    Menu mMenu;
    /**
     * Current trip; status 1 to 3 selects the button text and route target, and 4 or more ends the
     * screen. Replaced by every onNext that carries a non-null status.
     */
    TripStatus mTripStatus;
    /**
     * Pickup point built from the trip's latitude and longitude; the route ends here while status
     * is below 3.
     */
    private LatLonPoint mLatLonPointPassengerLocation;
    /**
     * Last successful location fix; stays null until the first fix with error code 0, so camera
     * and navigation code that reads it must wait for that fix.
     */
    LatLonPoint mLatLonPointCurrentPosition;
    /**
     * Starts false and is set true after the first good fix, so the initial camera move and route
     * search happen only once.
     */
    private boolean isFirstTime;
    /**
     * AMap
     */
    private AMap mAMap;
    private double mTripDistance;
    private List<Object> mList;
    /**
     * Location
     */
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * rx
     */
    private List<Subscription> mSubscriptions = new ArrayList<>();
    /**
     * Marker
     */
    private Marker mDestPositionMarker;
    Marker mUserHeadMarker;
    /**
     * TRIP_API
     */
    private ChauffeurControlApi mTripControlApi;
    private TripStatusApi mTripStatusApi;
    /**
     * RxSubscribe
     */
    private Observer<TripStatus> mTripStatusObserver;
    /**
     * Route overlay currently on the map; null until the first drive route result arrives.
     */
    DriveRouteColorfulOverLay mDriveRouteColorfulOverLay;
    /**
     * routeSearch
     */
    private RouteSearch mRouteSearch;
    BaiDuTTSController mBaiDuTTSController;

    /**
     * Intent extra key under which the TripStatus parcelable is passed in and read back by
     * initAMap.
     */
    public static final String FLAG_DATA = "flag_data";

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initAMap must run first because it reads mTripStatus from the intent and
        // throws when it is missing, and setupRecycleView needs it. initAMap's initObserver sets
        // the truck handler that the next button reports to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_truck_trip_processing);
        ButterKnife.bind(this);
        mBaiDuTTSController = BaiDuTTSController.getInstance(getApplicationContext());
        initAMap(savedInstanceState);
        initialize();
        OrderValid();
    }

    /**
     * Polls every 10 seconds on the computation scheduler, delivering each tick on the main
     * thread; the first check happens after 10 seconds, not at once. Errors are swallowed, which
     * stops the polling.
     */
    private void OrderValid() {
        Subscription s = Observable
                .interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> getOrder(),
                        throwable -> {
                        }
                );
        addToSubscriptionList(s);
    }

    private void getOrder() {
        // Skipped when logged out. The request's success value is ignored; only an error with
        // status 404 is acted on, treated as a passenger cancellation: a toast and spoken notice,
        // then a jump to MainActivity and finish.
        if (AccountManager.isLogin()) {
            // Cancels the previous check so slow replies cannot pile up across 10-second ticks.
            for (Subscription su : mSubscriptions) {
                su.unsubscribe();
            }
            Subscription subscription = mTripStatusApi.
                    getUnFinishTripStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            pssengerOrder -> {
                            },
                            new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    if (message.statusCode == 404) {
                                        Toast.makeText(TruckTripProcessingActivity.this, "乘客取消了订单", Toast.LENGTH_SHORT).show();
                                        BaiDuTTSController.getInstance(TruckTripProcessingActivity.this).speak("乘客取消了订单");
                                        startActivity(new Intent(TruckTripProcessingActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            });
            mSubscriptions.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view has its own lifecycle and must be forwarded pause, resume, save and destroy
        // from the activity.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client can already be null if deactivate ran first, which destroys it and clears the
        // field.
        if (null != mAMapLocationClient) {
            mAMapLocationClient.onDestroy();
        }
        RxBus.getDefault().release(this);
    }

    private void initialize() {
        // Toolbar setup is skipped when the layout has no title view.
        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
            getToolbar().setTitle("");
            setSupportActionBar(getToolbar());
        }
        setupRecycleView();
        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
    }

    @OnClick({R.id.btn_my_position, R.id.btn_navi, R.id.btn_contact, R.id.btn_next})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_my_position:
                Log.d(TAG, "缩放等级:" + mAMap.getCameraPosition().zoom);
                float zoomLevel = mAMap.getCameraPosition().zoom;
                // Zooms in to 18 only when the camera is farther out, then, if a fix exists,
                // animates to the driver at zoom 18, tilt 0 and bearing 30.
                if (zoomLevel < 18) {
                    changeCamera(CameraUpdateFactory.zoomTo(18));
                }

                if (mLatLonPointCurrentPosition != null) {
                    changeCamera(CameraUpdateFactory
                            .newCameraPosition(
                                    new CameraPosition(
                                            new LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude())
                                            , 18, 0, 30)));
                }

                break;
            case R.id.btn_navi:
                // Prefers the external AMap app. Before status 3 it navigates to the pickup (start
                // name with latitude/longitude), otherwise to the destination
                // (latitude2/longitude2). The early return skips the in-app fallback.
                if (CommonUtils.isInstalled(AMAP_MAP_OFFIAL, this)) {
                    Intent intent;
                    if (mTripStatus.status < 3) {
                        intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(String.format(
                                        "androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",
                                        getApplicationInfo().name, mTripStatus.start, mTripStatus.latitude, mTripStatus.longitude)));
                    } else {
                        intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(String.format(
                                        "androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",
                                        getApplicationInfo().name, mTripStatus.destination, mTripStatus.latitude2, mTripStatus.longitude2)));
                    }
                    intent.setPackage(AMAP_MAP_OFFIAL);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(268435456);
                    startActivity(intent);
                    return;
                }
                // In-app fallback: NavActivity is started only once both the trip and a first
                // location fix exist; otherwise the tap does nothing.
                if (mTripStatus != null)
                    if (mLatLonPointCurrentPosition != null){
                        NavActivity.startNav(this, mTripStatus, mLatLonPointCurrentPosition);
                    }
                break;
            case R.id.btn_contact:
                // Opens the dialer with the passenger's number filled in; the user still has to
                // place the call.
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTripStatus.passenger.phone));
                startActivity(intent);
                break;
        }
    }

    /**
     * setup RecycleView!
     */
    private void setupRecycleView() {
        // Adapter maps TripStatus items to TruckDetailHeadViewHolder and the built CellModels
        // through CellsViewHolderFactory.
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.bind(TripStatus.class, TruckDetailHeadViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Appends the start, destination and shadow cells, then inserts the trip at index 0 so the
        // detail header sits above them. The resulting list is header, start, destination, shadow.
        mAdapter.appendAll(buildItems(mTripStatus));
        mAdapter.add(mTripStatus, 0);
    }

    private void initObservable() {
        // Generic trip-status handler: status 2 or 3 switches the button to end the trip and hides
        // the cancel menu item; 4 or more closes the screen; status 1 changes nothing.
        mTripStatusObserver = new Observer<TripStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Message.handle turns the throwable into a displayable message shown in the error
                // HUD; the loading HUD is dismissed only in onNext.
                Message message = Message.handle(e);
                SimpleHUD.showErrorMessage(TruckTripProcessingActivity.this, message.message);
            }

            @Override
            public void onNext(TripStatus status) {
                SimpleHUD.dismiss();
                if (status != null) {
                    mTripStatus = status;
                    if (status.status >= 2 && status.status < 4) {
                        mBtnNext.setText("结束行程");
                        if (mMenu != null) {
                            mMenu.getItem(0).setVisible(false);
                        }
                    } else if (status.status >= 4) {
                        ActivityCompat.finishAfterTransition(TruckTripProcessingActivity.this);
                    }


                }
            }
        };
    }

    /**
     * 构建item
     */
    private List<CellModel> buildItems(TripStatus tripStatus) {

        // Both text cells get a divider; the trailing shadow cell closes the card.
        final List<CellModel> data = new ArrayList<>();
        data.add(
                CellModel.textCell(tripStatus.start)
                        .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                        .needDivider(true)
                        .build()
        );
        data.add(
                CellModel.textCell(tripStatus.destination)
                        .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                        .needDivider(true)
                        .build()
        );
        data.add(CellModel.shadowBottomCell().build());
        return data;
    }

    /**
     * 初始化行程状态与地图
     *
     * @param bundle
     */
    private void initAMap(Bundle bundle) {
        /**
         * 传递行程状态对象
         */
        mTripStatus = getIntent().getParcelableExtra(FLAG_DATA);
        if (mTripStatus == null) {
            throw new NullPointerException("mTripStatus 不能为空...");
        }
        // At this point in onCreate the menu does not exist yet, so this is skipped;
        // onCreateOptionsMenu applies the same hiding rule later.
        if (mTripStatus.status >= 3 && mMenu != null &&
                mMenu.getItem(0) != null) {
            mMenu.getItem(0).setVisible(false);
        }

        mTripControlApi = ApiService.getInstance().createApiService(ChauffeurControlApi.class);
        // Sets mTripStatusObserver to the type-aware handler.
        initObserver();

        // Initial button label per stage: 1 means the goods are to be loaded, 2 means delivery can
        // start, 3 means the trip can be ended. Other values keep the layout's text.
        switch (mTripStatus.status) {
            case 1:
                mBtnNext.setText("货物已上车");
                break;
            case 2:
                mBtnNext.setText("开始送货");
                break;
            case 3:
                mBtnNext.setText("结束行程");
                break;
            default:
                break;
        }
        // mMapView.onCreate must receive the saved bundle before getMap is used.
        mMapView.onCreate(bundle);
        mAMap = mMapView.getMap();
        mAMap.setMapType(1);
        mAMap.setTrafficEnabled(true);
        UiSettings uiSettings = mAMap.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setLogoPosition(1);
            // Built-in location, scale and zoom controls are turned off; the layout supplies its
            // own my-position button.
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        //  设置OnLocationChangedListener
        mLatLonPointPassengerLocation = new LatLonPoint(mTripStatus.latitude, mTripStatus.longitude);
        // Registering this activity as the location source makes the map call activate, which
        // creates the location client.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationType(1);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The driver is drawn with a car icon; stroke and fill colours are set so no accuracy
        // circle is meant to show.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_driver_car));
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        /**
         * 运送开始前在起点显示乘客头像的Marker
         */
        if (mTripStatus.status < 3) {
            Glide
                    .with(this)
                    .load(mTripStatus.passenger.avatar())
                    .asBitmap()
                    .error(R.mipmap.ic_placeholder_avatar)
                    .into(new SimpleTarget<Bitmap>(CommonUtils.dpToPx(24), CommonUtils.dpToPx(24)) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            mUserHeadMarker = addMarkerToMap(CommonUtils.getCroppedBitmap(resource)
                                    , new LatLng(mTripStatus.latitude, mTripStatus.longitude)
                                    , mTripStatus.start);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // The error placeholder is cast to BitmapDrawable, so the placeholder
                            // resource must stay a bitmap image for this cast to hold.
                            mUserHeadMarker = addMarkerToMap(((BitmapDrawable) errorDrawable).getBitmap()
                                    , new LatLng(mTripStatus.latitude, mTripStatus.longitude)
                                    , mTripStatus.start);
                        }
                    });
        }
        // The destination marker is added at every status, using the finish icon with the
        // destination name as its snippet.
        mDestPositionMarker = addMarkerToMap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_passengers_inside_finish)
                , new LatLng(mTripStatus.latitude2, mTripStatus.longitude2), mTripStatus.destination);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        setupRecycleView();
    }

    private Marker addMarkerToMap(Bitmap bitmap, LatLng latLng, String snippet) {
        // Wraps the bitmap in a BitmapDescriptor; the snippet text appears in the marker's info
        // window.
        return mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                .fromBitmap(bitmap)).position(latLng).snippet(snippet));
    }

    @Override
    public void activate(final OnLocationChangedListener onLocationChangedListener) {
        // The client is built only once per activation; it is not started here. onResumeFragments
        // starts it and onStop stops it.
        mOnLocationChangedListener = onLocationChangedListener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // High-accuracy mode with a 15 s HTTP timeout and a fix every 10 s. Once-location is
            // off, so fixes keep arriving until stopped.
            mAMapLocationClientOption.setHttpTimeOut(15000);
            mAMapLocationClientOption.setInterval(10000);
            mAMapLocationClientOption.setWifiActiveScan(true);
            mAMapLocationClientOption.setOnceLocation(false);
            mAMapLocationClientOption.setOnceLocationLatest(false);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mAMapLocationClient) {
            mAMapLocationClient.stopLocation();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Null on the very first resume because the map activates the source later; later resumes
        // restart the updates that onStop stopped.
        if (null != mAMapLocationClient) {
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Destroys the client and clears the field so a later activate builds a fresh one.
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // Only fixes with error code 0 update the position and map; failed fixes are logged with
        // their error info and code, and are not forwarded to the map.
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mLatLonPointCurrentPosition = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (!isFirstTime) {
                    changeCamera(
                            CameraUpdateFactory
                                    .newCameraPosition(
                                            new CameraPosition(
                                                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())
                                                    , 18, 0, 30)));
                    // First fix: the route goes to the pickup point before status 3 and to the
                    // destination from status 3 on. Any previous overlay is removed first.
                    if (mTripStatus.status < 3) {
                        if (mDriveRouteColorfulOverLay != null) {
                            mDriveRouteColorfulOverLay.removeFromMap();
                        }
                        searchRouteRoad(
                                mLatLonPointCurrentPosition
                                , mLatLonPointPassengerLocation);
                    } else {
                        if (mDriveRouteColorfulOverLay != null) {
                            mDriveRouteColorfulOverLay.removeFromMap();
                        }
                        searchRouteRoad(
                                mLatLonPointCurrentPosition
                                , new LatLonPoint(mTripStatus.latitude2, mTripStatus.longitude2));
                    }
                    isFirstTime = true;
                }
                // Passing the fix on lets the map move the car-icon location marker.
                mOnLocationChangedListener.onLocationChanged(aMapLocation);
            } else {
                Log.e(TAG, "定位失败:" + aMapLocation.getErrorInfo() + "\n错误码:" + aMapLocation.getErrorCode());
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only error code 1000 with at least one path draws a route, and only the first path is
        // used; every other code is just logged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    if (mTripStatus.status < 3) {
                        mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(
                                mAMap
                                , result.getPaths().get(0)
                                , mLatLonPointCurrentPosition
                                , mLatLonPointPassengerLocation, null);
                    } else {
                        mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(
                                mAMap
                                , result.getPaths().get(0)
                                , mLatLonPointCurrentPosition
                                , new LatLonPoint(mTripStatus.latitude2, mTripStatus.longitude2), null);
                    }
                    mDriveRouteColorfulOverLay.setNodeIconVisibility(false);
                    mDriveRouteColorfulOverLay.setIsColorfulline(false);
                    // removeFromMap before addToMap keeps repeated results for the same overlay
                    // from drawing duplicate lines.
                    mDriveRouteColorfulOverLay.removeFromMap();
                    mDriveRouteColorfulOverLay.addToMap();
                    // zoomToSpan fits the whole route, but the camera animation that follows moves
                    // to the driver at zoom 19, so the view ends close in.
                    mDriveRouteColorfulOverLay.zoomToSpan();
                    // Reads mLatLonPointCurrentPosition without a null check; searches start only
                    // from a fix, so a result arrives only after one exists.
                    changeCamera(
                            CameraUpdateFactory
                                    .newCameraPosition(
                                            new CameraPosition(
                                                    new LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude())
                                                    , 19, 0, 30)));
                }
            }
        } else {
            Log.e(TAG, "路径规划失败,错误码:" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    /**
     * 搜索行车路线规划
     */
    final void searchRouteRoad(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        // Asynchronous drive query with strategy 0 and no waypoints or avoid polygons; the result
        // comes back through onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch.DriveRouteQuery driveRouteQuery =
                new RouteSearch.DriveRouteQuery(
                        fromAndTo,
                        0,
                        null,
                        null,
                        ""
                );
        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    final void changeCamera(final CameraUpdate cameraUpdate) {
        // Every camera move is animated over 1000 ms with no completion callback.
        mAMap.animateCamera(cameraUpdate, 1000, null);
    }


    /**
     * 初始化RxObserver
     */
    private void initObserver() {
        // Type-aware handler that reacts only to trips of type 4. Status 2 speaks a loaded notice,
        // relabels the button, clears the pickup route and recentres at zoom 19. Status 3 relabels
        // the button, hides the cancel item, routes to the destination and removes the avatar
        // marker. Status 4 speaks, shows success and then finishes.
        mTripStatusObserver = new Observer<TripStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Message message = Message.handle(e);
                SimpleHUD.showErrorMessage(TruckTripProcessingActivity.this, message.message);
            }

            @Override
            public void onNext(TripStatus status) {
                SimpleHUD.dismiss();
                if (status != null) {
                    mTripStatus = status;
                    if (status.type == 4) {
                        switch (status.status) {
                            case 2:
                                mBaiDuTTSController.speak("货物装载完毕,请开始运输..");
                                mBtnNext.setText("开始运送");
                                // Assumes a route overlay exists, meaning a drive route result has
                                // already arrived.
                                mDriveRouteColorfulOverLay.removeFromMap();
                                changeCamera(
                                        CameraUpdateFactory
                                                .newCameraPosition(
                                                        new CameraPosition(
                                                                new LatLng(mLatLonPointCurrentPosition.getLatitude()
                                                                        , mLatLonPointCurrentPosition.getLongitude())
                                                                , 19, 0, 30)));
                                break;
                            case 3:
                                mBtnNext.setText("结束行程");
                                mBaiDuTTSController.speak("开始运送,请注意行车安全..");
                                if (mMenu != null && mMenu.getItem(0) != null) {
                                    mMenu.getItem(0).setVisible(false);
                                }

                                // Starts the destination route from the last fix; the reply
                                // replaces mDriveRouteColorfulOverLay through
                                // onDriveRouteSearched.
                                if (mDriveRouteColorfulOverLay != null) {
                                    mDriveRouteColorfulOverLay.removeFromMap();
                                }
                                searchRouteRoad(mLatLonPointCurrentPosition
                                        , new LatLonPoint(mTripStatus.latitude2, mTripStatus.longitude2));
                                if (mUserHeadMarker != null) {
                                    mUserHeadMarker.setVisible(false);
                                    mUserHeadMarker.destroy();
                                }
                                break;
                            case 4:
                                mBaiDuTTSController.speak("行程已经结束,请确认订单并发送给乘客...");
                                // The screen closes only after the success HUD's callback runs, so
                                // the message is seen first.
                                SimpleHUD.showSuccessMessage(TruckTripProcessingActivity.this,
                                        "行程已经完成!"
                                        , () ->
                                                ActivityCompat.finishAfterTransition(TruckTripProcessingActivity.this));
                                break;
                        }
                    }
                }
            }
        };
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        Subscription subscription;
        // Status 1 or 2 sends startTruckTrip; every other value, including 3, sends
        // finishTruckTrip. The reply goes to whichever observer is in mTripStatusObserver at tap
        // time.
        if (mTripStatus.status >= 1 && mTripStatus.status < 3) {
            subscription = ApiService.getInstance()
                    .createApiService(TruckApi.class)
                    .startTruckTrip(mTripStatus.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在确定订单信息...", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mTripStatusObserver);
        } else {
            subscription = ApiService.getInstance()
                    .createApiService(TruckApi.class)
                    .finishTruckTrip(mTripStatus.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在确定订单信息...", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mTripStatusObserver);
        }
        addToSubscriptionList(subscription);
    }

    public static void startTruckTripDetail(final Context context, TripStatus tripStatus) {
        // NEW_TASK lets callers start this from a non-activity context.
        final Intent intent = new Intent(context, TruckTripProcessingActivity.class);
        intent.putExtra(FLAG_DATA, tripStatus);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCancelDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.mipmap.ic_dialog_img);
        alertDialog.setTitle("提醒");
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_driver_cancel, null);
        final TextView submit = ButterKnife.findById(contentView, R.id.btn_submit);
        final TextView cancel = ButterKnife.findById(contentView, R.id.btn_cancel);
        alertDialog.setView(contentView);
        // The submit and cancel buttons come from the custom layout, so their listeners close over
        // the created dialog.
        final AlertDialog dialog = alertDialog.create();
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Subscription subscription = ApiService.getInstance()
                    .createApiService(TruckApi.class)
                    .cancelTruckTrip(mTripStatus.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在取消行程...", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            message -> SimpleHUD.showSuccessMessage(this, message.message,
                                    () -> {
                                        dialog.dismiss();
                                        ActivityCompat.finishAfterTransition(this);
                                    })
                            ,
                            new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.showErrorMessage(TruckTripProcessingActivity.this, message.message);
                                    // A 401 reply also opens LoginActivity as single top; this
                                    // screen is left running.
                                    if (message.statusCode == 401) {
                                        Toast.makeText(TruckTripProcessingActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        final Intent intent = new Intent(TruckTripProcessingActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            }
                    );
            addToSubscriptionList(subscription);
        });
        // Showing a dialog on a finishing activity would throw a window error, so it is skipped
        // then.
        if (!isFinishing()){
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        this.mMenu = menu;
        // Once delivery has started (status 3 or more), the cancel item is hidden. This is the
        // same rule initAMap and the observers apply when the menu already exists.
        if (mTripStatus != null && mTripStatus.status >= 3) {
            mMenu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isCancel = false;
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cancel) {
            showCancelDialog();
            isCancel = true;
        } else {
            isCancel = super.onOptionsItemSelected(item);
        }
        return isCancel;
    }
}
