/*
 * Robolectric tests drive the shop flows through the app's screens with the Screens and
 * TestSupport helpers, and check both what the screens show and what the backend store holds.
 * `shop` writes a certified shop directly into a user's account and returns its id. `code` decodes
 * the QR bitmap that the shop tab shows. `scan` opens the scanner from the main menu and hands the
 * scanner view's delegate a decoded text. `payWith` taps a payment method in the latest dialog.
 * Shop codes take the form shop id, "&=&", shop name.
 */
package tech.talberex.apps.android.djplatform.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.smartydroid.android.starter.kit.account.AccountManager;

import java.io.File;
import java.io.FileOutputStream;

import mediapicker.activities.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.LiteralAddresses;
import tech.talberex.apps.android.djplatform.feature.shop.CompanyInformationActivity;
import tech.talberex.apps.android.djplatform.feature.shop.QRScanActivity;
import tech.talberex.apps.android.djplatform.feature.shop.ShopAccountDetail;
import tech.talberex.apps.android.djplatform.feature.shop.ShopPersonalCenter;
import tech.talberex.apps.android.djplatform.feature.shop.ShopWashingOrderActivity;
import tech.talberex.apps.android.djplatform.feature.shop.ShopWashingPayActivity;
import tech.talberex.apps.android.djplatform.feature.shop.ShopWashingPaySuccess;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopCheckStatusActivity;
import tech.talberex.apps.android.djplatform.utils.Md5Util;
import tech.talberex.apps.android.djplatform.wallet.Screens;

/**
 * Shops: certification from the shop tab, the shop's QR code, another user scanning it and paying, the shop's orders
 * and account. Ping++ answers unpaid, so a payer's balance can't come from a recharge: the tests set it on the
 * backend's account as a recharge would leave it; likewise a certified shop, where certifying is not the job tested.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @After
    public void tearDown() {
        // JUnit runs this after each test, whether the test passed or failed.
        TestSupport.end();
    }

    @Test
    @Config(shadows = LiteralAddresses.class)
    public void aUserCertifiesAShopSeesItsStatusAndThenItsCode() throws Exception {
        String phone = "13700000101";
        // Each test uses its own phone numbers, so the accounts it creates in the shared backend
        // don't collide with other tests.
        ActivityController<MainActivity> controller = Screens.mainController(phone, R.id.table_seller);
        MainActivity main = controller.get();
        Screens.click(main, R.id.band_solve);
        // The main screen is paused and stopped here, so that `restart().resume()` later brings it
        // back through its lifecycle before its QR code is read.
        controller.pause().stop();
        CompanyInformationActivity form = Screens.next(main, CompanyInformationActivity.class);
        RecyclerView rows = form.findViewById(R.id.enterprise_information_recycler);
        Screens.clickRow(rows, "店铺名称");
        Screens.type("星光洗车");
        Screens.clickRow(rows, "法人姓名");
        Screens.type("李四");
        Screens.clickRow(rows, "联系电话");
        Screens.type(phone);
        // Uploads the photo through the form and returns the key that the backend is expected to
        // store as s_image.
        String key = licence(form);
        Screens.click(form, R.id.btn_enterprise_information_submit);

        ShopCheckStatusActivity status = Screens.next(form, ShopCheckStatusActivity.class);
        assertTrue(Screens.texts(status), Screens.texts(status).contains("商家认证成功\n店铺名称\n星光洗车\n法人姓名\n李四"));
        Screens.account(phone, u -> assertEquals(key, u.shop.get("s_image")));
        status.finish();
        controller.restart().resume();
        // The expected code is the backend-assigned shop id, the separator and the entered name,
        // for example "5&=&星光洗车" for id 5.
        Screens.account(phone, u -> assertEquals(u.shop.get("id") + "&=&星光洗车", code(main)));
    }

    @Test
    public void anotherUserScansTheShopsCodePaysFromTheBalanceAndTheShopSeesTheOrder() {
        shop("13700000102", "白云洗车");
        String code = code(Screens.main("13700000102", R.id.table_seller));
        // 10000 fen is 100 yuan; paying 30 yuan should leave 7000 fen and give the shop 3000 fen
        // of cash.
        Screens.account("13700000103", u -> u.balance = 10000);

        ShopWashingPayActivity pay = scan(Screens.main("13700000103", R.id.tab_passenger), code);
        assertTrue(Screens.texts(pay).contains("白云洗车"));
        ((EditText) pay.findViewById(R.id.shop_pay_money)).setText("30");
        Screens.click(pay, R.id.but_washing_pay);
        payWith(R.id.pay_balance);
        ShopWashingPaySuccess done = Screens.next(pay, ShopWashingPaySuccess.class);
        assertTrue(Screens.texts(done), Screens.texts(done).contains("白云洗车\n付款金额\n30.0元"));
        Screens.account("13700000103", u -> assertEquals(7000, u.balance));
        String[] order = new String[1];
        Screens.account("13700000102", u -> {
            assertEquals(3000, u.cash);
            // The order number is taken from the store's first wash record and later searched for
            // in the shop's order list.
            order[0] = (String) TestSupport.backend().store.washes.get(0).get("order_no");
        });

        ShopPersonalCenter centre = centre("13700000102");
        Screens.clickRow(centre.findViewById(R.id.shop_center), "我的订单");
        ShopWashingOrderActivity orders = Screens.next(centre, ShopWashingOrderActivity.class);
        // The list fills asynchronously, so the test waits until the row with this order number
        // and amount appears.
        TestSupport.waitFor(() -> Screens.texts(orders).contains(order[0] + "\n30.0元"));
    }

    @Test
    public void theShopCentresHeaderOpensTheAccount() {
        shop("13700000104", "蓝天洗车");
        ShopPersonalCenter centre = centre("13700000104");
        Screens.clickRow(centre.findViewById(R.id.shop_center), "蓝天洗车");
        ShopAccountDetail account = Screens.next(centre, ShopAccountDetail.class);
        // The nickname shows the phone with its middle four digits masked, as the assertion spells
        // out.
        assertTrue(Screens.texts(account).contains("昵称\n137****0104"));
    }

    @Test
    public void tooLittleBalanceOffersARechargeAndPingppLeavesTheShopUnpaid() {
        // Builds the code from the returned id instead of decoding the QR, because only the string
        // matters to the scanner.
        String code = shop("13700000105", "绿地洗车") + "&=&绿地洗车";
        // 1000 fen is 10 yuan, which is less than the 20 yuan entered below, so the balance
        // payment must be refused.
        Screens.account("13700000106", u -> u.balance = 1000);
        ShopWashingPayActivity pay = scan(Screens.main("13700000106", R.id.tab_passenger), code);
        ((EditText) pay.findViewById(R.id.shop_pay_money)).setText("20");
        Screens.click(pay, R.id.but_washing_pay);
        payWith(R.id.pay_balance);
        Screens.waitForDialog("余额不足，请先充值");
        // Confirming the low-balance dialog is what opens the recharge screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure).performClick();
        Screens.next(pay, ReChargeActivity.class);

        // A second attempt through the other payment method fails, and the pay screen stays open.
        Screens.click(pay, R.id.but_washing_pay);
        payWith(R.id.pay_ailipay);
        Screens.waitForDialog("支付失败");
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Both sides are unchanged: the payer keeps 1000 fen and the shop gains no cash.
        Screens.account("13700000106", u -> assertEquals(1000, u.balance));
        Screens.account("13700000105", u -> assertEquals(0, u.cash));
    }

    @Test
    public void theOwnShopAnEmptyAmountAndAForeignCodeAreRefused() {
        String code = shop("13700000107", "自家洗车") + "&=&自家洗车";
        MainActivity main = Screens.main("13700000107", R.id.tab_passenger);
        ShopWashingPayActivity pay = scan(main, code);
        // The amount field is still empty, so the first tap hits the amount check before any shop
        // check.
        Screens.click(pay, R.id.but_washing_pay);
        assertTrue(Screens.dialog().contains("请输入正确的付款金额"));
        ((EditText) pay.findViewById(R.id.shop_pay_money)).setText("10");
        Screens.click(pay, R.id.but_washing_pay);
        // The payer's account owns the scanned shop, so the payment is refused even with a valid
        // amount.
        assertTrue(Screens.dialog().contains("这好像是你自己的店"));

        // A text without the "&=&" separator opens the pay screen in its error state, showing the
        // raw text.
        ShopWashingPayActivity foreign = scan(main, "http://example.org/");
        assertTrue(Screens.texts(foreign).contains("错误提示"));
        assertTrue(Screens.texts(foreign).contains("http://example.org/"));
    }

    @Test
    public void aCodeWithTheSeparatorButNoShopIdShowsTheErrorPanel() {
        // The separator alone is not enough: with "abc" where the shop id goes, the error panel
        // shows as well.
        ShopWashingPayActivity pay = scan(Screens.main("13700000109", R.id.tab_passenger), "abc&=&洗车");
        assertTrue(Screens.texts(pay), Screens.texts(pay).contains("错误提示"));
        assertTrue(Screens.texts(pay).contains("abc&=&洗车"));
    }

    @Test
    public void aRejectedShopIsReEditedFromItsStatus() {
        shop("13700000108", "");
        // Status 2 is the value that makes the status screen show the failure text checked below.
        Screens.account("13700000108", u -> u.shop.put("status", 2));
        MainActivity main = Screens.main("13700000108", R.id.table_seller);
        Screens.click(main, R.id.band_solve);
        ShopCheckStatusActivity status = Screens.next(main, ShopCheckStatusActivity.class);
        assertTrue(Screens.texts(status).contains("商家认证失败"));
        Screens.click(status, R.id.shop_re_edit);
        Screens.next(status, CompanyInformationActivity.class);
        // Re-editing closes the status screen as it opens the form.
        assertTrue(status.isFinishing());
    }

    private static ShopPersonalCenter centre(String phone) {
        MainActivity main = Screens.main(phone, R.id.table_seller);
        // The shop centre is reached through the main screen's navigation.
        Screens.nav(main);
        return Screens.next(main, ShopPersonalCenter.class);
    }

    /** A shop as its certification leaves it (approved unless a field is blank); returns its id. */
    private static int shop(String phone, String name) {
        TestSupport.signIn(phone);
        int[] id = new int[1];
        Screens.account(phone, u -> {
            // The shop id is derived from the user id, so user 4 gets shop 100004.
            id[0] = 100000 + u.id;
            u.shop = Screens.map("id", id[0], "status", 1, "name", "王五", "shop_name", name, "phone", phone,
                    "s_image", "licence");
        });
        return id[0];
    }

    /** The QR code that the shop tab shows, read as a scanner reads it. */
    private static String code(MainActivity main) {
        ImageView qr = main.findViewById(R.id.qr_add);
        // The QR image is set asynchronously, so the test waits until the view holds a bitmap
        // before decoding it.
        TestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        return QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    /**
     * Main menu, "scan", then the scanner hands its delegate the text it decoded from a camera frame of the code
     * (the camera is a device); returns the payment screen that opens.
     */
    private static ShopWashingPayActivity scan(MainActivity main, String code) {
        Screens.click(main, R.id.action_index);
        // The main menu action opens a popup window, and its tv_qr entry starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qr)
                .performClick();
        QRScanActivity scanner = Screens.next(main, QRScanActivity.class);
        // The camera cannot run here, so the scanner view's private delegate is read by reflection
        // and given the text directly, as a decoded frame would.
        QRCodeView.Delegate delegate = ReflectionHelpers.getField(scanner.findViewById(R.id.zxingview), "mDelegate");
        delegate.onScanQRCodeSuccess(code);
        // The scanner finishes itself once it has handed the code on.
        assertTrue(scanner.isFinishing());
        return Screens.next(scanner, ShopWashingPayActivity.class);
    }

    /** Picks a way to pay in the sheet that the pay button opened. */
    private static void payWith(int way) {
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The licence photo: the picker's gallery answers with a picture, which the form uploads; returns its key. */
    private static String licence(CompanyInformationActivity form) throws Exception {
        Screens.click(form, R.id.image_enterprise_license);
        // The picker's intent is peeked at, not consumed, so the picker's result can later be
        // delivered to the form against that same request.
        Intent toPicker = shadowOf(form).peekNextStartedActivityForResult().intent;
        MediaPickerActivity picker = Screens.next(form, MediaPickerActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's own started activity, the gallery, answers with the photo's file URI.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Passes the picker's result code and intent back to the form, as if the picker had
        // finished.
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form shows a dialog while it uploads, and the test waits until that dialog has
        // closed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The expected key is the MD5 of the current account's key followed by the selected
        // photo's origin path.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + MediaPickerActivity.getMediaItemSelected(
                shadowOf(picker).getResultIntent()).get(0).getPathOrigin(form));
    }
}
