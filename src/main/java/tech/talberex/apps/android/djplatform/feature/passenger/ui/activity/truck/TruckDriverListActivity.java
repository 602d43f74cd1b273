/*
 * Shows recommended truck drivers near the passenger and gives a limited window for choosing one.
 * Each successful AMap fix, arriving every 30 seconds, feeds loadData, which fetches the list and
 * styles the rows' select buttons through mHandler. The styling depends on the seconds elapsed
 * since the time saved under "truckTime" in SharedPreferences. initTIme computes that elapsed time
 * into the shared days/hours/minutes/seconds fields. getCurrentTimeAndSharedTime and loadData then
 * compare it with a 100-second window. A TimeCount runs for the rest of that window and wires each
 * button to selectDriver; a "truck_init" RxBus push moves on to TruckPreTaxiActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.content.ContentPresenter;
import support.ui.content.EmptyView;
import support.ui.content.ErrorView;
import support.ui.content.ReflectionContentPresenterFactory;
import support.ui.content.RequiresContent;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckList;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.TruckListViewHolder;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.Stroke;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 描述:   推荐司机
 */

@RequiresContent
public class TruckDriverListActivity extends BaseActivity implements AMapLocationListener, SwipeRefreshLayout.OnRefreshListener
        , EmptyView.OnEmptyViewClickListener, ErrorView.OnErrorViewClickListener,
        EasyViewHolder.OnItemClickListener {
    /**
     * Intent extra key that startTruckDriverList uses to pass the id.
     */
    public static final String TRUCK_ID = "truck_id";
    public static final String TAG = TruckDriverListActivity.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ReflectionContentPresenterFactory mFactory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    ContentPresenter contentPresenter;
    private AMapLocationClient mLocationClient;
    private LatLng mLatLng;
    private EasyRecyclerAdapter mAdapter;
    private Subscription mSubscription;
    private PassengerCityApi mPassengerCityApi;
    private PassengerTruckApi mTruckApi;
    private BaiDuTTSController mBaiDuTTSController;
    private PassengerTruckApi  mPassengerTruckApi;

    /**
     * 倒计时
     */
    private TimeCount mTimeCount;

    /**
     * Assigned together with mSubscription when a driver is selected.
     */
    private Subscription Subscription;

    /**
     * 保存sharePrefs中传输过来的数据
     */
    private SharedPreferences share;

    /**
     * Shows the remaining seconds while the window is open, and the waiting text once it has
     * closed.
     */
    @BindView(R.id.count_down)
    TextView count_dowm;

    /**
     * Created in setSelectDriverUi. Message 1 makes the select buttons look active; message 2
     * greys them out and removes their click listeners.
     */
    private Handler mHandler;

    /**
     * Guards loadData: a new request starts only when this is null or unsubscribed, so location
     * fixes and refreshes never overlap a request in flight.
     */
    private Subscription mUpdateSubscription;

    /**
     * Holds the last button background restyled when the buttons are greyed out.
     */
    private GradientDrawable gradientDrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initEmptyView and setupRecycleView, because both use the
        // bound views. Location starts after the adapter and mTruckApi exist, because every fix
        // calls loadData. mHandler, which loadData's success path posts to, is only created by
        // setListener at the end.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_driver_list);
        ButterKnife.bind(this);
        init();
        initEmptyView();
        initToolbar();
        setupRecycleView();
        initAmapLocation();
        receiveRxEvent();
        getCurrentTimeAndSharedTime();
        setListener();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        setSelectDriverUi();
    }

    /**
     * 初始化
     */
    private void init() {
        // mPassengerCityApi serves the status query in goWhere; loads and selections use
        // mTruckApi, created in setupRecycleView.
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        mPassengerTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
    }

    /**
     * 接收RxBus事件
     */
    private void receiveRxEvent() {
        mBaiDuTTSController = BaiDuTTSController.getInstance(this);
        // A PushMessage carrying a Stroke means the trip has moved on. The activity opens
        // TruckPreTaxiActivity with the stroke id and closes itself; other event types are
        // ignored.
        RxBus.getDefault().doOnMainThread("truck_init", o -> {
            if (o instanceof PushMessage) {
                PushMessage<Stroke> strokePushMessage = (PushMessage<Stroke>) o;
                TruckPreTaxiActivity.startTruckPre(this, strokePushMessage.data.id);
                finish();
            }
        });
    }

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    private void initToolbar() {
        // Leaves the toolbar untouched if the layout lacks either view.
        if (getToolbar() == null || getTitleTextView() == null) {
            return;
        }
        getToolbar().setTitle("");
        getToolbar().setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        setSupportActionBar(getToolbar());
        getToolbar().setNavigationOnClickListener(v -> {
            ActivityCompat.finishAfterTransition(TruckDriverListActivity.this);
        });
        getTitleTextView().setText("推荐司机");
    }

    private void initEmptyView() {
        // The presenter swaps the recycler view with the load, empty and error views inside the
        // container. Clicking the empty or error view reloads through the listeners set here.
        contentPresenter = mFactory.createContentPresenter();
        contentPresenter.onCreate(this);
        contentPresenter.attachContainer(mSupportUiContentContainer);
        contentPresenter.attachContentView(mRecyclerView);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildErrorImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildErrorTitle("网络连接错误");
        contentPresenter.buildEmptyImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildEmptyTitle("暂时没有行程");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is AMap's success value. Each good fix replaces mLatLng and triggers
        // a reload; failed fixes are only logged and keep the previous position.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            loadData(mLatLng, false);
        } else {
            if (aMapLocation != null) {
                LogUtils.d(TAG, "定位接收到异常,错误码:" + aMapLocation.getErrorCode() + "错误信息:" + aMapLocation.getErrorInfo());
            }
        }
    }

    private void initAmapLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption ClientOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        // Continuous high-accuracy tracking every 30 seconds, so the list is re-queried about
        // twice a minute while the activity lives.
        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        ClientOption.setInterval(30000);
        //设置为连续定位
        ClientOption.setOnceLocation(false);

        mLocationClient.setLocationOption(ClientOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onRefresh() {
        // Reuses the last fix. Until the first fix arrives, mLatLng is null and only the spinner
        // is stopped.
        if (mLatLng == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadData(mLatLng, false);
    }

    @Override
    public void onEmptyViewClick(View view) {
        loadData(mLatLng, false);
    }

    @Override
    public void onErrorViewClick(View view) {
        loadData(mLatLng, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (mUpdateSubscription != null) {
            mUpdateSubscription.unsubscribe();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mLocationClient.stopLocation();
        // Releases the location client and drops the reference.
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    private void setupRecycleView() {
        mTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light);
        // Rows are TruckList items rendered by TruckListViewHolder; the horizontal decoration
        // draws the dividers between them.
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.bind(TruckList.class, TruckListViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6")).sizeResId(R.dimen.divider_height).build());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shared result of initTIme: the time since the saved "truckTime", split into parts. All
     * parts together take part in the 100-second window checks.
     */
    private long days;
    private long hours;
    private long minutes;
    private long seconds;

    private long elapsedSeconds() {
        return ((days * 24 + hours) * 60 + minutes) * 60 + seconds;
    }

    private void loadData(LatLng latLng, boolean isinit) {
        // Does nothing without a position, or while an earlier request is still pending.
        if (latLng != null && (mUpdateSubscription == null || mUpdateSubscription.isUnsubscribed())) {

            // The API takes longitude before latitude. The work runs on the io scheduler and
            // results are delivered on the main thread.
            mUpdateSubscription = mTruckApi.getTruckList(latLng.longitude, latLng.latitude, 1)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        mSwipeRefreshLayout.setRefreshing(true);
                        // The full-screen load view appears only when isinit is true; every caller
                        // shown passes false, so only the swipe spinner is shown.
                        if (isinit) {
                            contentPresenter.displayLoadView();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListData -> {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Fetched items replace the adapter's contents.
                        mAdapter.clear();
                        mAdapter.addAll(mListData);
                        //去订阅
                        mUpdateSubscription.unsubscribe();
                        mUpdateSubscription = null;
                        if (mListData.size() > 0) {
                            contentPresenter.displayContentView();
                            initTIme();
                            // Re-reads the elapsed time, so the button style matches the countdown
                            // state. Example: saved 10:00:00, now 10:01:05 gives 1 minute 5
                            // seconds, and 65 < 100 sends message 1. At 10:01:45, 105 seconds
                            // sends message 2 and shows the waiting text.
                            if (elapsedSeconds() < 100){
                                android.os.Message message = new android.os.Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }else {
                                android.os.Message message = new android.os.Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                                count_dowm.setText("请等待司机接单");
                            }
                        } else {
                            contentPresenter.displayEmptyView();
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            SimpleHUD.showErrorMessage(TruckDriverListActivity.this, message.message);
                            // A 401 status also opens the login screen; the error view is still
                            // shown afterwards.
                            if (message.statusCode == 401) {
                                Toast.makeText(TruckDriverListActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TruckDriverListActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                            // Clears the guard just as the success path does, so a later refresh
                            // can retry.
                            mUpdateSubscription.unsubscribe();
                            mUpdateSubscription = null;
                            contentPresenter.displayErrorView();
                        }
                    });

        }
    }

    /**
     * Row taps do nothing; a driver is chosen only through the select button wired in
     * TimeCount.onTick.
     */
    @Override
    public void onItemClick(int position, View v) {

    }


    public static void startTruckDriverList(AppCompatActivity activity, int id) {
        Intent intent = new Intent(activity, TruckDriverListActivity.class);
        intent.putExtra(TRUCK_ID, id);
        activity.startActivity(intent);
    }

    /**
     * 播放文字
     */
    public synchronized void speak(String text) {
        if (null != mBaiDuTTSController) {
            mBaiDuTTSController.speak(text);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_driver_truck, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item runs the status lookup.
        goWhere();
        return super.onOptionsItemSelected(item);
    }

    private void goWhere() {
        // The first subscribeOn puts the request on io. doOnSubscribe sits upstream of the
        // main-thread subscribeOn, so the loading HUD is shown on the main thread.
        Subscription subscription = mPassengerCityApi.getCurrentStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在请求状态...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    SimpleHUD.dismiss();
                    if (null != tripStatus) {
                        Log.v(" ", "" + tripStatus);
                        // Only a type 4 trip in status 0 navigates, to TruckMyPublishActivity with
                        // the trip id; other statuses just dismiss the HUD.
                        if (tripStatus.type == 4) {
                            switch (tripStatus.status) {
                                case 0:
                                    TruckMyPublishActivity.startMyTruckPublish(this, tripStatus.id);
                                    break;
                                default:

                                    break;
                            }
                        }

                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(TruckDriverListActivity.this, message.message);
                    }
                });
        // Registered through the base activity's subscription list rather than kept in a field.
        addToSubscriptionList(subscription);
    }

    /**
     * 获取当前时间和sharePrefs中的时间来比较时间差
     */
    public void getCurrentTimeAndSharedTime() {
        // Starts the countdown only inside the 100-second window, for whatever remains of it.
        // Example: 65 seconds elapsed gives (100 - 65) * 1000 = 35000 ms, ticking once per second.
        // Past the window, no timer starts.
        long timeNeed;
        initTIme();
        if (elapsedSeconds() < 100){
            timeNeed = (100 - elapsedSeconds()) * 1000;
            mTimeCount = new TimeCount(timeNeed, 1000);
            mTimeCount.start();
        }
    }

    /**
     * 初始化sharePrefs和当前的时间
     */
    private void initTIme() {
        // 获取当前时间  *代表小时为24制
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both times pass through the same second-precision format, so the difference is always a
        // whole number of seconds.
        Date curDate = new Date(System.currentTimeMillis());
        String mCurrentTime = df.format(curDate);
        share = this.getSharedPreferences("truckTime", MODE_PRIVATE);
        // With no saved time, the current time is the default, the difference is zero, and the
        // full 100-second window applies.
        String mBeforTime = share.getString("truckTime", mCurrentTime);
        System.out.println("时间" + mBeforTime);
        System.out.println("时间" + mCurrentTime);
        try {
            Date d1 = df.parse(mBeforTime);
            Date d2 = df.parse(mCurrentTime);
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            // Splits the milliseconds into parts. Example: a 3725000 ms difference gives 0 days, 1
            // hour, 2 minutes and 5 seconds.
            days = diff / (1000 * 60 * 60 * 24);

            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff - days * (1000* 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        } catch (ParseException e) {
            // If the saved string does not parse, the four fields keep their earlier values, zero
            // before the first successful parse.
            e.printStackTrace();
        }
    }

    /**
     * 改变按钮UI界面
     */
    public void setSelectDriverUi() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Rows are reached by adapter position; rows without an attached view holder are
                // skipped.
                if (msg.what == 2) {
                    if (mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            TruckList truckList = (TruckList) mAdapter.get(i);
                            TruckListViewHolder holder = (TruckListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder == null) continue;
                            // Removing the listener means tapping a greyed button no longer
                            // selects anyone.
                            holder.selectDriver.setOnClickListener(null);
                            holder.selectDriver.setTextColor(getResources().getColor(R.color.time));
                            gradientDrawable = (GradientDrawable) holder.selectDriver.getBackground();
                            gradientDrawable.setStroke(1, getResources().getColor(R.color.time));
                        }
                    }
                }else if (msg.what == 1){
                    if (mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            TruckListViewHolder holder = (TruckListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder == null) continue;
                            GradientDrawable gradientDrawable = (GradientDrawable) holder.selectDriver.getBackground();
                            // Message 1 only restyles: a 2px stroke and text in the status colour.
                            // Click listeners come from TimeCount.onTick.
                            gradientDrawable.setStroke(2, getResources().getColor(R.color.status));
                            holder.selectDriver.setTextColor(getResources().getColor(R.color.status));
                        }
                    }
                }
            }
        };
    }

    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // At the end of the window, the buttons get the same greyed look and disabled clicks
            // as message 2.
            count_dowm.setText("请等待司机接单");
            if (mAdapter.getItemCount() > 0) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    TruckList truckList = (TruckList) mAdapter.get(i);
                    TruckListViewHolder holder = (TruckListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    holder.selectDriver.setOnClickListener(null);
                    holder.selectDriver.setTextColor(getResources().getColor(R.color.time));
                    gradientDrawable = (GradientDrawable) holder.selectDriver.getBackground();
                    gradientDrawable.setStroke(1, getResources().getColor(R.color.time));
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            count_dowm.setClickable(false);
            // Shows whole seconds left; integer division makes 34999 ms read as 34.
            count_dowm.setText("选车倒计时:" + millisUntilFinished / 1000 + "秒");
            if (mAdapter.getItemCount() > 0) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    TruckList truckList = (TruckList) mAdapter.get(i);
                    TruckListViewHolder holder = (TruckListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    // Listeners are re-attached on every tick, each capturing its own row's
                    // TruckList, so the buttons stay live for the whole window.
                    holder.selectDriver.setOnClickListener(view -> {
                        // doOnSubscribe comes before the main-thread subscribeOn, so the
                        // "contacting driver" HUD is shown on the main thread while the call runs
                        // on io; the answer is handled on the main thread, as it touches views.
                        mSubscription = Subscription = mTruckApi.selectDriver(truckList.id)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(TruckDriverListActivity.this,
                                        "正在联系司机", false))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Message>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed selection also closes the screen, after
                                        // dismissing the HUD.
                                        SimpleHUD.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onNext(Message message) {
                                        count_dowm.setVisibility(View.GONE);
                                        SimpleHUD.dismiss();
                                        // Clearing the preferences removes the saved "truckTime",
                                        // so a later list starts with a fresh 100-second window.
                                        share.edit().clear().commit();
                                        finish();
                                    }
                                });

                    });
                }

            }
        }
    }

}
