/*
 * Drives the insurance screens under Robolectric against the in-process backend and checks what
 * lands in its Store. The cases are a request built from ticked kinds, a plate, an uploaded
 * licence photo and a chosen insurer; paying a quoted order from the balance; confirming receipt
 * of a sent order; and the prompts that stop a request or a payment. order() seeds orders straight
 * into store.insurances and last() reads them back, both while holding the store's monitor. The
 * handled field carries the order's stage as these tests use it: 1 quoted, 3 sent, 4 received.
 * Amounts are in hundredths, so 350000 shows as 3500.00元.
 */
package tech.talberex.apps.android.djplatform.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.clickRow;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.follow;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.settle;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.tab;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.userId;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import mediapicker.activities.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.LiteralAddresses;
import tech.talberex.apps.android.djplatform.history.HistoryScreens;
import tech.talberex.apps.android.djplatform.ui.activity.BuyInsuranceActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PayInsuranceActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

/** Buying vehicle insurance, paying the quoted order and confirming its receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiteralAddresses.class)
public class InsuranceJobsTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, a failing one included, so TestSupport's end step is
        // never skipped.
        TestSupport.end();
    }

    @Test
    public void anInsuranceRequestWithTheLicencePhotoIsSubmittedAndQuoted() {
        TestSupport.signIn("13800002201");
        // Resolves the phone to the store's user id by matching usernames, and throws
        // IllegalStateException if signIn left no such user; the id is what order() and last() key
        // orders by.
        int user = userId("13800002201");
        MainActivity main = HistoryScreens.main();
        // The index menu item opens a popup window, not an activity, so its insurance entry is
        // reached through the application's latest popup.
        shadowOf(main).clickMenuItem(R.id.action_index);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_insurance).performClick();
        // follow asserts that the tap started exactly BuyInsuranceActivity, then creates and shows
        // it.
        BuyInsuranceActivity buy = follow(main, BuyInsuranceActivity.class);
        // Waits until the kinds list has loaded all eight rows, so the view holders ticked next
        // exist.
        RecyclerView kinds = kinds(buy);
        tick(kinds, 3);
        // Rows 3 and 4 are the two options that the assertion below expects as the
        // semicolon-joined insurances value.
        tick(kinds, 4);
        ((EditText) buy.findViewById(R.id.get_insurance_car_num)).setText("沪A12345");
        // Must happen before submitting: the photo's upload key is what the request carries as
        // dr_image, and the last test shows a request without a photo is refused.
        String key = photograph(buy);
        buy.findViewById(R.id.choose_insurance_company).performClick();
        // The insurer list is a MaterialDialog shown once the choose button is tapped; waiting for
        // it avoids picking from an earlier dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog insurers = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 selects the second insurer, and the positive button confirms the pick whose name
        // is asserted as insure_name.
        insurers.setSelectedIndex(1);
        insurers.getActionButton(DialogAction.POSITIVE).performClick();
        buy.findViewById(R.id.but_washing_pay).performClick();
        // The screen finishing marks the backend's acceptance of the request; checking the store
        // before this would race the call.
        TestSupport.waitFor(buy::isFinishing);

        // last returns the user's order that the store iterates to last, here the one just
        // submitted.
        Map<String, Object> order = last(user);
        assertEquals("车辆损失险;第三者责任险", order.get("insurances"));
        assertEquals("中国平安保险", order.get("insure_name"));
        assertEquals("沪A12345", order.get("car_id"));
        assertEquals(key, order.get("dr_image"));
        // handled 1 means the order came back quoted; pay_amount is a Long of 350000 hundredths,
        // the same 3500.00元 the paying test shows.
        assertEquals(1, order.get("handled"));
        assertEquals(350000L, order.get("pay_amount"));
        // The licence photo itself must be stored among the backend's objects under the same key
        // the order carries.
        assertTrue(TestSupport.backend().store.objects.containsKey(key));
    }

    @Test
    public void aQuotedOrderIsPaidFromTheBalanceAndSentToTheAddress() {
        TestSupport.signIn("13800002211");
        int user = userId("13800002211");
        Store st = TestSupport.backend().store;
        // A quoted (handled 1) order priced 350000, that is 3500.00, seeded directly in the store.
        Map<String, Object> order = order(user, 1, 350000);
        synchronized (st) {
            // The balance is in the same hundredths: 500000 covers the 350000 price and leaves
            // 150000, asserted at the end.
            st.users.get(user).balance = 500000;
        }

        // Passenger home, account centre, my orders, then the first row of the insurance tab,
        // which opens PayInsuranceActivity.
        PayInsuranceActivity pay = open(HistoryScreens.passengerOrders(), 0);
        assertTrue(TestSupport.describe(pay).contains("3500.00元"));
        ((EditText) pay.findViewById(R.id.get_address_title)).setText("上海市黄浦区人民大道200号");
        pay.findViewById(R.id.but_washing_pay).performClick();
        settle();
        // The pay button shows a sheet of payment methods as the latest dialog; pay_balance
        // chooses paying from the balance.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        TestSupport.waitFor(pay::isFinishing);

        synchronized (st) {
            // Paying moves the order from 1 to 3 and stores the typed address; the balance drops
            // by exactly the price, 500000 - 350000 = 150000.
            assertEquals(3, order.get("handled"));
            assertEquals("上海市黄浦区人民大道200号", order.get("address"));
            assertEquals(150000, st.users.get(user).balance);
        }
    }

    @Test
    public void aSentOrderIsConfirmedReceivedFromTheDriversTrips() {
        TestSupport.signIn("13800002221");
        // A sent order (handled 3) priced 95000; its address is written under the store lock like
        // every other store write here.
        Map<String, Object> order = order(userId("13800002221"), 3, 95000);
        synchronized (TestSupport.backend().store) {
            order.put("address", "上海市黄浦区人民大道200号");
        }

        // Reached through the driver's trips this time; the insurance tab is the same tab index 2.
        PayInsuranceActivity pay = open(HistoryScreens.driverTrips(), 0);
        TextView button = pay.findViewById(R.id.but_washing_pay);
        // For a sent order the pay button becomes a confirm-receipt button and the address field
        // can no longer take focus.
        assertEquals("确认收货", button.getText().toString());
        assertFalse(pay.findViewById(R.id.get_address_title).isFocusable());
        button.performClick();
        TestSupport.waitFor(pay::isFinishing);

        synchronized (TestSupport.backend().store) {
            // Confirming moves the order from 3 to 4.
            assertEquals(4, order.get("handled"));
        }
    }

    @Test
    public void noRequestIsSentWithoutTheLicencePhoto() {
        TestSupport.signIn("13800002231");
        int user = userId("13800002231");
        // Opened directly, without the menu path, since only the submit check is under test.
        BuyInsuranceActivity buy = TestSupport.open(BuyInsuranceActivity.class, null).get();
        tick(kinds(buy), 1);
        ((EditText) buy.findViewById(R.id.get_insurance_car_num)).setText("沪B54321");
        // Submitted with a kind ticked and a plate entered but no licence photo.
        buy.findViewById(R.id.but_washing_pay).performClick();
        settle();

        // The prompt names the missing licence; the screen stays open and no order for this user
        // reaches the store.
        assertTrue(dialogText(), dialogText().contains("行驶证不能为空"));
        assertFalse(buy.isFinishing());
        assertNull(last(user));
    }

    @Test
    public void payingNeedsAnAddressAndEnoughBalanceAndAThirdPartyPaymentLeavesTheOrderUnpaid() {
        TestSupport.signIn("13800002241");
        int user = userId("13800002241");
        // 123456 hundredths must show as 1234.56元, which checks both decimal places.
        Map<String, Object> order = order(user, 1, 123456);
        PayInsuranceActivity pay = open(HistoryScreens.passengerOrders(), 0);
        assertTrue(TestSupport.describe(pay), TestSupport.describe(pay).contains("1234.56元"));

        // First tap with the address still empty: the address prompt appears instead of the
        // payment sheet.
        pay.findViewById(R.id.but_washing_pay).performClick();
        settle();
        assertTrue(dialogText(), dialogText().contains("请填写收件地址"));

        ((EditText) pay.findViewById(R.id.get_address_title)).setText("上海市徐汇区漕溪北路1号");
        pay.findViewById(R.id.but_washing_pay).performClick();
        settle();
        // The user's balance is 0, as asserted at the end, so paying from it must be refused with
        // a prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        TestSupport.waitFor(() -> dialogText().contains("余额不足"));
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The prompt's confirm button leads to the recharge screen; only that it was started is
        // checked.
        recharge.findViewById(R.id.passenger_dialog_sure).performClick();
        assertEquals(ReChargeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        pay.findViewById(R.id.but_washing_pay).performClick();
        settle();
        // The third-party option ends in a failure prompt here, and the screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_ailipay).performClick();
        TestSupport.waitFor(() -> dialogText().contains("支付失败"));
        assertFalse(pay.isFinishing());
        synchronized (TestSupport.backend().store) {
            // A failed payment leaves the order quoted (1), keeps the typed address off the order
            // and leaves the balance at 0.
            assertEquals(1, order.get("handled"));
            assertEquals("", order.get("address"));
            assertEquals(0, TestSupport.backend().store.users.get(user).balance);
        }
    }

    /** The insurance tab of a trip history: its first row opened. */
    private static PayInsuranceActivity open(FragmentActivity history, int row) {
        // Tab 2 is the insurance tab; waiting for row + 1 rows makes sure the requested row exists
        // before it is scrolled to and tapped.
        clickRow(tab(history, 2, R.id.insurance_order_recyclerView, row + 1), row);
        return follow(history, PayInsuranceActivity.class);
    }

    /** The kinds of insurance, once loaded: two groups with one and five options. */
    private static RecyclerView kinds(BuyInsuranceActivity buy) {
        RecyclerView kinds = buy.findViewById(R.id.insurance_recycler_view);
        // Both checks are needed: the adapter may still be null, and the count must reach exactly
        // 8 before rows can be ticked.
        TestSupport.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 8);
        settle();
        return kinds;
    }

    private static void tick(RecyclerView kinds, int row) {
        // Taps the row's check view, not the row; findViewHolderForAdapterPosition returns null
        // for a row not laid out, which is why kinds() settles the list first.
        kinds.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_check).performClick();
    }

    /**
     * Taps the licence photo and answers the picker as a person would, with a photo from the gallery;
     * waits for its upload and returns its OSS key.
     */
    private static String photograph(BuyInsuranceActivity buy) {
        // The pick goes through two results: the screen starts the media picker for a result, and
        // the picker starts a gallery request for a result of its own.
        buy.findViewById(R.id.insurance_driving_pic).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(buy).getNextStartedActivityForResult();
        MediaPickerActivity picker = TestSupport.open(MediaPickerActivity.class, toPicker.intent).get();
        ShadowActivity.IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        // A real 320 by 200 JPEG is written into the app's cache directory so the picker gets a
        // file it can read.
        File photo = new File(buy.getCacheDir(), "licence.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The gallery answers RESULT_OK with the file's Uri, as a person choosing that photo
        // would.
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent picked = shadowOf(picker).getResultIntent();
        // The picker's own result code and intent are handed back to the buying screen, which then
        // uploads the photo.
        shadowOf(buy).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), picked);
        // The upload shows a dialog; its closing marks the upload as done.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The key is the MD5 of the account key followed by the picked file's original path,
        // matching the key checked in the store's objects.
        return Md5Util.encode(AccountManager.getCurrentAccount().key()
                + MediaPickerActivity.getMediaItemSelected(picked).get(0).getPathOrigin(buy));
    }

    /** An insurance order of the user as the buying job leaves it (1 quoted) or as paying leaves it (3 sent). */
    private static Map<String, Object> order(int user, int handled, long amount) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            int id = st.next();
            Map<String, Object> o = new LinkedHashMap<>();
            // Flat pairs of key and value, put in order by the loop below; amount is a long, so
            // amount and pay_amount are Longs while id, handled and user are Integers.
            Object[] kv = {"id", id, "car_id", "沪A12345", "order_no", "I" + id, "created_at", System.currentTimeMillis() / 1000,
                    "handled", handled, "amount", amount, "pay_amount", amount, "insure_name", "中国人民保险",
                    "insurances", "机动车交通事故责任强制保险", "address", "", "dr_image", "licence", "user", user};
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
            st.insurances.put(id, o);
            return o;
        }
    }

    private static Map<String, Object> last(int user) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Map<String, Object> found = null;
            for (Map<String, Object> o : st.insurances.values()) {
                // user is stored as an Integer, so the int is boxed the same way before comparing;
                // a Long would never match.
                if (Integer.valueOf(user).equals(o.get("user"))) {
                    // No break: the last match in iteration order wins, and null means the user
                    // has no order.
                    found = o;
                }
            }
            return found;
        }
    }

    /** The texts of the dialog shown last (the HUD, a sheet or a prompt). */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if no dialog was ever shown, rather than returning empty text.
        assertNotNull(dialog);
        StringBuilder out = new StringBuilder();
        // Each TextView's text, buttons and edit fields included, is collected depth first, one
        // per line, so a check can look for any part of the dialog.
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
