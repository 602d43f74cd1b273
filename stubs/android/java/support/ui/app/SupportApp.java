/*
 * Stand-in for the support-ui library (support.ui.app.SupportApp): the application base class that
 * keeps the running Application for static look-ups of the app context and drawables.
 */
package support.ui.app;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

public class SupportApp extends Application {

  private static SupportApp sInstance;

  public SupportApp() {
    sInstance = this;
  }

  public static SupportApp getInstance() {
    return sInstance;
  }

  public static Context appContext() {
    return sInstance;
  }

  public static Drawable drawable(@DrawableRes int resId) {
    return ContextCompat.getDrawable(sInstance, resId);
  }
}
