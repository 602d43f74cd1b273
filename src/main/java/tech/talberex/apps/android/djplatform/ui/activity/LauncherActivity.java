/*
 * A splash screen that switches the window to fullscreen, then posts a delayed task on a Handler
 * created in onCreate. After SPLASH_DISPLAY_LENGTH (2000 ms), the task opens IndexActivity when
 * App reports the first entry and MainActivity otherwise. The fullscreen flag is set before
 * super.onCreate runs. preSetupToolbar returns false, and no content view is set here.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import tech.talberex.apps.android.djplatform.App;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.IndexActivity;

public class LauncherActivity extends BaseActivity {

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    // 设置为2秒后启动主界面
    private static final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Delay two seconds to enter the real App
        new Handler().postDelayed(() -> {

            // App.isFirstEnterApp alone picks the destination screen.
            if (App.isFirstEnterApp()) {
                IndexActivity.startIndex(LauncherActivity.this);
            } else {
                MainActivity.startMain(LauncherActivity.this);
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
