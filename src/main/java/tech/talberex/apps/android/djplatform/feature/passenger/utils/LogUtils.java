package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.util.Log;

/**
 * 日志工具类
 *
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Android's Log refuses a null message, so a missing message is written as "null".
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
