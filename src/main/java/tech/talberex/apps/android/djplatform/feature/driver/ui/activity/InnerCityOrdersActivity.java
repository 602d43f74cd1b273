/*
 * Runs the driver's inner-city order screen: it switches order taking on or off, polls the server
 * with the driver's position and lets the driver grab an offered trip. onCreate takes a single
 * AMap fix into lat/log, builds the API, reads the "is_working" extra to start or stop
 * DriverLocationUploadService, and subscribes to three RxBus streams that can each set mPushTripId
 * or change the working UI. While the begin button reads "停止接单", runnable sends the position every
 * 10 s until a trip id comes back, then stops. submitTrip accepts mPushTripId once per tap,
 * guarded by mClickFlag, and either opens the trip detail or resets state and resumes polling.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.skyfishjy.library.RippleBackground;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.AcceptTripApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.service.DriverLocationUploadService;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.PushMessageInnerCityTrip;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.rxbus.DriverUploadLocationEventMsg;
import tech.talberex.apps.android.djplatform.rxbus.RequestInnerCityTrip;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.utils.CommonUtils;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;

/**
 * 城市内订单
 */
public class InnerCityOrdersActivity extends BaseActivity {

    private static final String TAG = InnerCityOrdersActivity.class.getSimpleName();
    /**
     * Last non-zero coordinates from the location callback; they stay 0.0 until the first fix
     * arrives, so a poll that runs earlier sends 0.0, 0.0.
     */
    double lat, log;
    //订单id
    int mPushTripId;
    //TTS朗读
    private BaiDuTTSController mBaiDuTTSController;
    //去重
    private boolean mClickFlag;
    //一定要初始化
    AcceptTripApi mAcceptTripApi;
    @BindView(R.id.orders_summary)
    TextView mOrdersSummary;
    @BindView(R.id.orders_container)
    RippleBackground mOrdersContainer;
    @BindView(R.id.orders_btn_begin)
    AppCompatButton mOrdersBtnBegin;
    @BindView(R.id.orders_btn_submit)
    AppCompatButton mOrdersBtnSubmit;

    /**
     * Created while the activity is built on the main thread, so posted runnables and their UI
     * updates run on the main looper; onDestroy clears it.
     */
    Handler handler = new Handler();
    // Request of the current poll cycle, if any.
    Subscription mPollSubscription;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * One poll cycle. It reposts itself 10 s later on an empty result, on any error and on a
     * thrown exception, and stops only when a trip id arrives, after which submitTrip or start
     * must post it again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Arguments go longitude first, then latitude.
                mPollSubscription = mAcceptTripApi.sendDriverPosition(log, lat)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(passengerId -> {
                            //将司机定位发送给后台并获取后台的人上车点id
                            if (passengerId != null && !passengerId.equals("")) {
                                //提示页面有新的单子
                                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_submit);
                                // The returned object's id becomes the trip that submitTrip will
                                // accept; the submit button background switched above marks it as
                                // available.
                                mPushTripId = passengerId.id;
                                BaiDuTTSController.getInstance(InnerCityOrdersActivity.this).speak("有新的订单");
                                // Drops any copy still queued, so no further poll runs while a
                                // trip is on offer.
                                handler.removeCallbacks(runnable);
                            } else {
                                //无乘客需要详情，定时发送定位信息给后台
                                handler.postDelayed(runnable, 10000);
                            }
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                // A 401 also opens LoginActivity, but the poll below is still
                                // rescheduled, so polling goes on behind the login screen.
                                if (message.statusCode == 401) {
                                    Toast.makeText(InnerCityOrdersActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(InnerCityOrdersActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                                //无乘客需要详情，定时发送定位信息给后台
                                handler.postDelayed(runnable, 10000);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Keeps the loop alive when building or subscribing to the request throws before
                // any callback runs.
                handler.postDelayed(runnable, 10000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_inner_city_orders);
        // initAmap starts the one-shot fix and creates mLocationListener, which is only attached
        // on the next line.
        initAmap();
        mLocationClient.setLocationListener(mLocationListener);
        //一定要初始化
        mAcceptTripApi = ApiService.getInstance().createApiService(AcceptTripApi.class);

        // Sets the begin button text that judgeOrderIsRunning reads at the end of onCreate, so
        // this call must stay before it.
        getDataFromIntent();
        receiveInnerDriverCityPushMsg();

        //请求司机有没有城市内订单
        RxBus.getDefault().post(new RequestInnerCityTrip(false, -1));
        Log.d(TAG, "请求已经发送给Service");

        //初始化TTS朗读器
        mBaiDuTTSController = BaiDuTTSController.getInstance(this);

        //接收事件消息
        receiveEventMsg();

        //接收城市内订单消息
        receiveInnerDriverCityPushMsg();
        //收到Service应答,接收Service的城市内订单id
        receiveResponseFromService();

        // Resumes polling only when getDataFromIntent left the screen in the working state.
        judgeOrderIsRunning();
    }

    private void judgeOrderIsRunning() {
        // The button text is the only working-state flag polling checks, so changing the "停止接单"
        // literal anywhere breaks this test and the one in start.
        if (mOrdersBtnBegin.getText().equals("停止接单")) {
            sendDriverPosition();
        }
    }

    /**
     * Builds a high-accuracy, single, latest-result fix with a 20 000 ms network timeout; no
     * further fixes follow.
     */
    public void initAmap() {
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置单次定位时获取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //得到定位信息回调
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A zero latitude or longitude counts as a failed fix; since the client locates
                // only once, the driver is told by voice to leave and re-enter rather than
                // retried.
                if (aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
                    lat = aMapLocation.getLatitude();
                    log = aMapLocation.getLongitude();
                } else {
                    BaiDuTTSController.getInstance(InnerCityOrdersActivity.this).speak("定位失败，请退出页面重新进入");
                }
            }
        };
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending poll and any poll request in flight first so neither can fire against
        // a destroyed activity, then passes this activity to RxBus.release after the base teardown.
        stopPolling();
        mLocationClient.onDestroy();
        super.onDestroy();
        RxBus.getDefault().release(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Toggles order taking. The first branch, on button text, stops or schedules polling; the
     * second, on the ripple state, picks the service code: ACTION_STOP when the ripple is running,
     * otherwise ACTION_START plus the working UI. When stopping, text and ripple are not reset here;
     * receiveEventMsg's id -1 branch does that when such an event arrives.
     */
    @OnClick(R.id.orders_btn_begin)
    public void start() {
        if (mOrdersBtnBegin.getText().equals("停止接单")) {
            stopPolling();
        } else {
            sendDriverPosition();
        }

        if (mOrdersContainer.isRippleAnimationRunning()) {
            DriverLocationUploadService.startDriverLocationUpload(InnerCityOrdersActivity.this, DriverLocationUploadService.ACTION_STOP, false);
            mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_untrip_submit);
        } else {
            //接单
            mOrdersSummary.setText("接单中...");
            mOrdersBtnBegin.setText("停止接单");
            mOrdersContainer.startRippleAnimation();
            DriverLocationUploadService.startDriverLocationUpload(InnerCityOrdersActivity.this, DriverLocationUploadService.ACTION_START, false);
        }
    }

    /**
     * First poll runs 10 × 1000 = 10 000 ms after this call, giving the one-shot fix time to fill
     * lat/log.
     */
    private void sendDriverPosition() {
        //10秒后发送司机位置
        stopPolling();
        handler.postDelayed(runnable, 10 * 1000);
    }

    private void stopPolling() {
        handler.removeCallbacks(runnable);
        if (mPollSubscription != null) {
            mPollSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.orders_btn_submit)
    public void submitTrip() {
        // Only a positive id from a poll, a push or the service reply can be accepted; -1 and the
        // initial 0 make the tap do nothing.
        if (mPushTripId > 0) {
            Log.d(TAG, "可以抢单");
            if (mPushTripId < 1) {
                handler.postDelayed(runnable, 10 * 1000);
                Log.d(TAG, "无单可抢");
                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_untrip_submit);
            } else if (!mClickFlag) {
                Log.d(TAG, "网络请求-->抢单");
                // Set before the request so repeated taps send no second accept; both callbacks
                // clear it.
                mClickFlag = true;
                Subscription subscription = mAcceptTripApi.acceptTripById(mPushTripId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tripStatus -> {
                            if (tripStatus != null) {
                                mBaiDuTTSController.speak("抢单成功~");
                                DriverLocationUploadService.startDriverLocationUpload(InnerCityOrdersActivity.this,
                                        DriverLocationUploadService.ACTION_TRIP_GRABBED, false);
                                mClickFlag = false;
                                // Clearing the id makes further taps no-ops until a new offer
                                // arrives; polling is not restarted after a successful grab.
                                mPushTripId = -1;
                                stopPolling();
                                mOrdersBtnBegin.setText("开始接单");
                                mOrdersSummary.setText("点击按钮开始接单...");
                                mOrdersContainer.stopRippleAnimation();
                                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_untrip_submit);
                                // Inside the lambda, this is the activity, which is passed to open
                                // the detail screen with the returned trip.
                                InnerCityDetailActivity.startInnerCityDetailActivity(this, tripStatus);
                            } else {
                                Log.e(TAG, "trip为空");
                                mBaiDuTTSController.speak("抢单失败~");
                                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_untrip_submit);
                                mClickFlag = false;
                                mPushTripId = -1;
                                mOrdersContainer.stopRippleAnimation();
                                // start only checks for "停止接单", so this text also counts as idle,
                                // while polling is rescheduled on the next line.
                                mOrdersBtnBegin.setText("开始接受订单");
                                handler.postDelayed(runnable, 10 * 1000);
                            }
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                Log.e(TAG, message.message);
                                // Every error message except those with status 250 is read aloud.
                                if (message.statusCode != 250) {
                                    mBaiDuTTSController.speak(message.message);
                                }
                                if (message.statusCode == 401) {
                                    Toast.makeText(InnerCityOrdersActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(InnerCityOrdersActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_untrip_submit);
                                mClickFlag = false;
                                mPushTripId = -1;
                                handler.postDelayed(runnable, 10 * 1000);
                            }
                        });
                // The subscription is handed to addToSubscriptionList from BaseActivity.
                addToSubscriptionList(subscription);
            }
        }
    }


    /**
     * Sets the title and puts ripple, summary and begin text into the working or idle state; the
     * ripple checks avoid restarting or stopping an animation that is already in that state.
     * getDataFromIntent asks for the entrance animation only when idle.
     */
    private void initView(boolean isWorking, boolean initAnimation) {
        if (getTitleTextView() != null) {
            getTitleTextView().setText("市内打车");
        }

        if (isWorking) {
            if (!mOrdersContainer.isRippleAnimationRunning()) {
                mOrdersContainer.startRippleAnimation();
            }
            mOrdersSummary.setText("接单中...");
            mOrdersBtnBegin.setText("停止接单");
        } else {
            if (mOrdersContainer.isRippleAnimationRunning()) {
                mOrdersContainer.stopRippleAnimation();
            }
            mOrdersSummary.setText("点击按钮开始接单...");
            mOrdersBtnBegin.setText("开始接单");
        }

        if (initAnimation) {
            inAnimation();
        }
    }

    private void inAnimation() {
        // Without a toolbar or title view no part of the entrance animation runs, so the submit
        // button and summary keep their normal scale and alpha.
        if (getToolbar() == null || getTitleTextView() == null) {
            return;
        }

        // Toolbar and title start 56 dp above their place and slide down, the toolbar over 300 ms
        // after a 300 ms delay, the title over 400 ms after 400 ms.
        int actionBarSize = CommonUtils.dpToPx(56);
        getToolbar().setTranslationY(-actionBarSize);
        getTitleTextView().setTranslationY(-actionBarSize);

        getToolbar().animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(300);
        getTitleTextView().animate()
                .translationY(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(400);

        mOrdersBtnSubmit.setScaleX(0.1f);
        mOrdersBtnSubmit.setScaleY(0.1f);
        mOrdersBtnSubmit.setAlpha(0f);
        mOrdersSummary.setTranslationY(mOrdersSummary.getCompoundPaddingBottom());
        mOrdersSummary.setAlpha(0f);

        // Begin button starts half the screen height minus 68 dp below its place; with a 1920 px
        // screen and 68 dp equal to 204 px that is 960 − 204 = 756 px.
        float startY = (CommonUtils.getScreenHeight(this) / 2) - CommonUtils.dpToPx(68);
        mOrdersBtnBegin.setTranslationY(startY);

        mOrdersBtnBegin.animate()
                .translationY(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(500);

        // By-animations add to the current values: scale goes from 0.1 to 1.1 and alpha from 0 to
        // 1 over 500 ms after a 400 ms delay.
        mOrdersBtnSubmit.animate()
                .scaleXBy(1f)
                .scaleYBy(1f)
                .alphaBy(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The summary slides up and fades in only after the submit button's
                        // animation ends, 100 ms later.
                        mOrdersSummary.animate()
                                .translationY(0)
                                .alphaBy(1f)
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(400)
                                .setStartDelay(100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setStartDelay(400);
    }


    /**
     * @param activity  activity对象
     * @param isWorking 是否处于接单状态
     */
    public static void startOrder(Activity activity, boolean isWorking) {
        // getDataFromIntent reads this extra, defaulting to false.
        Intent intent = new Intent(activity, InnerCityOrdersActivity.class);
        intent.putExtra("is_working", isWorking);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * 接收事件消息
     */
    private void receiveEventMsg() {
        // id -1 puts the screen into the idle state and id 200 into the working state; both speak
        // the event's tts text, and any other id is ignored.
        RxBus.getDefault().doOnMainThread(DriverUploadLocationEventMsg.class, rxBusEvent -> {
            DriverUploadLocationEventMsg eventMsg = (DriverUploadLocationEventMsg) rxBusEvent;
            if (eventMsg.id == -1) {
                //停止更新司机位置
                if (mOrdersContainer.isRippleAnimationRunning()) {
                    mOrdersContainer.stopRippleAnimation();
                }
                mOrdersSummary.setText("点击按钮开始接单...");
                mOrdersBtnBegin.setText("开始接单");
                mBaiDuTTSController.speak(eventMsg.tts);
            } else if (eventMsg.id == 200) {
                //开始更新位置
                if (!mOrdersContainer.isRippleAnimationRunning()) {
                    mOrdersContainer.startRippleAnimation();
                    mOrdersSummary.setText("接单中...");
                    mOrdersBtnBegin.setText("停止接单");
                }
                mBaiDuTTSController.speak(eventMsg.tts);
            }
        });
    }

    private void getDataFromIntent() {
        //接收传递过来的值
        boolean isWorking = getIntent().getBooleanExtra("is_working", false);
        // The service is looked up by its canonical class name, so starting and stopping it
        // depends only on whether it is already running.
        boolean isServiceRunning = CommonUtils.isServiceRunning(InnerCityOrdersActivity.this, DriverLocationUploadService.class
                .getCanonicalName());
        // Working: start uploads with ACTION_START only if the service is not running and skip the
        // entrance animation. Idle: stop any running service and play it.
        if (isWorking) {
            //开始上传司机位置信息
            if (!isServiceRunning) {
                DriverLocationUploadService.startDriverLocationUpload(InnerCityOrdersActivity.this, DriverLocationUploadService.ACTION_START, true);
            }
            initView(true, false);
        } else {
            //停止上传司机位置信息
            if (isServiceRunning) {
                stopService(new Intent(InnerCityOrdersActivity.this, DriverLocationUploadService.class));
            }
            initView(false, true);
        }
    }

    /**
     * 城市内订单基本信息
     */
    private void receiveInnerDriverCityPushMsg() {
        // Events under the "innerDriverCity" key that are PushMessage objects overwrite
        // mPushTripId, replacing any id from a poll; the cast assumes their data is a
        // PushMessageInnerCityTrip.
        RxBus.getDefault().doOnMainThread("innerDriverCity", o -> {
            if (o instanceof PushMessage) {
                PushMessage<PushMessageInnerCityTrip> pushMessage = (PushMessage<PushMessageInnerCityTrip>) o;
                //保存订单Id
                mPushTripId = pushMessage.data.id;
                //改变订单按钮为可点击
                mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_submit);
            }
        });
    }

    /**
     * 接收Service的消息
     */
    private void receiveResponseFromService() {
        // Only answers (isResponse true) with a positive tripId are used, so the request posted in
        // onCreate is ignored if it comes back here, and an answer of 0 or -1 leaves the current
        // id.
        RxBus.getDefault().doOnMainThread(RequestInnerCityTrip.class, rxBusEvent -> {
            if (rxBusEvent != null && rxBusEvent instanceof RequestInnerCityTrip) {
                RequestInnerCityTrip requestInnerCityTrip = (RequestInnerCityTrip) rxBusEvent;
                if (requestInnerCityTrip.isResponse) {
                    Log.d(TAG, "收到Service的应答,应答内容为:" + requestInnerCityTrip.tripId);
                    if (requestInnerCityTrip.tripId > 0) {
                        mPushTripId = requestInnerCityTrip.tripId;
                        //改变订单按钮为可点击
                        mOrdersBtnSubmit.setBackgroundResource(R.drawable.selector_driver_orders_submit);
                    }
                }
            }
        });
    }
}
