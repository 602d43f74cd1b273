package tech.talberex.apps.android.djplatform.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mediapicker.MediaItem;

import org.robolectric.shadows.ShadowDialog;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.shop.citypick.CityPickActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PictureViewerActivity;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

/** The driver's screens as a person uses them: the driver tab, its tiles, the forms and their dialogs. */
final class Driving {
    private Driving() {
    }

    /** MainActivity with the driver tab chosen. */
    static MainActivity driverTab() {
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        main.findViewById(R.id.tab_driver).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        return main;
    }

    static void tile(MainActivity main, String title) {
        clickRow(main.findViewById(R.id.recyclerView), title);
    }

    /** Taps the tile, confirms its dialog and opens the form that it starts. */
    static <T extends Activity> T form(MainActivity main, String title, Class<T> type) {
        tile(main, title);
        dialogButton(R.id.passenger_dialog_sure);
        return follow(main, type);
    }

    /** Clicks the row of the list that shows the text (its text view when that takes the clicks). */
    static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = find(list.getChildAt(i), text);
            if (label != null) {
                (label.hasOnClickListeners() ? label : list.getChildAt(i)).performClick();
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A form row: clicks it and types the value into the dialog that it opens; returns the dialog. */
    static MaterialDialog row(Activity form, int listId, String title, String value) {
        clickRow(form.findViewById(listId), title);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        type(dialog, value);
        return dialog;
    }

    static void type(MaterialDialog dialog, String value) {
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Picks the item of the shown choice dialog and confirms. */
    static void choose(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickRow(dialog.getRecyclerView(), item);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The city row: the city picker opens, the city is tapped there and its answer goes back to the form. */
    static void city(Activity form, int listId, String city) {
        clickRow(form.findViewById(listId), "所在城市");
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        assertEquals(CityPickActivity.class.getName(), toPicker.getComponent().getClassName());
        CityPickActivity picker = TestSupport.open(CityPickActivity.class, toPicker).get();
        clickRow(picker.findViewById(R.id.city_pick_rv), city);
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.waitFor(() -> true);
    }

    /**
     * Taps the photo slot (confirming the sample that some slots show first), answers the media picker
     * with a picture of that colour as the picker does, waits for its upload and returns its OSS key.
     */
    static String photo(Activity form, int slot, int colour) throws IOException {
        File file = new File(form.getCacheDir(), "photo_" + Integer.toHexString(colour) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(form, slot, file);
        String key = Md5Util.encode(AccountManager.getCurrentAccount().key() + file.getPath());
        TestSupport.waitFor(() -> uploaded(key) && !ShadowDialog.getLatestDialog().isShowing());
        return key;
    }

    /** Taps the photo slot (confirming the sample that some slots show first) and answers the media picker with the file. */
    static void pick(Activity form, int slot, File file) {
        form.findViewById(slot).performClick();
        TestSupport.waitFor(() -> true);
        Intent picker = shadowOf(form).getNextStartedActivity();
        if (picker == null) {
            dialogButton(R.id.btn_sure);
            picker = shadowOf(form).getNextStartedActivity();
        }
        assertNotNull("no picker", picker);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(Uri.fromFile(file), null));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("mediapicker.selected", items));
    }

    static boolean uploaded(String key) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            return st.objects.containsKey(key);
        }
    }

    /** Waits for the submission to answer and opens the status screen that the form started. */
    static <T extends Activity> T submitted(Activity form, Class<T> status) {
        TestSupport.waitFor(form::isFinishing);
        return follow(form, status);
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = TestSupport.open(type, next).get();
        TestSupport.waitFor(() -> true);
        return activity;
    }

    /** Taps a photo button of a status screen and returns the address that the picture viewer gets. */
    static String viewer(Activity status, int button) {
        status.findViewById(button).performClick();
        TestSupport.waitFor(() -> true);
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("image");
    }

    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The texts of the dialog shown last (a tip, a HUD message). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView()).trim();
    }

    /** Clicks the view and returns the message that comes up. */
    static String clickAndRead(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
        return dialogText();
    }

    static Store.User user(String phone) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            for (Store.User u : st.users.values()) {
                if (u.username.equals(phone)) return u;
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
