/*
 * Runs as a started Android service that tracks the passenger's position through the AMap location
 * client and, according to the latest PassengerStatusMsg posted on RxBus, drives one of several
 * network jobs. onCreate builds three API clients, starts location updates and begins a 20-second
 * poll for drivers within 3000 metres, keeping their account ids in mDriverArray. A status message
 * then switches between that poll and a 10-second poll of one driver, schedules a delayed push to
 * the collected drivers, or writes the passenger's last known coordinates to a cloud table record.
 * Subscriptions made by these methods, apart from the per-tick queries inside the polls, are added
 * to mSubscriptions so onDestroy can cancel them together.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.feature.passenger.model.BooleanRxBus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PrefUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.AmapPOSTCommon;
import tech.talberex.apps.android.djplatform.model.amap.DeleteDateResult;
import tech.talberex.apps.android.djplatform.model.amap.SingleTableDataResult;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;
import tech.talberex.apps.android.djplatform.model.amap.passenger.UploadPassengerData;
import tech.talberex.apps.android.djplatform.model.amap.passenger.UploadPassengerId;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.amapapi.ApiService;
import tech.talberex.apps.android.djplatform.network.amapapi.passenger.AmapCloudApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerDrivingApi;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;

/**
 * onBind returns null, so the service is driven only by startService and RxBus messages, never by
 * binding.
 */
public class DriverLocationObtainService extends Service implements AMapLocationListener {
    public static final String POLL_FINISH = "poll_finish";
    private static final String TAG = DriverLocationObtainService.class.getSimpleName();
    /**
     * Preference key for the cloud record id, written only after a successful create and read by
     * deletePassengerInfo with a null default.
     */
    private static final String CONSTANT_PASSENGER_ID = "passenger_id";
    private AmapCloudApi mAmapCloudApi;//高德云图api
    private PassengerCityApi mPassengerCityApi; //城市服务api
    private PassengerDrivingApi mPassengerDrivingApi;
    /**
     * forSubscription holds the nearby-driver poll and mMyDriverSubscription the single-driver
     * poll; each poll method cancels the other, so at most one of them runs at a time.
     */
    private Subscription forSubscription, mCreatePassengerInfo;
    private Subscription mMyDriverSubscription;
    /**
     * Entries leave this list only through unSubscribe; unSubscribeAll cancels entries but keeps
     * them in the list.
     */
    private List<Subscription> mSubscriptions;
    private AMapLocationClient mLocationClient;
    /**
     * Both are -1 until the first successful fix and are joined as "longitude,latitude" for every
     * cloud call, so latitude 31.2 and longitude 121.5 are sent as "121.5,31.2".
     */
    private double mLatitude, mLongitude;
    /**
     * Overwritten by every status message; the PRE_TAXI start value matches the poll begun in
     * onCreate.
     */
    private PassengerStatus mStatus = PassengerStatus.PRE_TAXI;
    private Subscription mUpdatePassengerInfo, mUploadPassengerInfo;
    /**
     * Set from the Integer payload of a PRE_POLL message and sent as the first argument of
     * pushOrder.
     */
    private int mUserId; //推送行程所需要
    /**
     * Null until the first nearby-driver result, then cleared and refilled by each result.
     */
    private List<Integer> mDriverArray; //司机列表信息,推送行程所需要
    private PassengerStatusMsg mPassengerStatusMsg;

    //初始化操作
    @Override
    public void onCreate() {
        super.onCreate();
        // Cloud-table calls go through the AMap ApiService, while the city and driving APIs come
        // from the app's own ApiService of the same simple name, hence the full package path.
        mAmapCloudApi = ApiService.getAmapInstance().createApiService(AmapCloudApi.class);
        mPassengerCityApi = tech.talberex.apps.android.djplatform.network.ApiService.getInstance().createApiService(PassengerCityApi.class);
        mPassengerDrivingApi = tech.talberex.apps.android.djplatform.network.ApiService.getInstance().createApiService(PassengerDrivingApi.class);
        // Must exist before getAllDriverData below adds its subscription.
        mSubscriptions = new ArrayList<>();
        LogUtils.e(TAG, "onCreate: 开始定位");
        // Coordinates start at -1, so any query sent before the first fix carries "-1.0,-1.0".
        initAmapLocation();
        // The service starts in PRE_TAXI (mStatus): the PRE_TAXI its starter posts right after
        // startService comes before onStartCommand listens, so the nearby-driver poll starts here.
        getAllDriverData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand: 开始服务");
        receivePassengerStatusEvent();
        // The default return asks the system to recreate the service after it is killed; a
        // recreated service runs onCreate again and starts a fresh poll.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void receivePassengerStatusEvent() {
        // Both fields are replaced before the switch, so the called methods read this message's
        // payload; statuses without a case only update the fields.
        RxBus.getDefault().doOnMainThread(PassengerStatusMsg.class, getObjectRxBusEvent -> {
            PassengerStatusMsg message = (PassengerStatusMsg) getObjectRxBusEvent;
            mStatus = message.mStatus;
            mPassengerStatusMsg = message;
            switch (mStatus) {
                case PRE_TAXI:
                    //等车状态,获取附近司机
                    getAllDriverData();
                    break;
                case PRE_POLL:
                    //正在派单，等待回应
                    recieveTimerRxEvent();
                    break;
                case TAXIING:
                    //乘客已上车
                    uploadPassengerInfo();
                    break;
                case TAXIED:
                    //轮询指定司机的信息
                    if (mPassengerStatusMsg.mObject != null && mPassengerStatusMsg.mObject instanceof Integer) {
                        getMyDriveData((Integer) mPassengerStatusMsg.mObject);
                    }
                    break;
            }
        });
    }

    /**
     * 查询高德云图上的乘客信息，存在则更新位置，否则创建
     */
    public void uploadPassengerInfo() {
        User user = (User) AccountManager.getCurrentAccount();
        if (user != null) {
            // Filters the table by account, e.g. user id 42 gives "accountId:42"; the result is
            // handled on the main thread.
            mUploadPassengerInfo = mAmapCloudApi.queryInfo("YOUR_AMAP_SERVICE_KEY", "5795aac7305a2a6e279d116a", "accountId:" + user.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(queryResult -> {
                        // Updates only when the first record's accountId string equals the user
                        // id, e.g. "42" for id 42; a non-1 status, empty data or a mismatch
                        // creates a new record, while a request error only logs.
                        if (queryResult.status == 1 && queryResult.datas != null && queryResult.datas.size() != 0 && queryResult.datas.get(0).accountId != null && queryResult.datas.get(0).accountId.equals(String.valueOf(user.id))) {
                            updatePassengerInfo(queryResult.datas.get(0).id);
                            LogUtils.d(TAG, "uploadPassengerInfo: " + queryResult.info);
                        } else {
                            LogUtils.e(TAG, "uploadPassengerInfo: 创建");
                            createPassengerInfo();
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message error) {
                            Log.d(TAG, "call: " + error.message);
                        }
                    });
            // Nothing is sent when no account is signed in.
            mSubscriptions.add(mUploadPassengerInfo);
        }
    }

    /**
     * 往高德云图上创建乘客信息
     */
    public void createPassengerInfo() {
        User user = (User) AccountManager.getCurrentAccount();
        // The accountId is stored as a decimal string, the same form uploadPassengerInfo compares
        // against, and the location uses the "longitude,latitude" order.
        UploadPassengerData queryDataIndex = new UploadPassengerData();
        queryDataIndex.name = "装逼_" + user.phoneNumber;
        Log.e(TAG, "createPassengerInfo:  accountId" + user.id);
        queryDataIndex.accountId = String.valueOf(user.id);
        queryDataIndex.location = mLongitude + "," + mLatitude;
        // The record is sent as the string produced by toString; the result is observed on an io
        // thread, so the preference write happens off the main thread.
        mCreatePassengerInfo = mAmapCloudApi.createAmapSingleData("YOUR_AMAP_SERVICE_KEY", "5795aac7305a2a6e279d116a", 1, queryDataIndex.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(singleTableDataResult -> {
                    // Kept for deletePassengerInfo, which deletes the record by this id.
                    PrefUtils.getInstance().prefs().save(CONSTANT_PASSENGER_ID, singleTableDataResult.id);
                    LogUtils.d(TAG, "createPassengerInfo: " + singleTableDataResult.info);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message error) {
                        LogUtils.d(TAG, "createPassengerInfo: 发生错误");
                    }
                });
        mSubscriptions.add(mCreatePassengerInfo);
    }

    /**
     * 更新高德上的个人信息
     *
     * @param id 云图数据的id
     */
    public void updatePassengerInfo(String id) {
        UploadPassengerId queryDataIndex = new UploadPassengerId();
        // The id comes from the first record found by uploadPassengerInfo, and only the location
        // is refreshed to the latest coordinates.
        queryDataIndex._id = id;
        queryDataIndex._location = mLongitude + "," + mLatitude;
        mUpdatePassengerInfo = mAmapCloudApi.updateAmapSingleData("YOUR_AMAP_SERVICE_KEY", "5795aac7305a2a6e279d116a", 1, queryDataIndex.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(updateAmapSingleData -> {
                    LogUtils.d(TAG, "updatePassengerInfo: " + updateAmapSingleData);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message error) {
                        LogUtils.d(TAG, "updatePassengerInfo: 更新失败");
                    }
                });
        mSubscriptions.add(mUpdatePassengerInfo);
    }

    /**
     * 删除高德上创建的乘客信息
     */
    public void deletePassengerInfo() {
        // Pending upload, update and create requests are cancelled and dropped from mSubscriptions
        // first, so their results are no longer delivered; a null or already removed subscription
        // is skipped by unSubscribe.
        unSubscribe(mUploadPassengerInfo);
        unSubscribe(mUpdatePassengerInfo);
        unSubscribe(mCreatePassengerInfo);
        // The record id comes from preferences and is null if no create has succeeded on this
        // device.
        Subscription deletePassengerInfo = mAmapCloudApi.deleteAmapSindleData("YOUR_AMAP_SERVICE_KEY", "5795aac7305a2a6e279d116a", PrefUtils.getInstance().prefs().getString(CONSTANT_PASSENGER_ID, null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(deleteDateResult -> {
                    // Listeners learn the outcome from a BooleanRxBus: true here, false in the
                    // error branch; both are posted from an io thread.
                    RxBus.getDefault().post(new BooleanRxBus(true));
                    LogUtils.d(TAG, "deletePassengerInfo: " + deleteDateResult.info);
                    LogUtils.d(TAG, "deletePassengerInfo: 删除成功啦");
                }, new ErrorAction() {
                    @Override
                    protected void call(Message error) {
                        LogUtils.d(TAG, "deletePassengerInfo:删除数据失败啦");
                        RxBus.getDefault().post(new BooleanRxBus(false));
                    }
                });
        mSubscriptions.add(deletePassengerInfo);
    }

    /**
     * 每10秒轮询指定司机的信息
     */
    public void getMyDriveData(int id) {
        // Stops the nearby poll and nulls the field, so recieveTimerRxEvent later reads the last
        // nearby list, which is no longer refreshed.
        if (forSubscription != null) {
            forSubscription.unsubscribe();
            forSubscription = null;
        }
        if (mMyDriverSubscription != null) {
            mMyDriverSubscription.unsubscribe();
        }
        // The first query happens 10 seconds after this call, not immediately, and repeats every
        // 10 seconds until cancelled.
        mMyDriverSubscription = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // Each tick starts a separate request that is not recorded in mSubscriptions,
                    // so only the interval itself is cancelled by onDestroy.
                    mAmapCloudApi.queryInfo("YOUR_AMAP_SERVICE_KEY", "5795aab2305a2a6e279d1048", "accountId:" + id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(queryResult -> {
                                // Marks the result as a single-driver answer, so receivers of the
                                // shared PassengerQueryResult type can tell it apart from the
                                // nearby list posted by getAllDriverData.
                                queryResult.isAllDriver = false;
                                RxBus.getDefault().post(queryResult);
                                LogUtils.d(TAG, "getMyDriveData: " + queryResult.count);
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message error) {
                                    LogUtils.d(TAG, "getMyDriveData: 获取司机信息发生错误" + error.message);
                                }
                            });
                }, new ErrorAction() {
                    @Override
                    protected void call(Message error) {
                        Log.d(TAG, "call: " + error.message);
                    }
                });
        mSubscriptions.add(mMyDriverSubscription);
    }

    /**
     * 每20秒获取附近3000米内的司机信息
     */
    public void getAllDriverData() {
        if (mMyDriverSubscription != null) {
            mMyDriverSubscription.unsubscribe();
            mMyDriverSubscription = null;
        }
        if (forSubscription != null) {
            forSubscription.unsubscribe();
        }
        // The first result arrives 20 seconds after this call, so a service started at time zero
        // posts its first nearby list at about 20 seconds.
        forSubscription = Observable.interval(20, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // Searches a 3000 metre radius around the last known "longitude,latitude"
                    // point.
                    mAmapCloudApi.getDriverInfo("YOUR_AMAP_SERVICE_KEY", "5795aab2305a2a6e279d1048", mLongitude + "," + mLatitude, 3000)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(queryResult -> {
                                queryResult.isAllDriver=true;
                                // Reusing and clearing the list keeps only the ids of the latest
                                // result, so a later push targets only the drivers from the most
                                // recent poll.
                                if (mDriverArray != null) {
                                    mDriverArray.clear();
                                } else
                                    mDriverArray = new ArrayList<>();
                                // Takes count entries from datas and parses each accountId as an
                                // int, e.g. "17" becomes 17.
                                for (int i = 0; i < queryResult.count; i++)
                                    mDriverArray.add(Integer.parseInt(queryResult.datas.get(i).accountId));
                                LogUtils.d(TAG, "getDriverData: 在service中获取的数据");
                                // Posted after mDriverArray is rebuilt, so receivers and the push
                                // timer see the same driver set.
                                RxBus.getDefault().post(queryResult);
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message error) {
                                    LogUtils.d(TAG, "getDriverData: 发生异常");
                                }
                            });
                }, new ErrorAction() {
                    @Override
                    protected void call(Message error) {
                        LogUtils.d(TAG, error.message);
                    }
                });
        mSubscriptions.add(forSubscription);
    }

    /**
     * 高德位置更新回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //定位回调,返回状态码 0 为定位成功, 其他值为异常
            if (aMapLocation.getErrorCode() == 0) {
                // Only a successful fix changes the coordinates; after a failure the previous
                // values, or -1, stay in use.
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
            } else {
                //定位出错
                LogUtils.d(TAG, "定位接收到异常,错误码:" + aMapLocation.getErrorCode()
                        + "错误信息:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 初始化AmapLocation
     */
    private void initAmapLocation() {
        //初始化经纬度
        mLatitude = -1;
        mLongitude = -1;
        AMapLocationClientOption ClientOption;
        mLocationClient = new AMapLocationClient(this);
        ClientOption = new AMapLocationClientOption();
        //设置定位回调
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        ClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔(单位毫秒)
        ClientOption.setInterval(30000);
        //设置是否只定位一次
        ClientOption.setOnceLocation(false);
        mLocationClient.setLocationOption(ClientOption);
        // From here onLocationChanged is called every 30 seconds until onDestroy stops the client.
        mLocationClient.startLocation();
        LogUtils.d(TAG, "定位组件初始化完成");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions and the bus listeners are cancelled before the location client is stopped
        // and destroyed.
        unSubscribeAll();
        RxBus.getDefault().release(this);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        LogUtils.d(TAG, "onDestroy: 销毁");
    }

    /**
     * 取消所有订阅
     */
    private void unSubscribeAll() {
        // Cancels only entries still active; the list keeps all entries afterwards.
        if (mSubscriptions != null && mSubscriptions.size() > 0) {
            for (Subscription subscription : mSubscriptions) {
                if (!subscription.isUnsubscribed())
                    subscription.unsubscribe();
            }
            LogUtils.d(TAG, "当前订阅总数:" + mSubscriptions.size() + "取消订阅完毕");
        }
    }

    /**
     * 取消指定的订阅
     *
     * @param subscription
     */
    private void unSubscribe(Subscription subscription) {
        // Only subscriptions held in the list are cancelled and removed; any other argument is
        // ignored.
        if (mSubscriptions.contains(subscription)) {
            LogUtils.d(TAG, "准备取消订阅");
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            mSubscriptions.remove(subscription);
            LogUtils.d(TAG, "取消订阅成功");
        }
    }

    public void recieveTimerRxEvent() {
        // Acts on the PRE_POLL message itself, whose Integer is the order id to push (it used to
        // register a second listener and take the next Integer message, a driver id, instead).
        Observable.just(mPassengerStatusMsg).subscribe(rxBusEvent -> {
            if (rxBusEvent instanceof PassengerStatusMsg) {
                PassengerStatusMsg mPassengerStatusMsg = rxBusEvent;
                // Only an Integer payload (the order id) starts a push.
                if (mPassengerStatusMsg.mObject instanceof Integer) {
                    mUserId = (int) mPassengerStatusMsg.mObject;
                    // 30秒后向附近司机推送行程
                    Subscription timerSubscription = Observable.timer(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                        // No push is made when no nearby result has arrived yet or
                                        // the last one was empty.
                                        if (mDriverArray != null && mDriverArray.size() != 0) {
                                            // Copies the ids into an Integer array for pushOrder,
                                            // e.g. drivers [5, 9] become {5, 9}.
                                            Integer integerIds[] = new Integer[mDriverArray.size()];
                                            for (int i = 0; i < mDriverArray.size(); i++)
                                                integerIds[i] = mDriverArray.get(i);
                                            Subscription sub = mPassengerCityApi.pushOrder(mUserId, integerIds)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(Schedulers.io())
                                                    .subscribe(message1 -> {
                                                        LogUtils.d(TAG, message1.message);
                                                    }, new ErrorAction() {
                                                        @Override
                                                        protected void call(Message error) {
                                                            LogUtils.d(TAG, "onTick: 推送行程错误 " + error.message);
                                                        }
                                                    });
                                            mSubscriptions.add(sub);
                                        }
                                    },
                                    new ErrorAction() {
                                        @Override
                                        protected void call(Message error) {
                                            Log.d(TAG, "call: 向司机推送乘客 " + error.message);
                                        }
                                    });
                    // Recording the timer lets onDestroy cancel a push that has not fired; each
                    // PRE_POLL message with an Integer payload starts its own timer.
                    mSubscriptions.add(timerSubscription);
                }
            }
        });
    }

}
