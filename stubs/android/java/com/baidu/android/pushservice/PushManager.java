/*
 * Stand-in for Baidu push (com.baidu.android.pushservice.PushManager): there is no push service, so
 * startWork binds at once: it sends the app's own package the PushMessageReceiver.ACTION_RECEIVE
 * broadcast for METHOD_BIND with error code 0 (see the protocol at the top of PushMessageReceiver).
 * The app id is the API key given; the user id and the channel id are made once per install (random
 * digits, kept in the shared preferences "baidu_push_stand_in") and stay the same afterwards; the
 * request id is new on each call.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class PushManager {

    private static final String PREFS = "baidu_push_stand_in";
    private static final Random RANDOM = new Random();

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, kept(prefs, "user_id"));
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, kept(prefs, "channel_id"));
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, digits(10));
        context.sendBroadcast(intent);
    }

    private static String kept(SharedPreferences prefs, String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = digits(19);
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    private static String digits(int count) {
        StringBuilder builder = new StringBuilder(count);
        builder.append(1 + RANDOM.nextInt(9));
        while (builder.length() < count) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
