/*
 * Stand-in for Baidu push (com.baidu.android.pushservice.PushMessageReceiver): there is no push
 * service, so this base receiver turns plain broadcasts into the callbacks the app's subclass
 * implements. The app's subclass must be declared in the manifest with an intent-filter for both
 * actions below. Broadcasts are sent to the app's own package (Intent.setPackage).
 *
 * Protocol:
 * - ACTION_RECEIVE "com.baidu.android.pushservice.action.RECEIVE", the answer to a PushManager call:
 *     EXTRA_METHOD "method" = METHOD_BIND "method_bind" -> onBind(context, EXTRA_ERROR_CODE,
 *       EXTRA_APP_ID, EXTRA_USER_ID, EXTRA_CHANNEL_ID, EXTRA_REQUEST_ID)
 *     extras: "error_code" (int, 0 = bound), "app_id", "user_id", "channel_id", "request_id" (Strings).
 *     PushManager.startWork sends it.
 * - ACTION_MESSAGE "com.baidu.android.pushservice.action.MESSAGE", a pass-through message:
 *     EXTRA_MESSAGE "message" (String) and EXTRA_CUSTOM_CONTENT "custom_content" (String, may be
 *     absent) -> onMessage(context, message, customContent).
 *   A test or a tool delivers a push by sending this broadcast, e.g.
 *     new Intent(ACTION_MESSAGE).setPackage(pkg).putExtra(EXTRA_MESSAGE, "{\"type\":1,...}")
 * Other broadcasts are ignored; nothing sends tags, unbind or notification callbacks.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "method_bind";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE.equals(action)) {
            if (METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
                onBind(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                        intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
                        intent.getStringExtra(EXTRA_CHANNEL_ID), intent.getStringExtra(EXTRA_REQUEST_ID));
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE),
                    intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId,
            String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags,
            String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);
}
