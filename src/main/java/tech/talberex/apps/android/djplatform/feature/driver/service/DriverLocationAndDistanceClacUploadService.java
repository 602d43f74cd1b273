/*
 * Runs as a foreground service that follows a driver's location during a trip, adds up the
 * distance driven, and keeps one cloud-table record per account updated with the latest position
 * and distance. The static startService helper packs the trip and a cancel flag into an intent,
 * and each onStartCommand reads them in initializeData. A cancelled or finished trip deletes the
 * record and stops the service. An active trip looks up the account's record: it is reused, reset
 * or created, and its id is stored. Location fixes arrive in onLocationChanged, which uploads the
 * position and, from trip status 3 on, the summed distance, but only once isInitFlag shows the
 * record is usable. An RxBus handler answers distance requests with the running total in
 * kilometres.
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.rxevent.RxDriverDistance;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.AmapPOSTCommon;
import tech.talberex.apps.android.djplatform.model.amap.CreateSingleJsonData;
import tech.talberex.apps.android.djplatform.model.amap.DeleteDateResult;
import tech.talberex.apps.android.djplatform.model.amap.QueryResult;
import tech.talberex.apps.android.djplatform.model.amap.SingleTableDataResult;
import tech.talberex.apps.android.djplatform.model.amap.UpdateAmapData;
import tech.talberex.apps.android.djplatform.model.amap.UpdateAmapTripId;
import tech.talberex.apps.android.djplatform.network.amapapi.AmapCloudStorageApi;
import tech.talberex.apps.android.djplatform.network.amapapi.ApiService;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;

/**
 * Registers itself as the location listener, so the client started in initAmapClient delivers
 * every fix to onLocationChanged.
 */
public class DriverLocationAndDistanceClacUploadService extends Service implements AMapLocationListener {

    private static final String TAG = DriverLocationAndDistanceClacUploadService.class.getSimpleName();

    private AMapLocationClient mLocationClient;
    /**
     * Start point of the next distance segment; null until the first successful fix.
     */
    private LatLng mLastLatLng;
    private LatLng mCurrentLatLng;
    /**
     * Running distance in metres, seeded from the server record and grown by each segment; it is
     * read and written from several threads.
     */
    private long currentDistance;

    /**
     * Replaced on every start command; its status is compared against 3 to tell a running trip
     * from one not yet started.
     */
    private TripStatus mTripStatus;
    private AmapCloudStorageApi mCloudStorageApi;    // 云图存储Api

    private List<Subscription> mSubscriptions;
    private Notification mNotification;
    private static final int NOTIFICATION_ID = 22228;

    private User mUser;
    /**
     * Id of this account's cloud record; updates parse it with Integer.parseInt, and whether it is
     * empty decides between deleting the record and stopping at once.
     */
    private String mItemDataId;
    /**
     * Set once a usable record id is known; until then, fixes upload nothing and the distance does
     * not advance.
     */
    private boolean isInitFlag;
    /**
     * Volatile because the query callback sets it on an IO thread while the location callback
     * reads and clears it.
     */
    private volatile boolean isCreatePending;

    /**
     * Kept outside mSubscriptions, so unSubscribeAll never cancels it; its own callbacks stop the
     * service.
     */
    private Subscription mDeleteLocationSubscription;
    private Subscription mUpdateTripIdSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG,"服务启动");
        // Runs once per service instance before any onStartCommand, so the API, the subscription
        // list and the location client already exist when initializeData runs.
        initialize();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command re-reads the trip, so a later call with a new status or the cancel
        // flag steers the running instance.
        initializeData(intent);
        // Asks the system to restart the service after it is killed. Android passes a null intent
        // to onStartCommand only for the other restart modes, so none reaches initializeData.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending network and distance work is cancelled first; the trip-id update is tracked in
        // its own field, so it is cancelled separately.
        unSubscribeAll();
        if (mUpdateTripIdSubscription != null) {
            mUpdateTripIdSubscription.unsubscribe();
        }
        // Unregisters the distance-request handler added in initialize.
        RxBus.getDefault().release(this);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a good fix; other non-null fixes are only logged, and null ones are
        // ignored.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            Log.d(TAG,"Longitude="+aMapLocation.getLatitude()+" Latitude="+aMapLocation.getLongitude() + " 当前地址:" + aMapLocation.getAddress());
            mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // A record creation deferred by the query runs here on the first good fix. The flag is
            // cleared first, so later fixes do not create another record.
            if (isCreatePending && mTripStatus != null) {
                isCreatePending = false;
                createDriverLocationItemData(mTripStatus.id, 0, mCurrentLatLng.longitude, mCurrentLatLng.latitude);
            }
            // The first fix only sets the segment start; no distance is added.
            if (mLastLatLng == null) {            // 第一个点
                mLastLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else if (mTripStatus != null && mTripStatus.status >=3) {
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(mLastLatLng);
                latLngList.add(mCurrentLatLng);
                Subscription su = Observable.create(new Observable.OnSubscribe<List<LatLng>>() {
                    @Override
                    public void call(Subscriber<? super List<LatLng>> subscriber) {
                        subscriber.onNext(latLngList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(latLngs -> {
                            Number distance;
                            // The list built above always holds two points, so the calculation
                            // branch is the one that runs.
                            if (latLngs == null || latLngs.size() != 2) {
                                Log.d(TAG,"不合符要求,直接返回为0");
                                distance = currentDistance;
                            } else {
                                Log.d(TAG,"latlngs符合要求,坐标点分别为:\n" + "mLastLatLng=" + latLngs.get(0).latitude + "---" + latLngs.get(0).longitude
                                        + "\n" + "mCurrentLatLng=" + latLngs.get(1).latitude + "---" + latLngs.get(1).longitude);
                                distance = AMapUtils.calculateLineDistance(latLngs.get(0), latLngs.get(1)) + currentDistance;
                            }
                            return distance;
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(number -> {
                            Log.d(TAG,"计算出的距离为:" + number.longValue());
                            // Without a usable record the result is discarded and the segment
                            // start stays put, so the next fix measures one straight line from the
                            // older point.
                            if (isInitFlag) {
                                Log.d(TAG,"云图存在数据,执行更新云图数据");
                                currentDistance = number.longValue();
                                // The start moves only after the total is stored, so each stretch
                                // is counted once.
                                mLastLatLng = mCurrentLatLng;
                                updateDriverLocation(mCurrentLatLng.longitude, mCurrentLatLng.latitude, number.longValue());
                            }
                        }, throwable -> {
                            Log.e(TAG, "计算距离出错:" + throwable.getLocalizedMessage());
                            // After an error the segment is skipped: the start moves on without
                            // adding its length.
                            mLastLatLng = mCurrentLatLng;
                        });
                // Kept so that onDestroy can cancel calculations and uploads that are still
                // running.
                mSubscriptions.add(su);
            } else {
                // Before the trip starts, the segment start follows the driver.
                mLastLatLng = mCurrentLatLng;
                // Before the trip starts, only the position is uploaded, with distance 0.
                if (mTripStatus != null && mTripStatus.status < 3 && isInitFlag) {
                    updateDriverLocation(mCurrentLatLng.longitude, mCurrentLatLng.latitude, 0);
                }
            }
        } else if (aMapLocation != null) {
            Log.d(TAG, "定位接收到异常,错误码:"+aMapLocation .getErrorCode() + "错误信息:" + aMapLocation.getErrorInfo());
        }
    }

    private void initialize() {
        mCloudStorageApi = ApiService.getAmapInstance().createApiService(AmapCloudStorageApi.class);
        // Synchronized because subscriptions are added from the location callback and from RxJava
        // IO threads.
        mSubscriptions = Collections.synchronizedList(new ArrayList<>());
        initAmapClient();
        setupForeground();
        mUser = (User) AccountManager.getCurrentAccount();
        // Without a signed-in account, the foreground state is dropped and a stop is requested.
        if (mUser == null) {
            stopForeground(true);
            stopSelf();
        }
        // 监听获取距离的请求
        RxBus.getDefault().doOnIOThread(RxDriverDistance.class, rxBusEvent -> {
            // The service posts responses of the same event type, so only requests with isResponse
            // false are answered; this keeps it from replying to its own posts. For example, 1285
            // m is sent as 1.285.
            if (rxBusEvent != null && rxBusEvent instanceof RxDriverDistance) {
                RxDriverDistance rxdriverdistance = (RxDriverDistance) rxBusEvent;
                if (!rxdriverdistance.isResponse) {
                    Log.d(TAG,"接收到请求距离,请求应答");
                    RxBus.getDefault().post(new RxDriverDistance(true, currentDistance / 1000f));
                }
            }
        });
    }

    private void setupForeground() {
        Log.d(TAG, "初始化通知栏");
        // The ongoing, non-cancellable notification is what startForeground needs to run the
        // service in the foreground.
        mNotification = new NotificationCompat.Builder(this)
                .setContentTitle("点将台")
                .setContentText("行程进行中...")
                .setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(getApplicationInfo().icon)
                .build();
        startForeground(NOTIFICATION_ID, mNotification);
        Log.d(TAG, "初始化通知栏完成,开启前台服务完成");
    }

    private void initAmapClient() {
        Log.d(TAG, "初始化定位组件");
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for continuous fixes every 15 seconds in high-accuracy mode, with GPS preferred and
        // a 20-second network timeout; startLocation begins the callbacks.
        option.setOnceLocation(false);
        option.setGpsFirst(true);
        option.setWifiActiveScan(true);
        option.setHttpTimeOut(20000);
        option.setInterval(15000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
        Log.d(TAG, "初始化定位组件完成");
    }

    private void unSubscribeAll() {
        if (mSubscriptions != null && mSubscriptions.size() > 0) {
            // Iterating a synchronized list needs its own lock, or adds from other threads could
            // break the loop.
            synchronized (mSubscriptions) {
                for (Subscription subscription : mSubscriptions) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            }
            Log.d(TAG, "当前订阅总数:" + mSubscriptions.size() + "取消订阅完毕");
        }
    }


    private void getAmapTableItemInfo() {
        if (AccountManager.getCurrentAccount() != null) {
            User user = (User) AccountManager.getCurrentAccount();
            // Looks for the record whose accountId matches the signed-in user.
            Subscription subscription = mCloudStorageApi.queryByCondition("YOUR_AMAP_KEY",
                    "5795aab2305a2a6e279d1048", "accountId:" + user.id, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(queryResult -> {
                        Log.d(TAG, "查询当前用户服务器返回为:" + queryResult.toString());
                        if (queryResult.status == 1) {
                            if (queryResult.datas != null && queryResult.datas.size() > 0) {
                                mItemDataId = queryResult.datas.get(0).id;
                                // A record that lacks a trip id or a distance is reused for this
                                // trip: the distance starts at 0, and the record gets the current
                                // trip id and distance 0. isInitFlag is set later, by that
                                // update's callback.
                                if (TextUtils.isEmpty(queryResult.datas.get(0).tripId) || TextUtils.isEmpty(queryResult.datas.get(0).distance)) {
                                    currentDistance = 0;
                                    updateDriverId(mTripStatus.id, 0);
                                    Log.d(TAG,"服务器当前数据为空,赋值当前距离为0");
                                } else {
                                    // A complete record resumes counting from its stored distance,
                                    // so restarting the service keeps the total.
                                    currentDistance = Long.parseLong(queryResult.datas.get(0).distance);
                                    isInitFlag = true;
                                    Log.d(TAG,"服务器当前数据不为空,返回距离为:" + currentDistance);
                                }
                            } else if (queryResult.count <= 0){
                                // 执行逻辑 --> 创建 --> 更新
                                Log.d(TAG,"执行逻辑-->创建-->更新");
                                currentDistance = 0;
                                // No record exists for this account yet. One is created at the
                                // latest fix (or the first fix, if none has arrived yet) with
                                // distance 0, and its id enables later updates.
                                if (mCurrentLatLng != null) {
                                    createDriverLocationItemData(mTripStatus.id, 0, mCurrentLatLng.longitude, mCurrentLatLng.latitude);
                                } else {
                                    isCreatePending = true;
                                }
                            }
                        } else {
                            Log.e(TAG, "查询当前用户服务器返回结果失败!原因为:" + queryResult.info);
                        }
                    }, throwable -> {
                        Log.e(TAG, "查询当前用户失败!,错误日志:" + throwable.getLocalizedMessage());
                    });
            mSubscriptions.add(subscription);
        } else {
            Log.e(TAG,"当前用户没有登录,无法点将...");
        }
    }

    private void createDriverLocationItemData(int tripId, long distance, double longitude, double latitude) {
        // The new record carries names built from the phone number, the position as a
        // "longitude,latitude" string, the user id, the trip id and the distance.
        Subscription subscription = mCloudStorageApi.createAmapSingleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", 1,
                new CreateSingleJsonData("Android_" + mUser.phoneNumber, longitude+","+latitude,
                        "点将台_" + mUser.phoneNumber, mUser.id + "", tripId + "", distance + "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleTableDataResult -> {
                    Log.d(TAG, "创建云图数据服务器返回为:" + singleTableDataResult.toString());
                    if (singleTableDataResult.status == 1) {
                        // The id is stored before the flag is set, so any upload allowed by the
                        // flag can parse it.
                        mItemDataId = singleTableDataResult.id;
                        isInitFlag = true;
                        Log.d(TAG,"创建云图完成,执行更新云图数据");
                    } else {
                        Log.e(TAG,"创建云图失败,服务器返回错误日志:" + singleTableDataResult.info);
                    }
                }, throwable -> {
                    Log.e(TAG, "创建云图司机Item失败,错误日志为:" + throwable.getLocalizedMessage());
                });
        mSubscriptions.add(subscription);
    }

    private void updateDriverLocation(double longitude, double latitude, long distance) {
        // Fixes with a negative longitude or latitude are never uploaded.
        if (longitude < 0 || latitude < 0) {
            Log.e(TAG,"经纬度小于0,跳过此次上传");
            return;
        }
        // Sends the record id, the position as "longitude,latitude" and the distance as a string
        // to overwrite the record.
        Subscription subscription = mCloudStorageApi.updateAmapSingleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", 1,
                new UpdateAmapData(Integer.parseInt(mItemDataId), longitude+","+latitude, distance + "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(amapPOSTCommon -> {
                    if (amapPOSTCommon.status == 1) {
                        Log.d(TAG, "更新云图,服务器返回日志:" + amapPOSTCommon.toString());
                    } else {
                        Log.e(TAG, "更新云图,服务器返回日志:" + amapPOSTCommon.toString());
                    }
                }, throwable -> {
                    Log.e(TAG, "更新云图司机Item失败,错误日志为:" + throwable.getLocalizedMessage());
                });
        mSubscriptions.add(subscription);
    }


    private void initializeData(Intent intent) {
        // The extra keys match those written by startService.
        mTripStatus = intent.getParcelableExtra("data_trip");
        boolean isCancel = intent.getBooleanExtra("is_cancel", false);
        if (!isCancel) {
            if (mTripStatus == null) {
                Log.e(TAG, "tripStatus不能为空,服务停止");
                stopForeground(true);
                stopSelf();
            } else if(mTripStatus.status <= 3){
                getAmapTableItemInfo();
            } else {                               // 订单已经结束,服务关闭
                Log.d(TAG,"订单已经结束,结束路程统计,关闭服务");
                // With no known record id there is nothing to delete, and the service stops at
                // once.
                if (!TextUtils.isEmpty(mItemDataId)) {
                    // The service stops from the delete callback, after the server has answered.
                    deleteDriverAddress(mItemDataId);
                } else {
                    stopForeground(true);
                    stopSelf();
                }
            }
        } else {
            Log.d(TAG,"订单被取消了,结束路程统计,关闭服务");
            if (!TextUtils.isEmpty(mItemDataId)) {
                deleteDriverAddress(mItemDataId);
            } else {
                stopForeground(true);
                stopSelf();
            }
        }
    }

    private void deleteDriverAddress(String ids) {
        Log.d(TAG, "执行删除司机位置操作");
        mDeleteLocationSubscription = mCloudStorageApi.deleteAmapSindleData("YOUR_AMAP_KEY",
                "5795aab2305a2a6e279d1048", "", ids)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(deleteDateResult -> {
                    Log.d(TAG, "删除司机当前位置返回信息:" + deleteDateResult.toString());
                    // Success and failure both stop the service, but only while this subscription
                    // is still active.
                    if (mDeleteLocationSubscription != null && !mDeleteLocationSubscription.isUnsubscribed()) {
                        Log.d(TAG, "取消删除司机订阅");
                        mDeleteLocationSubscription.unsubscribe();
                        stopForeground(true);
                        stopSelf();
                    }
                }, throwable -> {
                    Log.e(TAG, "删除当前司机的位置出现错误,错误为:" + throwable.getLocalizedMessage());
                    if (mDeleteLocationSubscription != null && !mDeleteLocationSubscription.isUnsubscribed()) {
                        Log.d(TAG, "取消删除司机订阅");
                        mDeleteLocationSubscription.unsubscribe();
                        stopForeground(true);
                        stopSelf();
                    }
                });
    }

    private void updateDriverId(int tripId, long distance) {
        // Skips a new request only while a previous one exists and is still in flight.
        if (mUpdateTripIdSubscription == null || mUpdateTripIdSubscription.isUnsubscribed()) {
            mUpdateTripIdSubscription = mCloudStorageApi.updateAmapSingleData("YOUR_AMAP_KEY",
                    "5795aab2305a2a6e279d1048", 1, new UpdateAmapTripId(Integer.parseInt(mItemDataId),
                            tripId, distance + "").toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(amapPOSTCommon -> {
                        // The flag is set whether or not the server reports success, so uploads
                        // start either way.
                        if (amapPOSTCommon.status == 1) {
                            isInitFlag = true;
                            Log.d(TAG, "更新云图,服务器返回日志:" + amapPOSTCommon.toString());
                        } else {
                            isInitFlag = true;
                            Log.e(TAG, "更新云图,服务器返回日志:" + amapPOSTCommon.toString());
                        }
                    }, throwable -> {
                        Log.e(TAG, "更新云图司机Item失败,错误日志为:" + throwable.getLocalizedMessage() + "\n正在重新更新");
                        // The field is cleared before the retry, so the guard above lets a fresh
                        // request through at once with the same arguments.
                        mUpdateTripIdSubscription.unsubscribe();
                        mUpdateTripIdSubscription = null;
                        updateDriverId(tripId, distance);
                    });
        }
    }

    /**
     * Pass isCancel true to end tracking for a cancelled trip; pass false with the current trip to
     * start it, update it, or end it by status.
     */
    public static void startService(Context context, TripStatus tripStatus, boolean isCancel) {
        Intent intent = new Intent(context, DriverLocationAndDistanceClacUploadService.class);
        intent.putExtra("data_trip", tripStatus);
        intent.putExtra("is_cancel", isCancel);
        context.startService(intent);
    }
}
