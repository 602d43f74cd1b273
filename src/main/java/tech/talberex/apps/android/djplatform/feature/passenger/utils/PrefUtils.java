/*
 * Gives one shared handle to the app's "storage" preferences file. The instance holds no state of
 * its own, and prefs() opens the file through the Prefs library with the app-wide context.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import com.smartydroid.android.starter.kit.app.StarterKitApp;

import me.alexrs.prefs.lib.Prefs;

/**
 * 偏好存储
 *
 */

public class PrefUtils {
    private static final String PREFS_BASE_STOREAGE = "storage";
    private static PrefUtils mPrefUtils;

    /**
     * 私有化构造器
     */
    private PrefUtils() {
    }

    /**
     * 在整个配置类里面是唯一的
     *
     * @return
     */
    public static PrefUtils getInstance() {
        if (mPrefUtils == null) {
            synchronized (PrefUtils.class) {
                mPrefUtils = new PrefUtils();
            }
        }
        return mPrefUtils;
    }

    /**
     * 获取 Prefs
     *
     * @return
     */
    public Prefs prefs() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return Prefs.with(StarterKitApp.appContext(), PREFS_BASE_STOREAGE, 0);
    }


}
