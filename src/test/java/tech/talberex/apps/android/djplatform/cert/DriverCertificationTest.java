/*
 * Drives each driver certification flow end to end through the Driving helpers. A test signs a
 * phone in, opens MainActivity on the driver tab and taps a tile. It fills the form by typing into
 * row dialogs, picking a city in CityPickActivity and answering the media picker with generated
 * JPEGs, then follows the status screen that the form starts. Assertions read both the shown text
 * and the backend Store's user record, which user() finds by phone number. Order matters: photo()
 * waits for each upload, and submitted() waits for the form to finish before taking its started
 * intent. Each test signs in its own phone number.
 */
package tech.talberex.apps.android.djplatform.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.cert.Driving.*;

import android.app.Activity;
import android.view.View;

import backend.Store;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.ui.activity.CarDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.CarDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DesignatedDriverCheckActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DesignatedDriversApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LongDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LongDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PictureViewerActivity;
import tech.talberex.apps.android.djplatform.ui.activity.TruckDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.TruckDriverStatusActivity;

/**
 * A driver certifies from the driver tab's tiles: the tile's dialog, the form (typed rows, the city
 * from the city picker, truck type and size, photos uploaded to the backend's OSS), the submission
 * reviewed by the backend, and the status screen with its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCertificationTest {

    /** Runs what the last click left queued (ButterKnife re-enables its clicks in a posted task). */
    @After
    public void idle() {
        TestSupport.waitFor(() -> true);
        TestSupport.end();
    }

    /**
     * The car flow: for a user with no car certification, the tile first shows a "not yet an
     * inner-city driver" dialog, and its confirm button starts CarDriverApproveActivity.
     */
    @Test
    public void carDriverCertifiesFromTheInnerCityTile() throws Exception {
        TestSupport.signIn("13600000001");
        MainActivity main = driverTab();
        tile(main, "市内快车");
        assertTrue(dialogText().contains("您还不是市内司机"));
        dialogButton(R.id.passenger_dialog_sure);
        Activity form = follow(main, CarDriverApproveActivity.class);

        // photo() returns the OSS key, the MD5 of the account key plus the file path. The path
        // comes from the colour: 0x0000FF gives photo_ff.jpg, so every slot here gets a distinct
        // key that later checks can match.
        String high = photo(form, R.id.image_high_insurance, 0x0000FF);
        String commercial = photo(form, R.id.image_commercial_insurance, 0xFFFF00);
        photo(form, R.id.image_driver_license, 0xFF0000);
        photo(form, R.id.image_driving_license, 0x00FF00);
        row(form, R.id.car_approve_recycler, "真实姓名", "张三");
        row(form, R.id.car_approve_recycler, "联系电话", "13600000001");
        row(form, R.id.car_approve_recycler, "车牌号码", "浙A12345");
        // city() opens CityPickActivity, taps the city there, and feeds the picker's result code
        // and intent back to the form.
        city(form, R.id.car_approve_recycler, "杭州");
        form.findViewById(R.id.btn_car_information_submit).performClick();

        // The form only finishes once the backend has answered the submission, so the status
        // screen's intent is read after that.
        Activity status = submitted(form, CarDriverStatusActivity.class);
        String shown = TestSupport.describe(status);
        assertTrue(shown, shown.contains("市内打车认证成功") && shown.contains("张三") && shown.contains("浙A12345")
                && shown.contains("杭州"));
        // viewer() returns the "image" extra given to PictureViewerActivity; endsWith("/" + key)
        // checks that the address ends in the uploaded object's key, whatever the app puts in
        // front of it.
        assertTrue(viewer(status, R.id.car_browse_driving_photo_high_insurance).endsWith("/" + high));
        assertTrue(viewer(status, R.id.car_browse_driving_photo_commercial_insurance).endsWith("/" + commercial));
        // This button's viewer is really opened, not only read, so that the text it describes can
        // be checked.
        status.findViewById(R.id.car_browse_driver_photo).performClick();
        ActivityController<PictureViewerActivity> viewer =
                TestSupport.open(PictureViewerActivity.class, shadowOf(status).getNextStartedActivity());
        assertTrue(TestSupport.describe(viewer.get()).contains("驾驶证照"));
        viewer.destroy(); // ends its picture load before a later test's looper runs its answer
        // The store keeps the car certification as a map; status 1 goes with the 认证成功 shown above,
        // and policy_photo_2 holds the commercial insurance key.
        Map<String, Object> car = user("13600000001").car;
        assertEquals(1, car.get("status"));
        assertEquals(commercial, car.get("policy_photo_2"));
    }

    /**
     * The intercity form uses three photo slots and no high-insurance slot; form() taps the tile,
     * confirms its dialog and follows the started form.
     */
    @Test
    public void intercityDriverCertifiesFromTheRideTile() throws Exception {
        TestSupport.signIn("13600000002");
        MainActivity main = driverTab();
        Activity form = form(main, "城际约车", LongDriverApproveActivity.class);

        photo(form, R.id.image_driver_license, 0x110000);
        photo(form, R.id.image_driving_license, 0x001100);
        String commercial = photo(form, R.id.image_commercial_insurance, 0x000011);
        row(form, R.id.long_approve_recycler, "真实姓名", "李四");
        row(form, R.id.long_approve_recycler, "联系电话", "13600000002");
        row(form, R.id.long_approve_recycler, "车牌号码", "苏A54321");
        city(form, R.id.long_approve_recycler, "南京");
        form.findViewById(R.id.btn_long_information_submit).performClick();

        Activity status = submitted(form, LongDriverStatusActivity.class);
        String shown = TestSupport.describe(status);
        assertTrue(shown, shown.contains("城际约车认证成功") && shown.contains("苏A54321") && shown.contains("南京"));
        assertTrue(viewer(status, R.id.long_browse_driver_photo_insurance).endsWith("/" + commercial));
        // The intercity certification is stored under the user's journey map.
        assertEquals(1, user("13600000002").journey.get("status"));
    }

    /**
     * The truck form adds a type and size choice besides the same rows and four photos.
     */
    @Test
    public void truckDriverCertifiesWithTypeAndSize() throws Exception {
        TestSupport.signIn("13600000003");
        MainActivity main = driverTab();
        Activity form = form(main, "货车", TruckDriverApproveActivity.class);

        photo(form, R.id.image_driver_license, 0x220000);
        photo(form, R.id.image_driving_license, 0x002200);
        String high = photo(form, R.id.image_high_insurance, 0x000022);
        String commercial = photo(form, R.id.image_commercial_insurance, 0x222200);
        row(form, R.id.truck_information_recycler, "真实姓名", "王五");
        row(form, R.id.truck_information_recycler, "联系电话", "13600000003");
        row(form, R.id.truck_information_recycler, "车牌号码", "粤B11111");
        // The type row opens a choice dialog whose items may arrive later, so the test waits for
        // the item before choosing. The second choose() acts on the dialog shown last, the size
        // list that the type choice opens.
        clickRow(form.findViewById(R.id.truck_information_recycler), "货车类型");
        TestSupport.waitFor(() -> dialogText().contains("7.6米货车"));
        choose("7.6米货车");
        choose("7.6mx2.4m");
        city(form, R.id.truck_information_recycler, "深圳");
        form.findViewById(R.id.btn_driver_information_submit).performClick();

        Activity status = submitted(form, TruckDriverStatusActivity.class);
        String shown = TestSupport.describe(status);
        // The status screen joins type name and size as "7.6米货车 7.6x2.4", dropping the "m" units
        // of the size item.
        assertTrue(shown, shown.contains("货车认证成功") && shown.contains("7.6米货车 7.6x2.4") && shown.contains("深圳"));
        assertTrue(viewer(status, R.id.truck_browse_driving_photo_high_insurance).endsWith("/" + high));
        assertTrue(viewer(status, R.id.truck_browse_driving_photo_commercial_insurance).endsWith("/" + commercial));
        Map<String, Object> truck = user("13600000003").truck;
        // The chosen size is stored as a nested map, and the backend's id for 7.6mx2.4m is 6.
        assertEquals(6, ((Map<?, ?>) truck.get("size")).get("id"));
    }

    /**
     * The chauffeur form needs one photo, the driver licence, and an ID number row instead of a
     * plate.
     */
    @Test
    public void chauffeurCertifiesFromTheChauffeurTile() throws Exception {
        TestSupport.signIn("13600000004");
        MainActivity main = driverTab();
        Activity form = form(main, "代驾", DesignatedDriversApproveActivity.class);

        String licence = photo(form, R.id.image_driver_license, 0x330000);
        row(form, R.id.driver_information_recycler, "真实姓名", "赵六");
        row(form, R.id.driver_information_recycler, "身份证号", "330102199001011234");
        row(form, R.id.driver_information_recycler, "联系电话", "13600000004");
        city(form, R.id.driver_information_recycler, "杭州");
        form.findViewById(R.id.btn_driver_information_submit).performClick();

        Activity status = submitted(form, DesignatedDriverCheckActivity.class);
        String shown = TestSupport.describe(status);
        assertTrue(shown, shown.contains("代驾车主认证成功") && shown.contains("330102199001011234"));
        assertTrue(viewer(status, R.id.designate_browse_driver_photo).endsWith("/" + licence));
        assertEquals(1, user("13600000004").chauffeur.get("status"));
    }

    /**
     * Checks the order of the form's checks, none of which sends anything: rows first, then the
     * driver licence photo, then the driving licence photo.
     */
    @Test
    public void missingFieldsAndPhotosStopTheFormBeforeItIsSent() throws Exception {
        TestSupport.signIn("13600000005");
        MainActivity main = driverTab();
        Activity car = form(main, "市内快车", CarDriverApproveActivity.class);
        View submit = car.findViewById(R.id.btn_car_information_submit);
        assertEquals("请填写完整信息", clickAndRead(submit));
        // A nine-character name is refused inside the row dialog itself. row() returns that dialog
        // so type() can enter a valid name into the same dialog.
        MaterialDialog name = row(car, R.id.car_approve_recycler, "真实姓名", "欧阳司马长孙公主殿");
        assertEquals("姓名长度不正确", dialogText());
        type(name, "张三");
        assertEquals("请填写完整信息", clickAndRead(submit));
        row(car, R.id.car_approve_recycler, "联系电话", "13600000005");
        row(car, R.id.car_approve_recycler, "车牌号码", "浙A55555");
        // With all rows filled, the missing photos are reported one at a time.
        assertEquals("请上传驾驶证照片", clickAndRead(submit));
        photo(car, R.id.image_driver_license, 0x440000);
        assertEquals("请上传行驶证照片", clickAndRead(submit));

        // The truck and chauffeur forms, with only a name filled, stop with the same
        // incomplete-information message.
        Activity truck = form(main, "货车", TruckDriverApproveActivity.class);
        row(truck, R.id.truck_information_recycler, "真实姓名", "张三");
        assertEquals("请填写完整信息", clickAndRead(truck.findViewById(R.id.btn_driver_information_submit)));

        Activity chauffeur = form(main, "代驾", DesignatedDriversApproveActivity.class);
        row(chauffeur, R.id.driver_information_recycler, "真实姓名", "张三");
        assertEquals("请填写完整信息", clickAndRead(chauffeur.findViewById(R.id.btn_driver_information_submit)));

        // No record of any kind exists, so none of the three forms reached the backend.
        Store.User driver = user("13600000005");
        assertTrue(driver.car == null && driver.truck == null && driver.chauffeur == null);
    }

    @Test
    public void anIncompleteSubmissionIsRefusedAndCanBeSentAgain() throws Exception {
        TestSupport.signIn("13600000006");
        // the form sends no incomplete submission, so this one goes through the app's API
        ApiService.getInstance().createApiService(DriverApproveApi.class)
                .doCarApprove("张三", null, null, "d", "dr", null, null, null).toBlocking().first();
        // Status 2 marks the refused submission.
        assertEquals(2, user("13600000006").car.get("status"));
        TestSupport.signIn("13600000006");
        MainActivity main = driverTab();
        // the tile shows the refusal, whose re-edit opens the form again
        tile(main, "市内快车");
        // For a refused car certification, the tile goes straight to the status screen instead of
        // showing a dialog.
        Activity again = follow(main, CarDriverStatusActivity.class);
        assertTrue(TestSupport.describe(again).contains("市内打车认证失败"));
        View reEdit = again.findViewById(R.id.car_re_edit);
        assertEquals(View.VISIBLE, reEdit.getVisibility());
        reEdit.performClick();
        follow(again, CarDriverApproveActivity.class);
    }

    /**
     * First a photo uploads for the driver licence slot; then a second pick for the same slot
     * fails.
     */
    @Test
    public void aPhotoThatFailsToUploadSaysSoAndTheEarlierOneIsNotSent() throws Exception {
        TestSupport.signIn("13600000007");
        MainActivity main = driverTab();
        Activity form = form(main, "代驾", DesignatedDriversApproveActivity.class);
        photo(form, R.id.image_driver_license, 0x660000);
        // This file is never written, so its upload fails and the form shows 上传失败.
        pick(form, R.id.image_driver_license, new File(form.getCacheDir(), "gone.jpg"));
        TestSupport.waitFor(() -> dialogText().equals("上传失败"));
        row(form, R.id.driver_information_recycler, "真实姓名", "赵六");
        row(form, R.id.driver_information_recycler, "身份证号", "330102199001011234");
        row(form, R.id.driver_information_recycler, "联系电话", "13600000007");
        // The submit asks for a photo, so the slot no longer counts the earlier upload, and no
        // chauffeur record is created.
        assertEquals("请上传照片", clickAndRead(form.findViewById(R.id.btn_driver_information_submit)));
        assertNull(user("13600000007").chauffeur);
    }

    /**
     * Both drivers pick colour 0x880000, so both pictures are saved under the same cache path
     * photo_880000.jpg. The key hashes the account key with that path, so the two accounts should
     * give two different objects.
     */
    @Test
    public void photosOfTwoDriversFromTheSamePathAreKeptApart() throws Exception {
        TestSupport.signIn("13600000008");
        MainActivity main = driverTab();
        String first = photo(form(main, "代驾", DesignatedDriversApproveActivity.class), R.id.image_driver_license, 0x880000);
        // Count of stored objects after the first upload, to compare after the second.
        int objects = objects();
        TestSupport.signIn("13600000009");
        photo(form(main, "代驾", DesignatedDriversApproveActivity.class), R.id.image_driver_license, 0x880000);
        assertEquals("the second driver's photo is stored beside the first", objects + 1, objects());
        // The first object is still there, so the second upload did not overwrite it.
        assertTrue(uploaded(first));
    }

    /**
     * Reads the object map under the store's lock, as every other store access in these tests
     * does.
     */
    private static int objects() {
        synchronized (TestSupport.backend().store) {
            return TestSupport.backend().store.objects.size();
        }
    }

    /**
     * With no account, each of the four tiles shows the login prompt. Confirming the last prompt
     * starts LoginActivity.
     */
    @Test
    public void aDriverWhoIsNotLoggedInIsAskedToLogIn() {
        com.smartydroid.android.starter.kit.account.AccountManager.logout();
        MainActivity main = driverTab();
        for (String tile : new String[]{"城际约车", "货车", "市内快车", "代驾"}) {
            tile(main, tile);
            assertTrue(dialogText().contains("您还没有登录，请先登录"));
        }
        dialogButton(R.id.passenger_dialog_sure);
        follow(main, LoginActivity.class);
    }
}
