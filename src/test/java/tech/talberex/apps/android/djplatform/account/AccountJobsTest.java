/*
 * Drives each account job through the app's own screens, starting from MainActivity and checking
 * the outcome both in the app and directly in the backend replacement's store. TestSupport starts
 * that backend once per test JVM, so each test uses a phone number of its own and accounts left by
 * one test do not collide with another's. Before each test the ButterKnife click listeners are
 * re-enabled, and after each test every screen and service it opened is ended. The private helpers
 * chain screens: login() leads to register(), settings() leads to modify(), and pickAvatar answers
 * the media picker and gallery requests by hand.
 */
package tech.talberex.apps.android.djplatform.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.Request;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import javax.imageio.ImageIO;

import mediapicker.activities.MediaPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import tech.talberex.apps.android.djplatform.App;
import tech.talberex.apps.android.djplatform.LiteralAddresses;
import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPriceRuleActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.AuthApi;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.service.BaiDuChannelIDUploadService;
import tech.talberex.apps.android.djplatform.ui.activity.AboutUsActivity;
import tech.talberex.apps.android.djplatform.ui.activity.AllDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DriverAccountDetailActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DriverPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.FeedBackActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ModifyActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerAccountDetailActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.RegisterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.RetrievePasswordActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopSettingActivity;
import tech.talberex.apps.android.djplatform.ui.activity.UserAgreementActivity;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

/** The account jobs, each from the app's main screen through its own screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiteralAddresses.class)
public class AccountJobsTest {

    /**
     * Ends every screen and service the test opened, so a background call still pending cannot
     * answer inside the next test and change its account state.
     */
    @After
    public void tearDown() {
        TestSupport.end();
    }

    /**
     * Must run before the first click of every test, because a test that ended right after a click
     * can leave the shared listeners refusing clicks.
     */
    @Before
    public void clicksAnswer() {
        TestSupport.clicksAnswer();
    }

    @Test
    public void logInFromTheToolbarStoresTheAccountRestoresItAndStartsPush() {
        // signIn registers the account on the backend with password 123456, and logout then signs
        // the app out while the backend keeps the user, so the login form has a real account to
        // accept.
        TestSupport.signIn("13100000001");
        AccountManager.logout();
        MainActivity main = Screens.main();

        // With nobody signed in, the toolbar's home button leads to LoginActivity, and
        // Screens.next is given that class.
        shadowOf(main).clickMenuItem(android.R.id.home);
        LoginActivity login = Screens.next(main, LoginActivity.class);
        type(login, R.id.login_phone, "13100000001");
        type(login, R.id.login_password, "123456");
        // Clears the list of services started so far, so getNextStartedService below returns the
        // service this login starts and not one left from app start.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        login.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> Screens.hud().contains("登录成功")); // shown once the account is stored

        User user = AccountManager.getCurrentAccount();
        assertEquals("13100000001", user.phoneNumber);
        // Reads the raw JSON that the account manager keeps in its preferences; rebuilding it with
        // the App's accountFromJson and comparing tokens shows that the stored form round-trips.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("starter_kit_account", Context.MODE_PRIVATE).getString("current_account", null);
        User restored = (User) ((App) RuntimeEnvironment.getApplication()).accountFromJson(stored);
        assertEquals(user.token, restored.token);
        assertEquals(BaiDuChannelIDUploadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // isFinishing is asserted only after hudDone, so the check follows the end of the HUD
        // message.
        Screens.hudDone();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerFromTheLoginMenuChecksTheSmsCodeAndStoresTheNewAccount() {
        String phone = "13100000002";
        RegisterActivity register = register(phone);
        register.findViewById(R.id.user_agreement).performClick();
        UserAgreementActivity agreement = Screens.next(register, UserAgreementActivity.class);
        // Only the address's ending is checked here; the page's content is fetched in
        // theUserAgreementAndAPriceRulesPageAreTheBackendsPages.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.user_agreement_webview)).getLastLoadedUrl().endsWith("/license"));
        register.findViewById(R.id.register_get_code).performClick();
        // The backend creates the SMS code when getCode reaches it, and the test reads it from the
        // backend instead of from a message; it polls because the request runs off the main
        // thread.
        TestSupport.waitFor(() -> TestSupport.backend().smsCode(phone) != null);
        // Both password fields get 654321, so only the code decides whether the backend accepts
        // the registration.
        fill(register, phone, TestSupport.backend().smsCode(phone), "654321", "654321");
        register.findViewById(R.id.but_register).performClick();
        TestSupport.waitFor(AccountManager::isLogin);

        assertEquals(phone, ((User) AccountManager.getCurrentAccount()).phoneNumber);
        assertTrue(TestSupport.backend().store.users.values().stream().anyMatch(u -> u.username.equals(phone)));
        TestSupport.waitFor(register::isFinishing); // the account is stored off the main thread before the screen closes
    }

    @Test
    public void retrieveAForgottenPasswordSetsTheNewOneAndLogsInAgain() {
        // The account is created and then signed out, so the retrieve flow works on an existing
        // user while the app starts logged out.
        String phone = "13100000003";
        TestSupport.signIn(phone);
        AccountManager.logout();
        LoginActivity login = login();
        login.findViewById(R.id.login_forget_password).performClick();
        RetrievePasswordActivity retrieve = Screens.next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.retrieve_phone, phone);
        retrieve.findViewById(R.id.retrieve_get_code).performClick();
        TestSupport.waitFor(() -> TestSupport.backend().smsCode(phone) != null);
        type(retrieve, R.id.retrieve_verify_code, TestSupport.backend().smsCode(phone));
        type(retrieve, R.id.retrieve_password, "777777");
        type(retrieve, R.id.retrieve_password_confirm, "777777");
        retrieve.findViewById(R.id.but_retrieve).performClick();
        TestSupport.waitFor(AccountManager::isLogin);
        TestSupport.waitFor(retrieve::isFinishing); // the message follows the account's storing off the main thread
        Screens.hudDone();

        // After a successful retrieve, the next screen started is LoginActivity; the new password
        // 777777 is then proven by a fresh login through the API, independent of the app's stored
        // state.
        assertEquals(LoginActivity.class.getName(), shadowOf(retrieve).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(auth().doLogin(phone, "777777").toBlocking().first().token);
    }

    @Test
    public void modifyThePasswordFromTheSettingsChecksTheOldOne() {
        String phone = "13100000004";
        TestSupport.signIn(phone);
        // The old password typed below is 123456, the one signIn registers with.
        ModifyActivity modify = modify();
        type(modify, R.id.edit_password, "123456");
        type(modify, R.id.edit_new_password, "888888");
        modify.findViewById(R.id.modify_but_sure).performClick();
        TestSupport.waitFor(() -> Screens.hud().contains("密码修改成功"));
        Screens.hudDone();

        // Success sends the user to LoginActivity, and the backend must accept 888888 on a fresh
        // login.
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(auth().doLogin(phone, "888888").toBlocking().first().token);
    }

    @Test
    public void feedbackFromTheSettingsIsStored() {
        TestSupport.signIn("13100000005");
        ShopSettingActivity settings = settings();
        // The settings row is found by its visible text, not by its position.
        Screens.clickRow(settings.findViewById(R.id.settings_rv), "意见反馈");
        FeedBackActivity feedback = Screens.next(settings, FeedBackActivity.class);
        type(feedback, R.id.input_feedback, "司机很准时 13100000005");
        feedback.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(feedback::isFinishing);

        // The backend keeps each feedback as a map; the content is compared exactly, and the phone
        // number in it keeps the match to this test's entry.
        assertTrue(TestSupport.backend().store.feedback.stream()
                .anyMatch(f -> "司机很准时 13100000005".equals(f.get("content"))));
    }

    @Test
    public void aboutUsFromTheSettingsOpensItsPage() throws IOException {
        TestSupport.signIn("13100000006");
        ShopSettingActivity settings = settings();
        Screens.clickRow(settings.findViewById(R.id.settings_rv), "关于我们");
        AboutUsActivity about = Screens.next(settings, AboutUsActivity.class);

        // The address is fetched directly over HttpURLConnection, because the shadow web view only
        // records the address it was asked to load.
        String url = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("关于我们"));
        }
    }

    @Test
    public void logOutFromTheSettingsClearsTheAccountAndReturnsToMain() {
        TestSupport.signIn("13100000007");
        ShopSettingActivity settings = settings();
        // The assertions follow the click without any waitFor, so they rely on log out clearing
        // the account and starting MainActivity during the click itself.
        settings.findViewById(R.id.btn_submit).performClick();

        assertFalse(AccountManager.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editTheProfileFromThePassengerCentreHeader() throws IOException {
        String phone = "13100000008";
        TestSupport.signIn(phone);
        MainActivity main = Screens.main();
        shadowOf(main).clickMenuItem(android.R.id.home);
        ActivityController<PassengerPersonalCenterActivity> centreScreen =
                Screens.nextController(main, PassengerPersonalCenterActivity.class);
        PassengerPersonalCenterActivity centre = centreScreen.get();
        RecyclerView header = centre.findViewById(R.id.account_rv);
        // The header row shows the phone with its middle four digits masked: 13100000008 becomes
        // 131****0008.
        Screens.clickRow(header, "131****0008");
        PassengerAccountDetailActivity detail = Screens.next(centre, PassengerAccountDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.wallet_rv);

        Screens.clickRow(rows, "昵称");
        // The nickname is typed into the dialog's input field, and its positive button submits it.
        MaterialDialog nickname = Screens.dialog(MaterialDialog.class);
        nickname.getInputEditText().setText("小周");
        nickname.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the current account carries the new nickname, which happens only once the
        // update call has answered and the app has taken the result.
        TestSupport.waitFor(() -> "小周".equals(((User) AccountManager.getCurrentAccount()).nickName));
        Screens.clickRow(rows, "性别");
        // The sex dialog lists its choices in a RecyclerView, so the row with the text for female
        // is clicked, and the wait checks for User.FEMALE.
        Screens.clickRow(Screens.dialog(MaterialDialog.class).getRecyclerView(), "女");
        TestSupport.waitFor(() -> ((User) AccountManager.getCurrentAccount()).sex == User.FEMALE);
        String key = pickAvatar(detail, rows);

        // The key must match in the backend's user record, and the store's objects must hold it,
        // which shows that the upload reached the OSS replacement.
        assertEquals(key, user(phone).avatar);
        assertTrue(TestSupport.backend().store.objects.containsKey(key));
        // Pausing and resuming the centre screen runs whatever it does on resume against the
        // edited account before its header rows are read back.
        centreScreen.pause().resume();
        String shown = Screens.rows(header);
        assertTrue(shown, shown.contains("小周") && shown.contains("女"));
    }

    @Test
    public void editTheAvatarFromTheDriverCentreHeaderUploadsTheCroppedPicture() throws IOException {
        String phone = "13100000009";
        TestSupport.signIn(phone);
        DriverAccountDetailActivity detail = driverDetail(phone);

        String key = pickAvatar(detail, detail.findViewById(R.id.wallet_rv));

        assertEquals(key, user(phone).avatar);
        // Downloads the uploaded object from the OSS base address that TestSupport sets, followed
        // by the key; the picker turned the 300×200 picture into a square.
        BufferedImage image = ImageIO.read(new URL(System.getProperty("djplatform.oss") + key));
        assertEquals("the square the picker cropped", image.getWidth(), image.getHeight());
    }

    @Test
    public void aDriversNicknameChangeAfterTheLoginEndedAsksToLogInAgain() {
        String phone = "13100000010";
        TestSupport.signIn(phone);
        DriverAccountDetailActivity detail = driverDetail(phone);
        // Removing the token entry whose value is this user's id ends the login on the backend
        // while the app still holds the token; the store is locked here as it is in user().
        synchronized (TestSupport.backend().store) {
            TestSupport.backend().store.tokens.values().remove(user(phone).id);
        }

        Screens.clickRow(detail.findViewById(R.id.wallet_rv), "昵称");
        MaterialDialog nickname = Screens.dialog(MaterialDialog.class);
        nickname.getInputEditText().setText("小王");
        nickname.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the app starts some screen in answer to the rejected update, and then
        // expects that screen to be LoginActivity.
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsAndTheServerRejectsAWrongPassword() {
        TestSupport.signIn("13100000011");
        AccountManager.logout();
        LoginActivity login = login();
        // Each row holds a phone, a password and the HUD text expected: both fields empty, a
        // ten-digit phone, a five-character password, and a well-formed pair that the server
        // rejects.
        String[][] cases = {
                {"", "", "请输入手机号和密码"},
                {"1310000001", "123456", "请输入11位手机号"},
                {"13100000011", "12345", "密码不能少于6位"},
                {"13100000011", "654321", "登录失败：用户名或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.login_phone, c[0]);
            type(login, R.id.login_password, c[1]);
            Screens.click(login.findViewById(R.id.login));
            // c is a fresh variable on each pass, so the lambda captures the current row's
            // expected text.
            TestSupport.waitFor(() -> Screens.hud().contains(c[2]));
        }
        assertFalse(AccountManager.isLogin());
    }

    @Test
    public void registerRejectsUnequalPasswordsAndAMismatchedCode() {
        String phone = "13100000012";
        RegisterActivity register = register(phone);
        register.findViewById(R.id.register_get_code).performClick();
        TestSupport.waitFor(() -> TestSupport.backend().smsCode(phone) != null);
        String code = TestSupport.backend().smsCode(phone);
        // The wrong code is chosen to differ from the real one: 000000, unless the real code is
        // 000000, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // An empty confirmation and then 654320 against 654321 are checked right after the click,
        // with no wait, so they must be rejected on the main thread; only the wrong code reaches
        // the server.
        fill(register, phone, code, "654321", "");
        Screens.click(register.findViewById(R.id.but_register));
        assertTrue(Screens.hud().contains("请填写完整信息"));
        fill(register, phone, code, "654321", "654320");
        Screens.click(register.findViewById(R.id.but_register));
        assertTrue(Screens.hud().contains("两次输入的密码不一致"));
        fill(register, phone, wrong, "654321", "654321");
        Screens.click(register.findViewById(R.id.but_register));
        TestSupport.waitFor(() -> Screens.hud().contains("注册失败：验证码错误或已过期"));

        assertFalse(AccountManager.isLogin());
        // A failed registration must leave no user with this phone on the backend.
        assertFalse(TestSupport.backend().store.users.values().stream().anyMatch(u -> u.username.equals(phone)));
    }

    @Test
    public void aWrongOldPasswordIsRejectedAndNeitherChangedNorRemembered() {
        String phone = "13100000013";
        TestSupport.signIn(phone);
        ModifyActivity modify = modify();
        type(modify, R.id.edit_password, "000000");
        type(modify, R.id.edit_new_password, "888888");
        Screens.click(modify.findViewById(R.id.modify_but_sure));
        TestSupport.waitFor(() -> Screens.hud().contains("修改密码失败：原密码错误"));

        // The original password still logs in, and the password the app remembers for the screen
        // is not the rejected new one.
        assertNotNull(auth().doLogin(phone, "123456").toBlocking().first().token);
        assertFalse("888888".equals(ShopUtils.getPassword(modify)));
    }

    @Test
    public void theUserAgreementAndAPriceRulesPageAreTheBackendsPages() throws Exception {
        // Only screens are opened for this phone at first; signIn afterwards finds no such user
        // and registers it.
        RegisterActivity register = register("13100000014");
        register.findViewById(R.id.user_agreement).performClick();
        UserAgreementActivity agreement = Screens.next(register, UserAgreementActivity.class);
        assertTrue(page(agreement.findViewById(R.id.user_agreement_webview)).contains("用户协议"));
        TestSupport.signIn("13100000014");
        MainActivity main = Screens.main();
        Screens.click(main.findViewById(R.id.container_driving));
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        DrivingPublishActivity publish = Screens.next(main, DrivingPublishActivity.class);
        // Waits until the start field shows text, so that the publish screen has loaded before its
        // rule link is clicked.
        TestSupport.waitFor(() -> ((TextView) publish.findViewById(R.id.driving_drunk_start)).length() > 0);
        Screens.click(publish.findViewById(R.id.driving_drunk_rule));
        DrivingPriceRuleActivity rules = Screens.next(publish, DrivingPriceRuleActivity.class);
        assertTrue(page(rules.findViewById(R.id.driving_price_rule)).contains("代驾计价规则"));
    }

    @Test
    public void theNewAvatarAndACertificationPhotoLoadFromTheBackend() throws IOException {
        String phone = "13100000015";
        TestSupport.signIn(phone);
        MainActivity main = Screens.main();
        main.findViewById(R.id.tab_driver).performClick();
        shadowOf(main).clickMenuItem(android.R.id.home);
        ActivityController<DriverPersonalCenterActivity> centreScreen =
                Screens.nextController(main, DriverPersonalCenterActivity.class);
        DriverPersonalCenterActivity centre = centreScreen.get();
        RecyclerView rows = centre.findViewById(R.id.account_rv);
        Screens.clickRow(rows, "131****0015");
        DriverAccountDetailActivity detail = Screens.next(centre, DriverAccountDetailActivity.class);
        String key = pickAvatar(detail, detail.findViewById(R.id.wallet_rv));
        centreScreen.pause().resume();
        Screens.rows(rows);
        // The avatar view's tag is the Glide Request that loads it; once it is no longer running
        // it must be complete, meaning the new avatar loaded rather than failed.
        Request header = (Request) rows.findViewById(R.id.item_user_avatar).getTag();
        TestSupport.waitFor(() -> !header.isRunning());
        assertTrue("the header shows the new avatar", header.isComplete());

        // a chauffeur certification naming the uploaded picture as its licence photo, sent through the app's API
        ApiService.getInstance().createApiService(DriverApproveApi.class)
                .doDesignatedDrivers("张三", phone, "330102199001011234", key, "杭州").toBlocking().first();
        shadowOf(centre).clearNextStartedActivities(); // the picker's gallery request is still listed
        Screens.clickRow(rows, "审核状态");
        TestSupport.waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        AllDriverStatusActivity status = Screens.next(centre, AllDriverStatusActivity.class);
        status.findViewById(R.id.designate_browse_driver_photo).performClick();
        // The photo viewer is started with the picture's address in its "image" extra; reading
        // that picture as square shows it is the same cropped upload.
        BufferedImage shown = ImageIO.read(new URL(shadowOf(status).getNextStartedActivity().getStringExtra("image")));
        assertEquals("the square the picker cropped", shown.getWidth(), shown.getHeight());
    }

    /** The driver's account screen, opened from the driver tab's centre by its header (the phone with its middle hidden). */
    private static DriverAccountDetailActivity driverDetail(String phone) {
        MainActivity main = Screens.main();
        main.findViewById(R.id.tab_driver).performClick();
        shadowOf(main).clickMenuItem(android.R.id.home);
        DriverPersonalCenterActivity centre = Screens.next(main, DriverPersonalCenterActivity.class);
        // Builds the masked header text from the phone: 13100000009 gives 131 + **** + 0009.
        Screens.clickRow(centre.findViewById(R.id.account_rv), phone.substring(0, 3) + "****" + phone.substring(7));
        return Screens.next(centre, DriverAccountDetailActivity.class);
    }

    /** Picks a 300×200 picture from the gallery through the media picker and waits until its key is the account's avatar. */
    private static String pickAvatar(Activity detail, RecyclerView rows) throws IOException {
        // Remembers the current avatar, so the wait below ends only on a new, non-empty key.
        String before = ((User) AccountManager.getCurrentAccount()).avatar;
        // Position 1 of the account rows is clicked by position, since it is found without a text.
        Screens.clickPosition(rows, 1);
        Screens.clickRow(Screens.dialog(MaterialDialog.class).getRecyclerView(), "从相册选择");
        // Robolectric records a started activity instead of launching it, so the picker is opened
        // by hand with the intent the detail screen asked for.
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        MediaPickerActivity picker = TestSupport.open(MediaPickerActivity.class, open.intent).get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker asks the gallery in turn; the test writes a 300×200 PNG into the cache
        // directory and answers that request with the file's URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's own result, its code and intent after the crop, is handed back to the
        // detail screen as the answer to its original request.
        shadowOf(detail).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.waitFor(() -> {
            String avatar = ((User) AccountManager.getCurrentAccount()).avatar;
            return avatar != null && !avatar.isEmpty() && !avatar.equals(before);
        });
        return ((User) AccountManager.getCurrentAccount()).avatar;
    }

    /**
     * Returns the first backend user whose username is the phone; get throws when there is none.
     * It reads under the store's lock.
     */
    private static backend.Store.User user(String phone) {
        synchronized (TestSupport.backend().store) {
            return TestSupport.backend().store.users.values().stream().filter(u -> u.username.equals(phone)).findFirst().get();
        }
    }

    private static LoginActivity login() {
        MainActivity main = Screens.main();
        shadowOf(main).clickMenuItem(android.R.id.home);
        return Screens.next(main, LoginActivity.class);
    }

    private static RegisterActivity register(String phone) {
        LoginActivity login = login();
        shadowOf(login).clickMenuItem(R.id.menu_register);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        type(register, R.id.register_phone, phone);
        return register;
    }

    private static ShopSettingActivity settings() {
        MainActivity main = Screens.main();
        shadowOf(main).clickMenuItem(android.R.id.home);
        PassengerPersonalCenterActivity centre = Screens.next(main, PassengerPersonalCenterActivity.class);
        Screens.clickRow(centre.findViewById(R.id.account_rv), "设置");
        return Screens.next(centre, ShopSettingActivity.class);
    }

    private static ModifyActivity modify() {
        ShopSettingActivity settings = settings();
        Screens.clickRow(settings.findViewById(R.id.settings_rv), "修改密码");
        return Screens.next(settings, ModifyActivity.class);
    }

    private static void fill(RegisterActivity register, String phone, String code, String password, String confirm) {
        type(register, R.id.register_phone, phone);
        type(register, R.id.register_verify_code, code);
        type(register, R.id.register_password, password);
        type(register, R.id.register_password_confirm, confirm);
    }

    /**
     * Sets the text directly, with no key events, and expects the view to be an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static AuthApi auth() {
        return ApiService.getInstance().createApiService(AuthApi.class);
    }

    /** The page that the web view loaded, fetched as a browser sends its address (UTF-8 escaped); it answers 200. */
    private static String page(WebView view) throws Exception {
        // toASCIIString percent-escapes non-ASCII characters as UTF-8, as a browser sends them;
        // URL alone would leave them raw.
        URL url = new URL(new URI(shadowOf(view).getLastLoadedUrl()).toASCIIString());
        HttpURLConnection page = (HttpURLConnection) url.openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
