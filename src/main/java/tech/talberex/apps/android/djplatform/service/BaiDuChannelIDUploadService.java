/*
 * Uploads the push channel id passed in a start intent to the server for the logged-in account,
 * retrying on errors and stopping itself when done. onStartCommand passes the intent to
 * uploadChannelId, which checks the id and the login and then calls upload. upload subscribes to
 * the API call. Its callbacks either store the returned user and stop the service, or unsubscribe
 * and call upload again. The single mSubscription field is shared by all of these and by
 * onDestroy, and it gates upload so only one request runs at a time. A static helper starts Baidu
 * push for an activity.
 */
package tech.talberex.apps.android.djplatform.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.smartydroid.android.starter.kit.account.AccountManager;

import rx.Subscription;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.UploadChannelApi;

public class BaiDuChannelIDUploadService extends Service {

    private static final String TAG = BaiDuChannelIDUploadService.class.getSimpleName();
    /**
     * The counter is compared with > after it is incremented, so failures 1 to 15 each trigger a
     * retry and the 16th failure stops the service: at most 16 attempts.
     */
    private static final int UPLOAD_MAX_TIME = 15; //上传失败最多重试15次

    private UploadChannelApi mUploadChannelApi;
    private Subscription mSubscription;
    /**
     * Counts failures for the whole life of this service instance; nothing resets it between start
     * commands.
     */
    private int currentUploadTime = 0;      //当前上传次数
    private boolean mDestroyed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "ChannelId上传服务启动 onCreate");
        mUploadChannelApi = ApiService.getInstance().createApiService(UploadChannelApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            mDestroyed = true;
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                // Cancels any request in flight so that no callback retries or calls stopSelf after
                // the service is destroyed.
                mSubscription.unsubscribe();
            }
        }
        Log.d(TAG, "ChannelId上传服务已停止 onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadChannelId(intent);
        // The service is sticky, so the system may restart it after killing it; that is why
        // uploadChannelId handles a null intent.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void uploadChannelId(Intent intent) {
        // 服务被系统重启时 intent 可能为 null
        String channelId = intent == null ? null : intent.getStringExtra("channelId");
        Log.d(TAG, "接收到ChannelId为:" + channelId);
        if (!TextUtils.isEmpty(channelId) && AccountManager.isLogin()) {
            Log.d(TAG, "当前用户已经登录,执行上传操作");
            upload(channelId);
        } else {
            Log.d(TAG, "channelId为空或者当前用户没有登录,上传ChanelId取消");
            this.stopSelf();
        }
    }

    private synchronized void upload(String channelId) {
        // While a request is still running this call does nothing, so a channel id from a later
        // start command is dropped.
        if (!mDestroyed && (mSubscription == null || mSubscription.isUnsubscribed())) {
            // Both the request and its callbacks run on the IO scheduler, so the callbacks do no
            // UI work.
            mSubscription = mUploadChannelApi.uploadChannelApi(channelId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(user -> {
                        if (user.channelId.equals(channelId)) {     //上传完成的结果一致
                            AccountManager.setCurrentAccount(user);
                            AccountManager.store();
                            Log.d(TAG, "ChannelId 上传完成!结束服务");
                            this.stopSelf();
                        } else {                   //服务器返回ChannelId与当前绑定不一致,重新上传
                            Log.e(TAG, "服务器返回ChannelId与当前绑定不一致,重新上传!");
                            currentUploadTime++;
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                // The subscription must be released first, or the guard at the top
                                // of upload would see a live subscription and skip the retry.
                                mSubscription.unsubscribe();
                            }
                            if (currentUploadTime > UPLOAD_MAX_TIME) {
                                Log.d(TAG, "上传错误次数达到上限,停止上传关闭服务");
                                this.stopSelf();
                                return;
                            }
                            upload(channelId);
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            Log.e(TAG, "ChannelId上传失败,错误码:" + message.statusCode + " 错误信息" + message.message + "重新执行上传");
                            currentUploadTime++;
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }

                            if (currentUploadTime > UPLOAD_MAX_TIME) {
                                Log.d(TAG, "上传错误次数达到上限,停止上传关闭服务");
                                BaiDuChannelIDUploadService.this.stopSelf();
                                return;
                            }
                            upload(channelId);
                        }
                    });
        }
    }


    //百度推送
    public static void initBaiduPush(Activity activity) {
        PushManager.startWork(activity, 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

}
