/*
 * Stand-in for the SimpleHUD library (work.wanghao.simplehud.SimpleHUD): one heads-up dialog at a
 * time (built in code): a loading message that stays until dismiss(), and info, success and error
 * messages that close themselves after a moment and then call the caller's callback.
 */
package work.wanghao.simplehud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleHUD {

  public interface SimpleHUDCallback {
    void onSimpleHUDDismissed();
  }

  private static final long MESSAGE_DURATION_MS = 1500;

  private static final Handler sHandler = new Handler(Looper.getMainLooper());
  private static Dialog sDialog;
  private static final Runnable sAutoDismiss = SimpleHUD::dismiss;

  private SimpleHUD() {
  }

  public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
    show(context, msg, 0, cancelable, null, false);
  }

  public static void showInfoMessage(Context context, String msg) {
    showInfoMessage(context, msg, null);
  }

  public static void showInfoMessage(Context context, String msg, SimpleHUDCallback callback) {
    show(context, msg, android.R.drawable.ic_dialog_info, true, callback, true);
  }

  public static void showSuccessMessage(Context context, String msg) {
    showSuccessMessage(context, msg, null);
  }

  public static void showSuccessMessage(Context context, String msg, SimpleHUDCallback callback) {
    show(context, msg, android.R.drawable.checkbox_on_background, true, callback, true);
  }

  public static void showErrorMessage(Context context, String msg) {
    showErrorMessage(context, msg, null);
  }

  public static void showErrorMessage(Context context, String msg, SimpleHUDCallback callback) {
    show(context, msg, android.R.drawable.ic_dialog_alert, true, callback, true);
  }

  public static void dismiss() {
    sHandler.removeCallbacks(sAutoDismiss);
    Dialog dialog = sDialog;
    sDialog = null;
    if (dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (IllegalArgumentException e) {
        // the window of a finished activity is already gone
      }
    }
  }

  private static void show(Context context, String msg, int iconRes, boolean cancelable,
      SimpleHUDCallback callback, boolean autoDismiss) {
    dismiss();
    if (context instanceof Activity && ((Activity) context).isFinishing()) {
      if (callback != null) {
        callback.onSimpleHUDDismissed();
      }
      return;
    }
    Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(buildView(context, msg, iconRes));
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(false);
    if (callback != null) {
      dialog.setOnDismissListener(d -> callback.onSimpleHUDDismissed());
    }
    sDialog = dialog;
    dialog.show();
    if (autoDismiss) {
      sHandler.postDelayed(sAutoDismiss, MESSAGE_DURATION_MS);
    }
  }

  private static View buildView(Context context, String msg, int iconRes) {
    int padding = dp(context, 20);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    layout.setMinimumWidth(dp(context, 120));
    layout.setPadding(padding, padding, padding, padding);
    GradientDrawable background = new GradientDrawable();
    background.setColor(0xCC000000);
    background.setCornerRadius(dp(context, 8));
    layout.setBackground(background);

    if (iconRes == 0) {
      layout.addView(new ProgressBar(context));
    } else {
      ImageView icon = new ImageView(context);
      icon.setImageResource(iconRes);
      layout.addView(icon);
    }
    if (!TextUtils.isEmpty(msg)) {
      TextView text = new TextView(context);
      text.setText(msg);
      text.setTextColor(Color.WHITE);
      text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      text.setGravity(Gravity.CENTER);
      text.setPadding(0, dp(context, 12), 0, 0);
      layout.addView(text);
    }
    return layout;
  }

  private static int dp(Context context, float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }
}
