/*
 * Keeps an inner-city driver "at work": it switches the account's working state on the server
 * (DriverWorkApi, a toggle) and, while working, writes the driver's position every 10 s into the
 * AMap cloud table of drivers, where passengers' nearby search finds it. Actions:
 * - 2001 start: toggle working on (or, with restore set, only resume the uploads because the
 *   account is already working), then post DriverUploadLocationEventMsg(200, text).
 * - 2002 stop: toggle working off, delete the table record, post DriverUploadLocationEventMsg(-1,
 *   text) and stop.
 * - 2003 a trip was grabbed: stop the uploads and the service, leaving the record and the working
 *   state alone; DriverLocationAndDistanceClacUploadService takes the record over for the trip.
 * It also remembers the last order pushed under "innerDriverCity" and answers a
 * RequestInnerCityTrip request with it, so a reopened order screen learns of a pending order.
 */
package tech.talberex.apps.android.djplatform.feature.driver.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.PushMessageInnerCityTrip;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.CreateSingleJsonData;
import tech.talberex.apps.android.djplatform.model.amap.UpdateAmapData;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.amapapi.AmapCloudStorageApi;
import tech.talberex.apps.android.djplatform.network.api.DriverWorkApi;
import tech.talberex.apps.android.djplatform.rxbus.DriverUploadLocationEventMsg;
import tech.talberex.apps.android.djplatform.rxbus.RequestInnerCityTrip;

import work.wanghao.library.RxBus;

public class DriverLocationUploadService extends Service implements AMapLocationListener {

    private static final String TAG = DriverLocationUploadService.class.getSimpleName();

    public static final int ACTION_START = 2001;
    public static final int ACTION_STOP = 2002;
    public static final int ACTION_TRIP_GRABBED = 2003;
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_RESTORE = "is_restore";
    private static final int NOTIFICATION_ID = 22229;

    private AMapLocationClient mLocationClient;
    private AmapCloudStorageApi mCloudStorageApi;
    private DriverWorkApi mDriverWorkApi;
    private List<Subscription> mSubscriptions;
    private User mUser;
    /**
     * Id of this driver's record in the cloud table; empty until it is found or created.
     */
    private String mItemDataId;
    /**
     * True while the record is being looked up or created, so fixes that arrive meanwhile do not
     * create a second one.
     */
    private boolean mIsSeekingItem;
    /**
     * The last order pushed to this driver, or -1.
     */
    private int mPendingTripId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        mCloudStorageApi = tech.talberex.apps.android.djplatform.network.amapapi.ApiService.getAmapInstance()
                .createApiService(AmapCloudStorageApi.class);
        mDriverWorkApi = ApiService.getInstance().createApiService(DriverWorkApi.class);
        mSubscriptions = new ArrayList<>();
        mUser = (User) AccountManager.getCurrentAccount();
        // 记录推送来的城市内订单
        RxBus.getDefault().doOnMainThread("innerDriverCity", o -> {
            if (o instanceof PushMessage) {
                PushMessage<PushMessageInnerCityTrip> pushMessage = (PushMessage<PushMessageInnerCityTrip>) o;
                mPendingTripId = pushMessage.data.id;
            }
        });
        // 应答页面的订单查询; its own answers (isResponse true) are skipped.
        RxBus.getDefault().doOnMainThread(RequestInnerCityTrip.class, rxBusEvent -> {
            if (rxBusEvent instanceof RequestInnerCityTrip && !((RequestInnerCityTrip) rxBusEvent).isResponse) {
                RxBus.getDefault().post(new RequestInnerCityTrip(true, mPendingTripId));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mUser == null) {
            Log.e(TAG, "当前用户没有登录,服务停止");
            stopSelf();
            return START_NOT_STICKY;
        }
        // A restart by the system brings no intent; the service then resumes the uploads.
        int action = intent == null ? ACTION_START : intent.getIntExtra(EXTRA_ACTION, ACTION_START);
        boolean restore = intent == null || intent.getBooleanExtra(EXTRA_RESTORE, false);
        switch (action) {
            case ACTION_START:
                if (restore) {
                    startUpload();
                } else {
                    switchWork(true);
                }
                break;
            case ACTION_STOP:
                switchWork(false);
                break;
            case ACTION_TRIP_GRABBED:
                // 抢单成功: the trip's own service now keeps the record.
                mPendingTripId = -1;
                stopUpload();
                stopSelf();
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUpload();
        for (Subscription subscription : mSubscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        RxBus.getDefault().release(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Toggles the account's working state. On success the server's text is spoken by the order
     * screen; on failure the screen is put back in the state it was in before the tap.
     */
    private void switchWork(boolean start) {
        Subscription subscription = mDriverWorkApi.startOrStopWork()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (start) {
                        startUpload();
                        RxBus.getDefault().post(new DriverUploadLocationEventMsg(200, message.message));
                    } else {
                        deleteItemAndStop();
                        RxBus.getDefault().post(new DriverUploadLocationEventMsg(-1, message.message));
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        Log.e(TAG, "切换接单状态失败:" + message.message);
                        if (start) {
                            RxBus.getDefault().post(new DriverUploadLocationEventMsg(-1, message.message));
                            stopSelf();
                        } else {
                            RxBus.getDefault().post(new DriverUploadLocationEventMsg(200, message.message));
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void startUpload() {
        if (mLocationClient != null) {
            return;
        }
        setupForeground();
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(false);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(20000);
        option.setInterval(10000);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void stopUpload() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        stopForeground(true);
    }

    private void setupForeground() {
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle("点将台")
                .setContentText("接单中...")
                .setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(getApplicationInfo().icon)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            if (aMapLocation != null)
                Log.d(TAG, "定位错误,错误码:" + aMapLocation.getErrorCode() + "错误信息:" + aMapLocation.getErrorInfo());
            return;
        }
        String location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        if (!TextUtils.isEmpty(mItemDataId)) {
            updateItem(location);
        } else if (!mIsSeekingItem) {
            seekItem(location);
        }
    }

    /**
     * Reuses this account's record when one is left in the table, otherwise creates it at the
     * given location.
     */
    private void seekItem(String location) {
        mIsSeekingItem = true;
        Subscription subscription = mCloudStorageApi.queryByCondition("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", "accountId:" + mUser.id, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryResult -> {
                    if (queryResult.status == 1 && queryResult.datas != null && queryResult.datas.size() > 0) {
                        mItemDataId = queryResult.datas.get(0).id;
                        mIsSeekingItem = false;
                        updateItem(location);
                    } else {
                        createItem(location);
                    }
                }, throwable -> {
                    Log.e(TAG, "查询司机位置失败:" + throwable.getLocalizedMessage());
                    mIsSeekingItem = false;
                });
        mSubscriptions.add(subscription);
    }

    private void createItem(String location) {
        Subscription subscription = mCloudStorageApi.createAmapSingleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", 1,
                new CreateSingleJsonData("Android_" + mUser.phoneNumber, location,
                        "点将台_" + mUser.phoneNumber, mUser.id + "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(singleTableDataResult -> {
                    if (singleTableDataResult.status == 1) {
                        mItemDataId = singleTableDataResult.id;
                    } else {
                        Log.e(TAG, "创建司机位置失败:" + singleTableDataResult.info);
                    }
                    mIsSeekingItem = false;
                }, throwable -> {
                    Log.e(TAG, "创建司机位置失败:" + throwable.getLocalizedMessage());
                    mIsSeekingItem = false;
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Not kept in mSubscriptions: one runs every 10 s and each ends by itself.
     */
    private void updateItem(String location) {
        mCloudStorageApi.updateAmapSingleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", 1, new UpdateAmapData(Integer.parseInt(mItemDataId), location).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(amapPOSTCommon -> {
                    if (amapPOSTCommon.status != 1) {
                        Log.e(TAG, "更新司机位置失败:" + amapPOSTCommon.toString());
                    }
                }, throwable -> Log.e(TAG, "更新司机位置失败:" + throwable.getLocalizedMessage()));
    }

    /**
     * Takes the driver off the table, then stops the service whatever the answer.
     */
    private void deleteItemAndStop() {
        stopUpload();
        if (TextUtils.isEmpty(mItemDataId)) {
            stopSelf();
            return;
        }
        Subscription subscription = mCloudStorageApi.deleteAmapSindleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", "", mItemDataId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteDateResult -> stopSelf(), throwable -> {
                    Log.e(TAG, "删除司机位置失败:" + throwable.getLocalizedMessage());
                    stopSelf();
                });
        mSubscriptions.add(subscription);
    }

    /**
     * @param action  2001 start, 2002 stop, 2003 a trip was grabbed
     * @param restore with 2001: the account is already working, so only the uploads resume
     */
    public static void startDriverLocationUpload(Context context, int action, boolean restore) {
        Intent intent = new Intent(context, DriverLocationUploadService.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_RESTORE, restore);
        context.startService(intent);
    }
}
