/*
 * Stores the last login's username and password in a private SharedPreferences file and reads them
 * back with an empty default. It also shows a custom alert dialog whose confirm button starts a
 * given activity. Both dialog methods fill the same inflated layout with an image, a message and
 * two button labels; only the texts and the target differ.
 */
package tech.talberex.apps.android.djplatform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

/**
 * Keeps the last login's phone and password for the login form, and builds the "please log in" and
 * "please get certified" dialogs.
 */
public class ShopUtils {
    /**
     * The file name and keys are shared by the cache and get methods; changing them loses what was
     * stored before.
     */
    private static final String PREFS_LOGIN = "login";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    public static void cacheUsername(Context context, String username) {
        // apply writes to disk in the background, but a read right after still sees the new value
        // through the shared in-memory map.
        prefs(context).edit().putString(KEY_USERNAME, username).apply();
    }

    public static void cachePassword(Context context, String password) {
        prefs(context).edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * Empty when nothing was cached.
     */
    public static String getUsername(Context context) {
        return prefs(context).getString(KEY_USERNAME, "");
    }

    public static String getPassword(Context context) {
        return prefs(context).getString(KEY_PASSWORD, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
    }

    /**
     * Asks the user to log in; the confirm button opens the given login screen.
     */
    public static void loginDialog(Activity activity, Class<?> loginActivityClass) {
        showDialog(activity, loginActivityClass, activity.getString(R.string.login_tips_content),
                "前往登录", "暂不登录");
    }

    /**
     * Tells the user the service needs a certification; the confirm button opens its form.
     */
    public static void beDriverDialog(Activity activity, Class<?> approveActivityClass, String content,
                                      String sureText) {
        showDialog(activity, approveActivityClass, content, sureText, "暂不认证");
    }

    private static void showDialog(Activity activity, Class<?> target, String content, String sureText,
                                   String cancelText) {
        // Inflating against the decor view with attach set to false gives the layout's root its
        // layout params without adding it to the window.
        View v = activity.getLayoutInflater().inflate(R.layout.view_custom_dialog,
                (ViewGroup) activity.getWindow().getDecorView().getRootView(), false);
        CircleImageView image = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView text = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton sure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton cancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        image.setImageResource(R.mipmap.ic_dialog_img);
        text.setText(content);
        sure.setText(sureText);
        cancel.setText(cancelText);
        // The dialog has no title or buttons of its own; all its controls come from the inflated
        // view.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(v).create();
        Window win = dialog.getWindow();
        // getWindow can be null, hence the check before setting the animation style.
        if (win != null) {
            win.setWindowAnimations(R.style.dialogWindowAnim);
        }
        cancel.setOnClickListener(view -> dialog.dismiss());
        sure.setOnClickListener(view -> {
            // The target is started before the dialog is dismissed; the cancel button only
            // dismisses.
            activity.startActivity(new Intent(activity, target));
            dialog.dismiss();
        });
        dialog.show();
    }
}
