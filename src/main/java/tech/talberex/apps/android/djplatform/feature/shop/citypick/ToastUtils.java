/*
 * Wraps Toast.makeText with the short duration, so callers pass only a context and text.
 */
package tech.talberex.apps.android.djplatform.feature.shop.citypick;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
