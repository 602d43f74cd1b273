/*
 * Shows a passenger the drivers available for a long-distance ride near the current location, and
 * gives a 100-second window to pick one. Location fixes feed loadData, which replaces the adapter
 * rows. It then uses the Handler built in getBill to style the rows as selectable or lock them,
 * depending on how long ago the stored "Time" preference was written. A TimeCount countdown covers
 * what is left of the window: each tick wires the select buttons to the driver-selection call, and
 * when it ends the buttons are locked and a 10-second trip-status poll starts. Push events, the
 * toolbar menu and the polls all query the current trip and open the publish or detail screens,
 * and a 401 reply opens the login screen.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.smartydroid.android.starter.kit.account.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.content.ContentPresenter;
import support.ui.content.EmptyView;
import support.ui.content.ErrorView;
import support.ui.content.ReflectionContentPresenterFactory;
import support.ui.content.RequiresContent;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.LongRideDriverOrderModel;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.LongRideListViewHolder;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.Stroke;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerLongRideApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 长途 列表页.
 */

@RequiresContent
public class LongRideListActivity extends BaseActivity implements AMapLocationListener,
        SwipeRefreshLayout.OnRefreshListener, EmptyView.OnEmptyViewClickListener,
        ErrorView.OnErrorViewClickListener {

    /*
    VARIABLES.
     */
    public static final String ispublish = "ispublish";
    /**
     * Simple class name, compared with the name of the top activity when a "long_accept" event
     * arrives, so the detail screen only opens while this list is in front.
     */
    public static final String TAG = LongRideListActivity.class.getSimpleName();
    /**
     * Created in initAmapLocation and stopped, destroyed and cleared in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * City from the latest successful fix; sent with the coordinates when the driver list is
     * requested.
     */
    private String mLocalCity;
    /**
     * Latest successful fix; stays null until the first one, and loadData does nothing while it is
     * null.
     */
    private LatLng mLatLng;
    private PassengerLongRideApi mTruckApi;

    /**
     * Non-null only while a driver-list request is in flight; loadData uses it to skip overlapping
     * requests and clears it on success or error.
     */
    private Subscription mUpdateSubscription;
    private PassengerCityApi mPassengerCityApi;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Holds the latest driver-selection request started from a row's select button.
     */
    private Subscription subscription;

    private ContentPresenter contentPresenter;

    /**
     * Countdown for the part of the 100-second window that is left; it is created only when
     * getCurrentTimeAndSharedTime finds the window still open, so it can be null.
     */
    private TimeCount mTimeCount;//倒计时
    /**
     * Assigned by getBill; loadData's success path sends it message 3 or 4, so getBill must have
     * run before a list arrives.
     */
    private Handler handler;
    /**
     * The "Time" preferences file, opened by initTime and cleared after a driver is selected.
     */
    private SharedPreferences share;
    //get current system time and the previous time
    private long days;
    private long hours;
    private long minutes;
    private long seconds;
    private TimeCount timeCount;
    private int counter = 0;

    /*
   VIEWS.
    */

    @BindView(R.id.time_over)
    TextView time_over;//选车倒计时
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;

    @BindView(R.id.long_recycler_view)
    RecyclerView mLongRecyclerView;

    @BindView(R.id.long_list_swipe_refresh_layout)
    SwipeRefreshLayout mLongListSwipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before the base onCreate runs. After that come
        // the content presenter, toolbar, list, location updates, push handling, countdown and
        // row-state handler.
        setContentView(R.layout.activity_long_ride_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initEmptyView();
        initToolbar();
        setupRecycleView();
        initAmapLocation();
        //开始接收订单
        receiveRxEvent();

        // Starts the countdown only if less than 100 seconds have passed since the stored time.
        getCurrentTimeAndSharedTime();
        setListener();
    }

    /**
     * Only builds the row-state Handler.
     */
    private void setListener() {
        //创建更新列表按钮状态的Handler
        getBill();
    }

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    /**
     * Besides the two API services, sets up the content presenter that swaps the recycler view
     * with loading, empty and error views inside the container; empty and error views both retry
     * through loadData.
     */
    private void initEmptyView() {
        mTruckApi = ApiService.getInstance().createApiService(PassengerLongRideApi.class);

        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);

        ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
        assert factory != null;

        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(this);
        contentPresenter.attachContainer(mSupportUiContentContainer);
        contentPresenter.attachContentView(mLongRecyclerView);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildErrorImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildErrorTitle("网络连接错误");
        contentPresenter.buildEmptyImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildEmptyTitle("暂时没有行程");
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void startLongDrive(Activity activity) {
        Intent intent = new Intent(activity, LongRideListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Uses the last known location; before the first fix this only stops the spinner.
        if (mLatLng == null) {
            mLongListSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadData(mLatLng, false);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 updates the position and city and reloads the list. A
        // failed fix is only logged, and a null one is ignored.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mLocalCity = aMapLocation.getCity();

            // With updates every 30 seconds this reloads the list on each fix, unless the previous
            // request is still running.
            loadData(mLatLng, false);

        } else if (aMapLocation != null) {
            LogUtils.d(TAG, "定位接收到异常," + "错误码:" + aMapLocation.getErrorCode() +
                    "错误信息:" + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void onEmptyViewClick(View view) {

        // Retries with the last fix; nothing happens if there is none yet.
        loadData(mLatLng, false);
    }

    @Override
    public void onErrorViewClick(View view) {

        loadData(mLatLng, false);
    }


    private void setupRecycleView() {

        mLongListSwipeRefreshLayout.setOnRefreshListener(this);

        mLongListSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light);


        // Rows are LongRideDriverOrderModel items shown by LongRideListViewHolder, and the handler
        // and timer cast both to these types.
        mAdapter = new EasyRecyclerAdapter(this);

        mAdapter.bind(LongRideDriverOrderModel.class, LongRideListViewHolder.class);

        mLongRecyclerView.setHasFixedSize(true);

        mLongRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());

        mLongRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Listens on the main thread for "long_accept" bus events. For a PushMessage it fetches the
     * trip detail by the pushed stroke id; other event objects are ignored.
     */
    private void receiveRxEvent() {
        RxBus.getDefault()
                .doOnMainThread("long_accept", o -> {
                    if (o instanceof PushMessage) {
                        PushMessage<Stroke> strokePushMessage = (PushMessage<Stroke>) o;
                        Subscription subscription = mPassengerCityApi.getTripDetail(strokePushMessage.data.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(passengerOrder -> {

                                    // The detail screen is opened, the text-to-speech line spoken
                                    // and this screen finished only while this activity is on top;
                                    // otherwise the fetched order is dropped.
                                    if (PassengersUtils.getTopActivity(this).equals(TAG)) {
                                        LongRideOrderDetailActivity.startLongRideOrderDetail(this, passengerOrder);
                                        BaiDuTTSController.getInstance(this).speak("有司机已经接受订单");
                                        finish();
                                    }
                                }, new ErrorAction() {
                                    @Override
                                    protected void call(Message message) {
                                        SimpleHUD.showErrorMessage(LongRideListActivity.this, message.message);
                                        // A 401 also shows a toast and opens the login screen with
                                        // FLAG_ACTIVITY_SINGLE_TOP.
                                        if (message.statusCode == 401) {
                                            Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        addToSubscriptionList(subscription);
                    }
                });
    }

    private void initToolbar() {
        // Nothing is set up when the base activity gives no toolbar or title view.
        if (getToolbar() == null || getTitleTextView() == null) {
            return;
        }

        getToolbar().setTitle("");

        getToolbar().setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        getToolbar().setNavigationOnClickListener(v -> {
            ActivityCompat.finishAfterTransition(LongRideListActivity.this);
        });
        getTitleTextView().setText("推荐司机");
        getToolbar().inflateMenu(R.menu.menu_order);
        // Any menu item runs getOrder. Returning false reports the click as not handled.
        getToolbar().setOnMenuItemClickListener(item -> {
            getOrder();
            return false;
        });
    }

    /**
     * Total elapsed seconds. For example, 0 days, 0 hours, 1 minute and 10 seconds give
     * (0*60+1)*60+10 = 70.
     */
    private long elapsedSeconds() {
        return ((days * 24 + hours) * 60 + minutes) * 60 + seconds;
    }

    public void getCurrentTimeAndSharedTime() {

        initTime();

        // The 100-second selection window is measured from the "Time" value stored in the "Time"
        // preferences file; days, hours, minutes and seconds of the elapsed time are all counted.
        if (elapsedSeconds() < 100) {
            // Here days and hours are always 0, since elapsed time is under 100 seconds, so
            // minutes*60+seconds is the full elapsed time. For 70 elapsed seconds the timer runs
            // for (100-70)*1000 = 30000 ms.
            long time = (100 - (minutes * 60 + seconds)) * 1000;
            //初始化并启动计时器
            mTimeCount = new TimeCount(time, 1000);
            mTimeCount.start();// 开始计时

        }
    }

    /**
     * Both times go through the same second-precision format, so sub-second parts are dropped
     * before the difference is taken. If no "Time" value is stored, the default is the current
     * time and every component is 0. If parsing fails, the fields keep their previous values.
     */
    private void initTime() {
        //得到当前的时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String currentTime = df.format(curDate);
        //read the SharedPreferences
        share = getSharedPreferences("Time", 0);
        String beforTime = share.getString("Time", currentTime);
        try {
            Date d1 = df.parse(beforTime);
            // Example: stored 10:00:00 and now 10:01:10 give diff = 70000 ms, so days 0, hours 0,
            // minutes 70000/60000 = 1, and seconds (70000-60000)/1000 = 10.
            long diff = df.parse(currentTime).getTime() - d1.getTime();
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * @description：获取当前用户正在处理的行程（发单，派单， 行程中）
     */
    public void getOrder() {
        // Looks up the trip the user is handling. Status 0 opens the publish screen, a status
        // above 0 opens the detail screen, and a negative status does nothing.
        Subscription subscription = mPassengerCityApi.getCurrentStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在获取行程", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerOrder -> {
                    SimpleHUD.dismiss();
                    if (passengerOrder.status == 0) {
                        //发单/派单 页面
                        LongRideOrderPublishActivity.startLongRideOrderPublish(this, passengerOrder);
                    }
                    if (passengerOrder.status > 0) {
                        //行程进行中
                        LongRideOrderDetailActivity.startLongRideOrderDetail(this, passengerOrder);
                    }

                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        // A 404 opens the long-ride publish screen with a null order; a 401 shows
                        // a toast and opens login.
                        if (message.statusCode == 404) {
                            LongRidePublishActivity.startLongRidePublish(LongRideListActivity.this, null);
                        } else if (message.statusCode == 401) {
                            Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * @description：创建Handler：3 时列表按钮为可选样式，4 时列表设置为不可点击
     */
    @SuppressLint("HandlerLeak")
    public void getBill() {
        // what 3 marks visible rows as selectable: a 2px stroke and text in the "status" colour.
        // It adds no click listener; TimeCount.onTick adds those each second. what 4 locks visible
        // rows: it removes the listener and uses a 1px stroke and text in the "time" colour. Other
        // message codes do nothing.
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 3) {
                    if (mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            // Row i's holder is taken by its adapter position; a row that is not
                            // laid out (off the screen) has none and is skipped.
                            LongRideListViewHolder holder = (LongRideListViewHolder) mLongRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder == null) continue;
                            // The select button's background must be a GradientDrawable, or this
                            // cast throws.
                            GradientDrawable gradientDrawable = (GradientDrawable) holder.select_diver.getBackground();
                            gradientDrawable.setStroke(2, getResources().getColor(R.color.status));
                            holder.select_diver.setTextColor(getResources().getColor(R.color.status));
                        }
                    }
                }
                if (msg.what == 4) {
                    if (mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            LongRideDriverOrderModel model = (LongRideDriverOrderModel) mAdapter.get(i);
                            LongRideListViewHolder holder = (LongRideListViewHolder) mLongRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder == null) continue;
                            holder.select_diver.setOnClickListener(null);
                            holder.select_diver.setTextColor(getResources().getColor(R.color.time));
                            GradientDrawable gradientDrawable = (GradientDrawable) holder.select_diver.getBackground();
                            gradientDrawable.setStroke(1, getResources().getColor(R.color.time));
                        }
                    }
                }
            }
        };
    }


    /**
     * Returns at once with no position or with a request already running. Otherwise the request
     * sends the city and coordinates, shows the refresh spinner when subscribed, and also shows
     * the load view when isinit is true.
     */
    private void loadData(LatLng latLng, boolean isinit) {
        if (latLng == null || (mUpdateSubscription != null && !mUpdateSubscription.isUnsubscribed())) {
            return;
        }
        mUpdateSubscription = mTruckApi.getDriverList(mLocalCity, latLng.longitude, latLng.latitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mLongListSwipeRefreshLayout.setRefreshing(true);
                    if (isinit) {
                        contentPresenter.displayLoadView();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListData -> {
                    mLongListSwipeRefreshLayout.setRefreshing(false);
                    // Each successful reload replaces the rows the adapter holds.
                    mAdapter.clear();
                    mAdapter.addAll(mListData);
                    // Clearing the in-flight marker lets the next refresh, fix or retry start a
                    // new request.
                    mUpdateSubscription.unsubscribe();
                    mUpdateSubscription = null;

                    if (mListData.size() > 0) {
                        contentPresenter.displayContentView();
                        // Elapsed time is measured again so rows loaded after the window closed
                        // come up locked. For example, 120 seconds elapsed sends message 4 and
                        // sets the waiting text.
                        initTime();
                        //时间超过100s,列表不可点击
                        if (elapsedSeconds() < 100) {
                            android.os.Message message = new android.os.Message();
                            message.what = 3;
                            handler.sendMessage(message);
                        } else {
                            android.os.Message message = new android.os.Message();
                            message.what = 4;
                            handler.sendMessage(message);
                            time_over.setText("请等待司机接单");
                        }
                    } else {
                        // An empty result shows the empty view; the adapter has already been
                        // cleared.
                        contentPresenter.displayEmptyView();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        mLongListSwipeRefreshLayout.setRefreshing(false);
                        LogUtils.d(TAG, message.statusCode + "     " + message.message);
                        SimpleHUD.showErrorMessage(LongRideListActivity.this, message.message);
                        // The error path also clears the marker so a retry can run, then shows the
                        // error view; a 401 additionally opens login.
                        mUpdateSubscription.unsubscribe();
                        mUpdateSubscription = null;
                        contentPresenter.displayErrorView();
                        if (message.statusCode == 401) {
                            Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * @description：每10秒查询一次当前行程状态
     */
    private void getOkOrder() {
        // The first tick comes 10 seconds after subscribing, then one every 10 seconds. Each tick
        // runs onLongRideClickAgain, so the loading HUD shows every 10 seconds. The subscription
        // is added to the base activity's list.
        Subscription s = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    onLongRideClickAgain();
                }, throwable -> {
                    Log.v("isook", throwable.toString());
                });
        addToSubscriptionList(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeCount is null when the window had already passed at start-up.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Updates are stopped before the client is destroyed, and the field is cleared afterwards.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    private void initAmapLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption ClientOption = new AMapLocationClientOption();

        mLocationClient.setLocationListener(this);

        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // High-accuracy fixes every 30 seconds, repeating rather than once; each one arrives in
        // onLocationChanged.
        ClientOption.setInterval(30 * 1000);
        ClientOption.setOnceLocation(false);
        mLocationClient.setLocationOption(ClientOption);
        mLocationClient.startLocation();

    }


    /**
     * @description：在列表页选择司机成功后，查询当前行程，派单成功则进入订单详情
     */
    public void onLongRideClick() {
        // Runs only when logged in. It opens the detail screen and finishes when the trip's type
        // is 1, 6 or 7, the user is not the driver and the status is 1, 2 or 3; any other
        // combination changes nothing.
        if (AccountManager.isLogin()) {
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求数据", false))
                    .subscribe(passengerOrder -> {
                        SimpleHUD.dismiss();
                        //长途页进入详情页的判定条件
                        if ((passengerOrder.type == 1 || passengerOrder.type == 6 || passengerOrder.type == 7)
                                && (!passengerOrder.isDriver)) {
                            switch (passengerOrder.status) {
                                case 1:
                                case 2:
                                case 3:
                                    //派单成功
                                    LongRideOrderDetailActivity.startLongRideOrderDetail(this, passengerOrder);
                                    finish();
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.dismiss();
                            if (message.statusCode == 404) {
                                LongRidePublishActivity.startLongRidePublish(LongRideListActivity.this, null);
                            } else if (message.statusCode == 401) {
                                Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        }
    }

    /**
     * @description：再次查询当前行程，司机已接单则播报并进入订单详情
     */
    public void onLongRideClickAgain() {
        // The same check as onLongRideClick, run by the 10-second poll. On a match it also speaks
        // a notice before opening the detail screen, and a 404 is ignored.
        if (AccountManager.isLogin()) {
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求数据", false))
                    .subscribe(passengerOrder -> {
                        SimpleHUD.dismiss();
                        //长途页进入详情页的判定条件
                        if ((passengerOrder.type == 1 || passengerOrder.type == 6 || passengerOrder.type == 7)
                                && (!passengerOrder.isDriver)) {
                            switch (passengerOrder.status) {
                                case 1:
                                case 2:
                                case 3:
                                    BaiDuTTSController.getInstance(this).speak("有司机已经接受订单");
                                    finish();
                                    //派单成功
                                    LongRideOrderDetailActivity.startLongRideOrderDetail(this, passengerOrder);
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.dismiss();
                            if (message.statusCode == 404) {

                            } else if (message.statusCode == 401) {
                                Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        }
    }


    /**
     * Runs on the main thread. Each tick updates the countdown text and wires the select buttons
     * of rows on screen, and the finish locks the rows and starts polling.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // The text changes to the waiting message, the rows on screen are locked as in handler
            // message 4, and then the 10-second poll starts.
            time_over.setText("请等待司机接单");

            if (mAdapter.getItemCount() > 0) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    LongRideDriverOrderModel model = (LongRideDriverOrderModel) mAdapter.get(i);
                    LongRideListViewHolder holder = (LongRideListViewHolder) mLongRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    holder.select_diver.setOnClickListener(null);
                    holder.select_diver.setTextColor(getResources().getColor(R.color.time));
                    GradientDrawable gradientDrawable = (GradientDrawable) holder.select_diver.getBackground();
                    gradientDrawable.setStroke(1, getResources().getColor(R.color.time));
                }
            }
            //每10s定时，看是否已被接单
            getOkOrder();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 29999 ms left shows 29.
            time_over.setClickable(false);
            time_over.setText("选车倒计时:" + millisUntilFinished / 1000 + "秒");

            // Listeners are set again on every tick, so a row that scrolls into view gets a
            // working button within about one second.
            if (mAdapter.getItemCount() > 0) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    LongRideDriverOrderModel driverOrderModel = (LongRideDriverOrderModel) mAdapter.get(i);
                    LongRideListViewHolder holder = (LongRideListViewHolder) mLongRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    holder.select_diver.setOnClickListener(v -> {
                        // The row's model is captured when the listener is set, so the click
                        // selects that row's driver by id.
                        subscription = mTruckApi.selectDriver(driverOrderModel.id)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(LongRideListActivity.this, "正在联系司机", false))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(message -> {
                                    SimpleHUD.dismiss();
                                    // After any successful response the countdown is hidden and
                                    // the whole "Time" file is cleared, so a later initTime falls
                                    // back to the current time. Only statusCode 200 finishes this
                                    // screen and checks the trip status.
                                    time_over.setVisibility(View.GONE);
                                    share.edit().clear().commit();
                                    if (message.statusCode == 200) {
                                        finish();
                                        onLongRideClick();
                                    }
                                }, new ErrorAction() {
                                    @Override
                                    protected void call(Message message) {
                                        // On failure the HUD is replaced by the error message; the
                                        // countdown and stored time are left alone, and a 401
                                        // opens login.
                                        SimpleHUD.dismiss();
                                        SimpleHUD.showErrorMessage(LongRideListActivity.this, message.message);
                                        if (message.statusCode == 401) {
                                            Toast.makeText(LongRideListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(LongRideListActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        addToSubscriptionList(subscription);
                    });
                }
            }
        }
    }
}
