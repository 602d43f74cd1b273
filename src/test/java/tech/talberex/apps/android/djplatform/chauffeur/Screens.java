package tech.talberex.apps.android.djplatform.chauffeur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tech.talberex.apps.android.djplatform.TestSupport;

/**
 * What both sides' tests do with the app's screens. The app's periodic calls (status polls, the 10-second check of
 * the unfinished trip) run on RxJava's computation scheduler, which a test clock stands in for.
 */
abstract class Screens {
    private final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        TestSupport.end();
        RxJavaHooks.reset();
    }

    /** Starts the screen as Android does (a null intent: as the launcher does). */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = TestSupport.open(screen, intent);
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that the activity started last, checking which one it is. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Time passes for the app's periodic calls; as on Android, screens that finished are gone by then. */
    void tick(int seconds) {
        for (ActivityController<?> controller : screens) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
    }

    /** Clicks the view, then lets the main looper run (ButterKnife takes one click per looper turn). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the row of a list (scrolled into view) that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            View found = find(row, text);
            if (found != null) {
                // The row's own view, or the view in it that takes the click.
                while (found != row && !found.hasOnClickListeners()) {
                    found = (View) found.getParent();
                }
                found.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The innermost view showing the text, if one does. */
    static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? view : null;
    }

    /** How many heads-up messages (SimpleHUD) or dialogs with this text have been shown. */
    static int shown(String text) {
        int times = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && find(dialog.getWindow().getDecorView(), text) != null) {
                times++;
            }
        }
        return times;
    }

    /** Waits until a heads-up message or dialog with this text has been shown. */
    static void waitShown(String text) {
        TestSupport.waitFor(() -> shown(text) > 0);
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
