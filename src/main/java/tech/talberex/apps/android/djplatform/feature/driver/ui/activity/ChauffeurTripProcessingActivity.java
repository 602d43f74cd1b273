/*
 * Runs the driver's screen for one designated-driving trip, from heading to the passenger through
 * to ending the trip. The TripStatus passed in the launch intent sets the bottom button's label,
 * the map markers and the route target. Each bottom-button press sends one server transition, and
 * the returned status flows into a shared observer that updates the label, speech, menu and route.
 * Location fixes keep the driver's position current, and the first fix draws a driving route to
 * the pickup (status below 3) or to the destination. A 10-second poll, a push-bus event and a
 * cancel menu can each end the screen early.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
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
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.InnerCityDetailHeadViewHolder;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.ChauffeurDriverCancel;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.utils.CommonUtils;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * <pre>
 *     desc   司机处理代驾行程的页面
 * </pre>
 */

public class ChauffeurTripProcessingActivity extends BaseActivity implements LocationSource,AMapLocationListener,RouteSearch.OnRouteSearchListener {
    private static final String TAG = ChauffeurTripProcessingActivity.class.getSimpleName();
    /**
     * Intent extra key for the TripStatus Parcelable; initAMap throws if the launching intent
     * lacks it.
     */
    public static final String FLAG_DATA = "flag_data";
    private AMap mAMap;
    private ChauffeurControlApi mTripControlApi;
    private RouteSearch mRouteSearch;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private LocationSource.OnLocationChangedListener mOnLocationChangedListener; // 声明mListener对象，定位监听器
    private TripStatusApi mTripStatusApi;
    private EasyRecyclerAdapter mAdapter;
    private List<Object> mList;
    /**
     * Holds only the unfinished-trip poll requests from getOrder, so each new poll can cancel the
     * ones before it.
     */
    private List<Subscription> mSubscriptionList = new ArrayList<>();
    /**
     * Latest successful location fix. It stays null until onLocationChanged runs, so route
     * searches, camera moves and in-app navigation depend on a fix having arrived.
     */
    LatLonPoint mLatLonPointCurrentPosition;
    /**
     * Passenger pickup point, taken from latitude/longitude of the launch status; the route
     * targets it while status is below 3.
     */
    private LatLonPoint mLatLonPointPassengerLocation;
    /**
     * The one route overlay on the map; callers remove it before drawing a new route so old
     * polylines do not pile up.
     */
    DriveRouteColorfulOverLay mDriveRouteColorfulOverLay;
    private Marker mDestPositionMarker;
    @BindView(R.id.bottom_button)
    AppCompatButton mBottomButton;
    @BindView(R.id.btn_my_position)
    ImageButton mBtnMyPosition;
    @BindView(R.id.btn_navi)
    ImageButton mBtnNavi;
    /**
     * Shared by every trip-transition request in onClick, so one place decides how each returned
     * status changes the screen.
     */
    private Observer<TripStatus> mTripStatusObserver;
    /**
     * Current trip state. It is set from the intent, then replaced by each status the server
     * returns; the code reads type (2 or 3) and status (1 to 4) to choose labels, routes and
     * actions.
     */
    TripStatus mStatus;
    /**
     * Passenger avatar marker, set only when the avatar load finishes; it is destroyed once the
     * trip starts.
     */
    Marker mUserHeadMarker;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Starts false; onLocationChanged sets it true after the first fix has centered the camera and
     * requested a route, so later fixes only move the location dot.
     */
    private boolean isFirstTime;
    /**
     * Captured in onCreateOptionsMenu; item 0 is the cancel action, hidden once status reaches 3.
     */
    Menu mMenu;
    /**
     * Package name used to check whether the external map app is installed and to target its
     * navigation intent.
     */
    private static  final String AMAP_MAP_OFFIAL = "com.autonavi.minimap";
    BaiDuTTSController mBaiDuTTSController;


    @Override
    protected boolean preSetupToolbar() {
        // Returning false leaves toolbar setup to setupTitle, which runs at the end of initAMap.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_inner_city_detail);
        ButterKnife.bind(this);
        // Uses the application context so the speech controller does not hold on to this activity.
        mBaiDuTTSController = BaiDuTTSController.getInstance(this.getApplicationContext());
        // Must run before the other steps: it reads mStatus from the intent and creates
        // mTripStatusApi, which the poll in OrderValid needs.
        initAMap(savedInstanceState);
        // Listens for push cancel events for this trip; the registration is released in onDestroy.
        bindCancelEvent();
        // Starts the repeating check that ends this screen when the server reports the trip as
        // gone.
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


    private void OrderValid() {
        // Ticks every 10 seconds on the computation scheduler and delivers to the main thread, so
        // getOrder can touch the UI. The first check comes 10 seconds after creation. Errors are
        // only logged, and a logged error ends the timer.
        Subscription s = Observable.interval(10, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            getOrder();
        }, throwable -> {
            Log.v("isook",throwable.toString());

        });
        addToSubscriptionList(s);
    }

    private void getOrder() {
        // When no account is logged in the tick does nothing, so no request goes out.
        if (AccountManager.isLogin()) {
            // Cancels any earlier poll request still pending, so a slow response cannot act after
            // a newer one has been issued.
            for (Subscription subscription : mSubscriptionList) {
                subscription.unsubscribe();
            }
            // A successful response needs no action. Only the error path matters, because
            // ErrorAction turns the failure into a Message with the HTTP status code.
            Subscription subscription = mTripStatusApi.getUnFinishTripStatus().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(passengerOrder -> {
                // 反正什么都不用干
            }, new ErrorAction() {
                @Override
                protected void call(Message message) {
                    // A 404 means the server no longer has an unfinished trip. For example, when
                    // the passenger cancels between two ticks, the next tick gets 404 and the
                    // screen returns to MainActivity.
                    if (message.statusCode == 404) {
                        Toast.makeText(ChauffeurTripProcessingActivity.this, "乘客取消了订单", Toast.LENGTH_SHORT).show();
                        BaiDuTTSController.getInstance(ChauffeurTripProcessingActivity.this).speak("乘客取消了订单");
                        startActivity(new Intent(ChauffeurTripProcessingActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
            // Kept in mSubscriptionList so the next tick can cancel it, and also handed to
            // addToSubscriptionList.
            mSubscriptionList.add(subscription);
            addToSubscriptionList(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mAMapLocationClient != null) {
            // The location client exists only after activate, so it may be null here.
            mAMapLocationClient.onDestroy();
        }
        // Drops the RxBus handler registered in bindCancelEvent.
        RxBus.getDefault().release(this);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls activate after setMyLocationEnabled(true) with this class as its location
        // source. The listener is what draws the location dot.
        mOnLocationChangedListener = onLocationChangedListener;
        // Builds the client only once; deactivate clears it so a later activate builds a fresh
        // one. The client is started in onResumeFragments, not here.
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            mAMapLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mAMapLocationClientOption.setHttpTimeOut(15 * 1000);
            // Continuous updates every 10 s with a 15 s network timeout. setOnceLocation(false)
            // keeps updates repeating.
            mAMapLocationClientOption.setInterval(10 * 1000);
            mAMapLocationClientOption.setWifiActiveScan(true);
            mAMapLocationClientOption.setOnceLocation(false);
            // Left off: turning it on would force single-shot requests, and this client is
            // continuous.
            mAMapLocationClientOption.setOnceLocationLatest(false);
            // 设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
        }

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that arrives afterwards.
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // Nulling the client lets activate build a new one, and it makes the lifecycle null checks
        // skip it.
        mAMapLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are used only while the map has an active listener; error code 0 means the fix is
        // valid.
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mLatLonPointCurrentPosition = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // 设置中心点
                if (!isFirstTime) {
                    // First fix only: animates to the driver at zoom 18. Then it draws the route
                    // to the pickup while status is below 3, otherwise to the destination at
                    // latitude2/longitude2.
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new com.amap.api.maps.model.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                            18f,
                            0,
                            30)));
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
                    // Set after the route request, so the animation and route search happen once
                    // per activity, not on every 10-second fix.
                    isFirstTime = true;
                }
                mOnLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败:" + aMapLocation.getErrorInfo() + "\n错误码:" + aMapLocation.getErrorCode();
                Log.e(TAG, errText);
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only code 1000 is treated as a successful search; other codes are only logged and the
        // previous route stays removed.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                // Rebuilds the overlay with the same endpoints onLocationChanged searched for,
                // using the first returned path.
                if (mStatus.status < 3) {
                    mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0), mLatLonPointCurrentPosition, mLatLonPointPassengerLocation, null);
                }else {
                    mDriveRouteColorfulOverLay = new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0), mLatLonPointCurrentPosition, new LatLonPoint(mStatus.latitude2,mStatus.longitude2), null);
                }
                mDriveRouteColorfulOverLay.setNodeIconVisibility(false);//设置节点marker是否显示
                mDriveRouteColorfulOverLay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                // Clears any polylines this overlay might already hold before drawing, so calling
                // addToMap again does not duplicate them.
                mDriveRouteColorfulOverLay.removeFromMap();// 先移除之前的旧覆盖物面
                mDriveRouteColorfulOverLay.addToMap();// 中间操作过如果有移除和添加的操作在添加一次新图片
                // Fits the whole route first; the animated move that follows then centers on the
                // driver at zoom 19, and that is the view that remains.
                mDriveRouteColorfulOverLay.zoomToSpan();
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps.model.LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()),
                        19f,
                        0,
                        30)));
            }
        } else {
            Log.e(TAG, "路径规划失败,错误码:" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }


    /**
     * 初始化AMaP
     *
     * @param bundle 地图绘制
     */
    private void initAMap(Bundle bundle) {
        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
        // The status Parcelable from startChauffeurTripProcessing; the rest of the setup reads it
        // directly.
        mStatus = getIntent().getParcelableExtra(FLAG_DATA);
        if (mStatus == null) {
            throw new NullPointerException("mStatus must Not be NULL!");
        }
        // The options menu does not exist yet at this point in onCreate, so mMenu is usually null.
        // onCreateOptionsMenu repeats this check when the menu is built.
        if (mStatus.status >= 3 && mMenu != null && mMenu.getItem(0) != null) {
            mMenu.getItem(0).setVisible(false);
        }
        mTripControlApi = ApiService.getInstance().createApiService(ChauffeurControlApi.class);
        initObserver();
        // Type 2 follows arrive, start, finish. Type 3 has no arrive step, so statuses 1 and 2
        // both offer the start action. Any other status leaves the label from the layout.
        if (mStatus.type == 2) {
            switch (mStatus.status) {
                case 1: // 未到达
                    mBottomButton.setText("到达乘客位置");
                    break;
                case 2:  // 已到达
                    mBottomButton.setText("开始代驾");
                    break;
                case 3: // 开始代驾
                    mBottomButton.setText("结束行程");
                    break;
            }
        }else if (mStatus.type == 3) {
            switch (mStatus.status) {
                case 2:// 已经预付款
                    mBottomButton.setText("开始代驾");
                    break;
                case 3: // 开始代驾
                    mBottomButton.setText("结束行程");
                    break;
                case 1:  // 等待乘客付款
                    mBottomButton.setText("开始代驾");
                    break;

            }
        }
        // MapView needs its own onCreate before getMap; the pause, resume, save and destroy calls
        // above forward the rest of its lifecycle.
        mMapView.onCreate(bundle);
        mAMap = mMapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通地图
        mAMap.setTrafficEnabled(true);
        final UiSettings uiSettings = mAMap.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setLogoPosition(1);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        // Set before route searches can run, since the first location fix uses it as the route end
        // while status is below 3.
        mLatLonPointPassengerLocation = new LatLonPoint(mStatus.latitude, mStatus.longitude);
        // Makes this activity the map's location provider, which leads to activate.
        mAMap.setLocationSource(this);//设置监听
        mAMap.setMyLocationType(1);//定位模式
        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_driver_car));
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 显示小蓝点
        // The passenger avatar marker shows only before the trip starts, since after that the
        // passenger is in the car.
        if (mStatus.status < 3) {
            // Loads the avatar at 24 dp square and crops it for the marker. The marker is added
            // later on the main thread, so mUserHeadMarker is null until the load ends.
            Glide.with(this).load(mStatus.passenger.avatar()).asBitmap().error(R.mipmap.ic_placeholder_avatar).into(new SimpleTarget<Bitmap>(CommonUtils.dpToPx(24), CommonUtils.dpToPx(24)) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    mUserHeadMarker = addMarkerToMap(CommonUtils.getCroppedBitmap(resource), new com.amap.api.maps.model.LatLng(mStatus.latitude, mStatus.longitude), mStatus.start);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // On failure Glide hands back the placeholder set by error(), which comes from
                    // a bitmap resource here, so the cast yields its bitmap for the same marker.
                    mUserHeadMarker = addMarkerToMap(((BitmapDrawable) errorDrawable).getBitmap(), new com.amap.api.maps.model.LatLng(mStatus.latitude, mStatus.longitude), mStatus.start);
                }
            });
        }
        // The destination marker is added at every status, with the destination text as its
        // snippet.
        mDestPositionMarker = addMarkerToMap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_passengers_inside_finish), new com.amap.api.maps.model.LatLng(mStatus.latitude2, mStatus.longitude2), mStatus.destination);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        setupRecycleView();
        setupTitle();
    }

    /**
     * 添加Marker
     *
     * @param bitmap 图标
     * @return Marker
     */
    private Marker addMarkerToMap(Bitmap bitmap, final com.amap.api.maps.model.LatLng latLng, final String title) {
        // The title goes in as a snippet with no marker title.
        return mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(latLng)
                .snippet(title));
    }


    private void setupRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // Binds TripStatus items to the head view holder; the start and destination CellModels are
        // rendered by the cells factory.
        mAdapter.bind(TripStatus.class, InnerCityDetailHeadViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Appends the start and destination cells first, then inserts the status at index 0. The
        // final order is head, start, destination.
        mAdapter.appendAll(buildDetailItem(mStatus));
        mAdapter.add(mStatus, 0);
    }

    /**
     * 开始搜索路线规划方案
     */
    final void searchRouteRoad(LatLonPoint mStartPoint,LatLonPoint mEndPoint) {
        // Search results arrive asynchronously in onDriveRouteSearched; the endpoints given here
        // are not kept, and the callback rebuilds them from mStatus.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * Two text cells with icons: pickup address first, then destination address.
     */
    private List<CellModel> buildDetailItem(TripStatus tripStatus) {
        final List<CellModel> cellModels = new ArrayList<>();
        final CellModel startCellModel = CellModel.textCell(tripStatus.start)
                .enabled(true)
                .needDivider(true)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                .build();
        cellModels.add(startCellModel);
        final CellModel endCellModel = CellModel.textCell(tripStatus.destination)
                .enabled(true)
                .needDivider(true)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .build();
        cellModels.add(endCellModel);
        return cellModels;
    }


    /**
     * 设置toolbar顶部栏
     */
    private void setupTitle() {
        // The title goes in a custom text view, and the toolbar's own title is blanked so it does
        // not show twice.
        if (getToolbar() != null && getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
            getToolbar().setTitle("");
            setSupportActionBar(getToolbar());
        }
    }

    final void changeCamera(final CameraUpdate update) {
        // Animates over 1000 ms with no completion callback; a newer call replaces an animation
        // still running.
        mAMap.animateCamera(update, 1000, null);
    }


    @OnClick(R.id.bottom_button)
    public void onClick() {
        // Each case sends the server action that moves the trip to its next status. The reply goes
        // to mTripStatusObserver, which sets the new mStatus, so the next press sends the
        // following action.
        if (mStatus.type == 2) {
            switch (mStatus.status) {
                case 1: // 到达目的地
                    // The request runs on io. doOnSubscribe sits under the main-thread
                    // subscribeOn, so the non-cancelable loading HUD is shown on the UI thread.
                    // onNext dismisses it and onError replaces it.
                    final Subscription subscription = mTripControlApi.arrivedPassengerPosition(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在请求状态...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription);
                    break;
                case 2:  // 开始代驾
                    final Subscription subscription1 = mTripControlApi.startTrip(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在请求状态...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription1);
                    break;
                case 3: // 结束代驾
                    final Subscription subscription2 = mTripControlApi.finishTrip(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在请求状态...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription2);
                    break;
            }
        }else if (mStatus.type == 3) {
            switch (mStatus.status) {
                case 2:// 已经预付款
                // Type 3 starts the trip from status 1 or 2, so waiting for payment and prepaid
                // send the same start request.
                case 1: // 开始代驾
                    final Subscription subscription1 = mTripControlApi.startTrip(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在请求状态...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription1);
                    break;
                case 3: // 结束代驾
                    final Subscription subscription2 = mTripControlApi.finishTrip(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在请求状态...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mTripStatusObserver);
                    addToSubscriptionList(subscription2);
                    break;
            }
        }
    }

    private void initObserver() {
        mTripStatusObserver = new Observer<TripStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is turned into a Message and its text shown. mStatus and the button
                // stay unchanged, so the driver can press again.
                final Message message = Message.handle(e);
                SimpleHUD.showErrorMessage(ChauffeurTripProcessingActivity.this, message.message);
            }

            @Override
            public void onNext(TripStatus tripStatus) {
                // Dismisses the loading HUD before any speech or dialogs. A null status leaves the
                // screen as it was.
                SimpleHUD.dismiss();
                if (tripStatus != null) {
                    // Replaced before the switch, so the route search and later button presses use
                    // the new status.
                    mStatus = tripStatus;
                    if (tripStatus.type == 2) {
                        switch (tripStatus.status) {
                            case 3: // 开始代驾
                                mBaiDuTTSController.speak("开始代驾,请注意行车安全并系好安全带..");
                                mBottomButton.setText("结束行程");
                                if (mMenu != null && mMenu.getItem(0) != null) {
                                    mMenu.getItem(0).setVisible(false);
                                }
                                // The route now runs from the driver to the destination. The
                                // passenger marker is hidden and destroyed, and the cancel menu
                                // item is hidden.
                                if (mDriveRouteColorfulOverLay != null) {
                                    mDriveRouteColorfulOverLay.removeFromMap();
                                }
                                searchRouteRoad(mLatLonPointCurrentPosition,new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
                                if (mUserHeadMarker != null){
                                    mUserHeadMarker.setVisible(false);
                                    mUserHeadMarker.destroy();
                                }
                                break;
                            case 4: //结束程程
                                mBaiDuTTSController.speak("行程已经结束,请确认订单并发送给乘客...");
                                // Status 4 ends the screen: the success HUD's callback finishes
                                // the activity.
                                SimpleHUD.showSuccessMessage(ChauffeurTripProcessingActivity.this, "行程已经完成!", () -> ActivityCompat.finishAfterTransition(ChauffeurTripProcessingActivity.this));
                                break;
                            case 2:  //  已经到达乘客位置
                                mBaiDuTTSController.speak("已到达乘客位置,请耐心等待...");
                                mBottomButton.setText("开始代驾");
                                // Arrival at the pickup clears the route and centers on the driver
                                // at zoom 19.
                                if (mDriveRouteColorfulOverLay != null) {
                                    mDriveRouteColorfulOverLay.removeFromMap();
                                }
                                if (mLatLonPointCurrentPosition != null) {
                                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                            new com.amap.api.maps.model.LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()),
                                            19f,
                                            0,
                                            30)));
                                }
                                break;
                        }
                    }else if(tripStatus.type == 3) {
                        switch (tripStatus.status) {
                            case 3: // 开始代驾
                                mBaiDuTTSController.speak("开始代驾,请系好安全带..");
                                mBottomButton.setText("结束行程");
                                if (mMenu != null && mMenu.getItem(0) != null) {
                                    mMenu.getItem(0).setVisible(false);
                                }
                                if (mDriveRouteColorfulOverLay != null) {
                                    mDriveRouteColorfulOverLay.removeFromMap();
                                }
                                searchRouteRoad(mLatLonPointCurrentPosition,new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
                                if (mUserHeadMarker != null){
                                    mUserHeadMarker.setVisible(false);
                                    mUserHeadMarker.destroy();
                                }
                                break;
                            case 2: // 乘客已经付款
                                mBaiDuTTSController.speak("乘客已经预付款,请开始代驾..");
                                mBottomButton.setText("开始代驾");
                                if (mDriveRouteColorfulOverLay != null) {
                                    mDriveRouteColorfulOverLay.removeFromMap();
                                }
                                if (mLatLonPointCurrentPosition != null) {
                                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                            new com.amap.api.maps.model.LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()),
                                            19f,
                                            0,
                                            30)));
                                }
                                break;
                            case 4: //结束程程
                                mBaiDuTTSController.speak("行程已经结束,请确认订单并发送给乘客...");
                                SimpleHUD.showSuccessMessage(ChauffeurTripProcessingActivity.this, "行程已经完成!", () -> ActivityCompat.finishAfterTransition(ChauffeurTripProcessingActivity.this));
                                break;
                        }
                    }
                }
            }
        };


    }


    @OnClick({R.id.btn_my_position, R.id.btn_navi})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_my_position:
                Log.d(TAG, "缩放等级:" + mAMap.getCameraPosition().zoom);
                final float zoomLevel = mAMap.getCameraPosition().zoom;
                // Zooms in to 18 only if the map is further out; the move that follows, when a fix
                // exists, sets zoom 18 anyway.
                if (zoomLevel < 18f) {
                    changeCamera(CameraUpdateFactory.zoomTo(18f));
                }
                if (mLatLonPointCurrentPosition != null) {
                    // Without a fix yet, the button only adjusts zoom and leaves the map where it
                    // is.
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new com.amap.api.maps.model.LatLng(mLatLonPointCurrentPosition.getLatitude(), mLatLonPointCurrentPosition.getLongitude()),
                            18f,
                            0,
                            30)));
                }
                break;
            case R.id.btn_navi:
                // Uses the external map app when it is installed, otherwise the in-app
                // NavActivity.
                if (CommonUtils.isInstalled(AMAP_MAP_OFFIAL, this)) { //检查有没有安装高德地图,有的话使用指定参数导航
                    Intent intent;
                    // Navigation targets the pickup before the trip starts (status below 3) and
                    // the destination afterwards. The app name, place name and coordinates are
                    // filled into the URI by String.format.
                    if (mStatus.status < 3) {
                        intent = new Intent
                                ( "android.intent.action.VIEW", android.net.Uri.parse(String.format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",getApplicationInfo().name, mStatus.start, mStatus.latitude, mStatus.longitude)));
                    } else {
                        intent = new Intent
                                ( "android.intent.action.VIEW", android.net.Uri.parse(String.format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",getApplicationInfo().name, mStatus.destination, mStatus.latitude2, mStatus.longitude2)));
                    }
                    // Limiting the intent to that package keeps another app that handles the
                    // scheme from taking it. NEW_TASK starts it in its own task.
                    intent.setPackage(AMAP_MAP_OFFIAL);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intent);

                } else {
                    // In-app navigation needs a location fix; before the first fix the button does
                    // nothing.
                    if (mStatus != null && mLatLonPointCurrentPosition != null) {
                        NavActivity.startNav(this, mStatus, mLatLonPointCurrentPosition);
                    }
                }
                break;
        }
    }

    private void bindCancelEvent(){
        // Runs on the main thread for every event posted under this key; it acts only on
        // PushMessage payloads.
        RxBus.getDefault().doOnMainThread("ChauffeurDriverCancel", o -> {
            if (o != null && o instanceof PushMessage) {
                PushMessage<ChauffeurDriverCancel> obj = (PushMessage) o;
                // Compares ids so a cancel push for another trip leaves this screen alone.
                if (obj.data.id == mStatus.id) {
                    mBaiDuTTSController.speak(obj.title);
                    // The push title is spoken, and a blocking dialog tells the driver the order
                    // is void.
                    showCanceledDialog();
                }
            }
        });
    }
    private void  showCanceledDialog (){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_dialog_img);
        builder.setTitle("提醒");
        final View dialogRootView = LayoutInflater.from(this).inflate(R.layout.dialog_driver_cancel, null);
        final TextView submitView = ButterKnife.findById(dialogRootView, R.id.btn_submit);
        final TextView cancelView = ButterKnife.findById(dialogRootView, R.id.btn_cancel);
        final TextView contentView = ButterKnife.findById(dialogRootView, R.id.content);
        contentView.setText("订单已经被乘客取消,行程作废!");

        submitView.setText("确定");
        cancelView.setText("取消");
        builder.setView(dialogRootView);
        final AlertDialog dialog = builder.create();
        // Both buttons finish the screen, since the trip is already cancelled and no choice is
        // left.
        View.OnClickListener close = view -> {
            dialog.dismiss();
            ActivityCompat.finishAfterTransition(this);
        };
        cancelView.setOnClickListener(close);
        submitView.setOnClickListener(close);
        // Not cancelable by back or an outside tap, so one of the two buttons must be pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on an activity that is finishing can fail, so it is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }



    /**
     * 跳转到本页面
     * @param context Context
     * @param queueRecordStatus 队列数据
     */
    public static void startChauffeurTripProcessing(final Context context, TripStatus queueRecordStatus) {
        // Carries the status the screen is built from; without it initAMap throws.
        final Intent intent = new Intent(context, ChauffeurTripProcessingActivity.class);
        intent.putExtra(FLAG_DATA, queueRecordStatus);
        // SINGLE_TOP stops a second copy from stacking when this screen is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }

    /**
     * Back does nothing, so the screen ends only through trip completion, a cancel or the poll's
     * 404.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        // Kept so status changes can hide the cancel item later. Item 0 is assumed to be the
        // menu's cancel action.
        mMenu = menu;
        // A trip that has already started (status 3 or more) cannot be cancelled from this menu.
        if (mStatus != null && mStatus.status >= 3) {
            mMenu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rtnVal;
        // The cancel action opens a confirmation dialog; other items fall through to the base
        // class.
        if (item.getItemId() == R.id.action_cancel) {
            showCancelDialog();
            rtnVal = true;
        } else {
            rtnVal = super.onOptionsItemSelected(item);
        }
        return rtnVal;}

    private void showCancelDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_dialog_img);
        builder.setTitle("提醒");
        final View dialogRootView = LayoutInflater.from(this).inflate(R.layout.dialog_driver_cancel, null);
        final TextView submitView = ButterKnife.findById(dialogRootView, R.id.btn_submit);
        final TextView cancelView = ButterKnife.findById(dialogRootView, R.id.btn_cancel);
        final TextView contentView = ButterKnife.findById(dialogRootView, R.id.content);
        // The penalty text depends on the order type. Other types keep the layout's default text.
        if (mStatus.type == 3) {
            contentView.setText("在订单开始之前10分钟每天可免费取消2次。如果超过十分钟，扣除当前车费的20%。");
        } else if (mStatus.type == 2) {
            contentView.setText("一天可以免费取消2次，如果超过2次则扣除车费的20%。");
        }
        builder.setView(dialogRootView);
        final AlertDialog dialog = builder.create();
        // Dismissing only closes the dialog and leaves the trip active.
        cancelView.setOnClickListener(view -> dialog.dismiss());
        submitView.setOnClickListener(view -> {
            // Sends the cancel request with a non-cancelable HUD. On success the server's message
            // is shown and its callback finishes the screen. On failure the error text is shown
            // and the trip goes on.
            final Subscription subscription = mTripControlApi.cancelChauffeurTrip(mStatus.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(ChauffeurTripProcessingActivity.this, "正在取消行程...", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> SimpleHUD.showSuccessMessage(ChauffeurTripProcessingActivity.this, message.message, () -> {
                dialog.dismiss();
                ActivityCompat.finishAfterTransition(ChauffeurTripProcessingActivity.this);
            }), new ErrorAction() {
                @Override
                protected void call(Message message) {
                    SimpleHUD.showErrorMessage(ChauffeurTripProcessingActivity.this, message.message);
                }
            });
            // The request still goes through addToSubscriptionList like the other actions.
            addToSubscriptionList(subscription);
        });
        // Guards dialog display the same way showCanceledDialog does.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
