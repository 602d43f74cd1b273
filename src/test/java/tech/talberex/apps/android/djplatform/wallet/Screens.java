package tech.talberex.apps.android.djplatform.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/** What the wallet and shop tests share: the app from its main screen, its dialogs and lists, the backend's accounts. */
public final class Screens {
    private Screens() {
    }

    /** Signs the phone in and opens the main screen on the given bottom tab. */
    public static MainActivity main(String phone, int tab) {
        return mainController(phone, tab).get();
    }

    public static ActivityController<MainActivity> mainController(String phone, int tab) {
        TestSupport.signIn(phone);
        ActivityController<MainActivity> main = TestSupport.open(MainActivity.class, null);
        main.get().findViewById(tab).performClick();
        TestSupport.waitFor(() -> true);
        return main;
    }

    /** Clicks the toolbar's navigation button (the personal centre on the main screen). */
    public static void nav(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Follows the activity that the app starts next (waiting for it), checking its class, and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = TestSupport.open(type, intent).get();
        TestSupport.waitFor(() -> true);
        return activity;
    }

    /** Clicks a view and lets the app's calls answer. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Clicks the row of a list that shows the given text. */
    public static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    /** The shown MaterialDialog: picks the item with the given text. */
    public static void pick(String item) {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), item);
    }

    /** The shown MaterialDialog: types into its input and presses its positive button. */
    public static void type(String value) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The texts of the dialog shown last (the HUD's message, for one). */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Waits until the dialog shown last shows the text. */
    public static void waitForDialog(String text) {
        TestSupport.waitFor(() -> dialog().contains(text));
    }

    /** The texts shown in a view and its children, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A JSON object as the backend keeps it: keys and values in turn. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The backend's account of the phone (registered first if new), read or changed under the store's lock. */
    public static void account(String phone, Consumer<Store.User> work) {
        Store store = TestSupport.backend().store;
        if (store.users.values().stream().noneMatch(u -> u.username.equals(phone))) {
            TestSupport.signIn(phone);
        }
        synchronized (store) {
            work.accept(store.users.values().stream().filter(u -> u.username.equals(phone)).findFirst().get());
        }
    }
}
