package tech.talberex.apps.android.djplatform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.IndexActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LauncherActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * Starts the backend replacement, then the app the way Android does: the App class from the manifest,
 * then its launcher activity, and follows it to the screen that it shows. The README's start command runs this class and reads
 * the screen that it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        TestSupport.end();
    }

    @Test
    public void firstRunGoesThroughIndexToMainAndLaterStartsGoStraightToMain() {
        TestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent index = launch();
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        Activity indexActivity = TestSupport.open(IndexActivity.class, index).get();
        Intent main = shadowOf(indexActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = TestSupport.open(MainActivity.class, main).get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(TestSupport.describe(mainActivity));

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the launcher activity that the manifest names and returns the intent that it starts after its delay. */
    private static Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        Activity activity = TestSupport.open(LauncherActivity.class, launcher).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }
}
