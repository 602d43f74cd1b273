/*
 * Stand-in for Ping++ billing (com.pingplusplus.android.Pingpp): no payment can be made here, so every
 * payment answers unpaid. createPayment posts, on the main looper, the result the app reads for a
 * payment that did not go through straight to the calling activity's onActivityResult (called through
 * reflection, as no payment screen is started):
 *   requestCode REQUEST_CODE_PAYMENT, resultCode Activity.RESULT_OK, and extras
 *   "pay_result" = "fail", "error_msg" = "payment_unavailable", "extra_msg" = a short note.
 * As Android does for a finished caller, the result is dropped when the activity is finishing or
 * destroyed by then. The charge JSON is not read.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0xE001;

    private static final String TAG = "Pingpp";

    private Pingpp() {
    }

    public static void createPayment(final Activity activity, String charge) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("pay_result", "fail");
                data.putExtra("error_msg", "payment_unavailable");
                data.putExtra("extra_msg", "no payment is made by this build");
                deliver(activity, data);
            }
        });
    }

    private static void deliver(Activity activity, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            Log.e(TAG, "cannot deliver the payment result", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
