/*
 * Drives the passenger side of chauffeur orders through the app's screens while the driver
 * accepts, arrives, starts, finishes or cancels with direct calls to the local backend. A local
 * order's screen learns of each step from a 30-second status poll, so each driver call is followed
 * by moving the clock on before the screen is checked. Pickers are opened from the intent a tap
 * started, and their result intent is passed back to the caller. Payments are tried with
 * third-party methods, which fail, then with the balance. The balance is set on the store's
 * account to the exact amount due, so a balance of 0 afterwards shows the charge. One test checks
 * the location service's record in a cloud table instead of screens.
 */
package tech.talberex.apps.android.djplatform.chauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.chauffeur.Parties.account;
import static tech.talberex.apps.android.djplatform.chauffeur.Parties.drive;
import static tech.talberex.apps.android.djplatform.chauffeur.Parties.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Store;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongOrderPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityChooseActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityStartActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideProvinceChooseActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PrefUtils;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

import work.wanghao.library.RxBus;

/**
 * The passenger's chauffeur orders, local and long-distance, from the passenger tab's tile against the
 * backend replacement; the driver's part is the driver's own calls to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerChauffeurTest extends Screens {

    /**
     * A local order goes from an empty submit, through picking a destination and publishing,
     * through each of the driver's steps, to failed and successful payments and a rating.
     */
    @Test
    public void localOrderGoesFromPublishingToPaidAndRated() throws Exception {
        User driver = Parties.chauffeur("13310000001");
        TestSupport.signIn("13300000001");
        DrivingPublishActivity publish = openTile(open(MainActivity.class, null), DrivingPublishActivity.class);
        tap(publish, R.id.driving_drunk_submit);
        // With no destination chosen the submit only shows a prompt.
        waitShown("请输入起点或者终点");
        Intent pick = click(publish, R.id.driving_drunk_end);
        CityEndActivity end = open(CityEndActivity.class, pick);
        ((EditText) end.findViewById(R.id.passenger_input_actv_end)).setText("春熙路");
        clickRow(end.findViewById(R.id.passenger_city_end_rv), "春熙路");
        // The picker's result intent is passed back to the publish screen as the result of the
        // request it started.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(end).getResultIntent());
        TextView price = publish.findViewById(R.id.driving_drunk_points);
        // The price is shown in yuan while the store keeps hundredths, so 39.00 on screen is
        // tripFee 3900.
        TestSupport.waitFor(() -> price.getText().toString().contains("39.00"));
        tap(publish, R.id.driving_drunk_submit);
        TextView menu = publish.findViewById(R.id.passenger_tv_toolbar_menu);
        // Once the order is published the toolbar menu reads 取消, which lets the order be
        // cancelled.
        TestSupport.waitFor(() -> "取消".equals(menu.getText().toString()));
        Store.Trip trip = order("13300000001");
        assertEquals(2, trip.type);
        assertEquals(3900, trip.tripFee);
        assertEquals("成都市", trip.city);

        TextView status = publish.findViewById(R.id.passengers_taxi_status);
        drive(driver, "accept", trip);
        poll(status, "司机已经接受你的行程");
        // Taken: the two-minute wait for a driver no longer closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertFalse(publish.isFinishing());
        drive(driver, "arrive", trip);
        poll(status, "司机已经到达,请您上车");
        drive(driver, "start", trip);
        poll(status, "行程正在进行");
        drive(driver, "finish", trip);
        // After finish the next poll moves the screen to payment and closes the publish screen.
        tick(30);
        Activity pay = follow(publish, DrivingPaymentActivity.class);
        assertTrue(publish.isFinishing());

        tap(pay, R.id.passenger_driving_btn_sure_pay);
        // Paying by Alipay fails in this environment, and the payment screen stays open for
        // another try.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_ailipay).performClick();
        waitShown("支付失败");
        assertFalse(pay.isFinishing());
        tap(pay, R.id.passenger_driving_btn_sure_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        waitShown("你的余额不足,请前往充值。");
        // The balance is 0 here, so the payment is refused and the trip stays at status 4,
        // finished but unpaid.
        assertEquals(4, trip.status);
        account("13300000001").balance = 10000;
        // The pay dialog still on show is dismissed so that the next tap opens a fresh one for
        // getLatestDialog.
        ShadowDialog.getLatestDialog().dismiss();
        tap(pay, R.id.passenger_driving_btn_sure_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        Activity paid = follow(pay, PaymentSuccessActivity.class);
        assertEquals(5, trip.status);
        // 10000 - 3900 = 6100, so the balance pays exactly the trip fee.
        assertEquals(6100, account("13300000001").balance);
        ((RatingBar) paid.findViewById(R.id.passengers_rating_bar)).setRating(4);
        ((Toolbar) paid.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_ok, 0);
        follow(paid, MainActivity.class);
        // Rating moves the trip from paid, status 5, to rated, status 6, and stores the 4 stars.
        assertEquals(6, trip.status);
        assertEquals(4, trip.score);
    }

    /**
     * A long-distance order is published on the second tab from a start picked by province and
     * city and an end point, is prepaid at 20% after acceptance, and is paid in full after finish.
     */
    @Test
    public void longOrderGoesFromPublishingThroughPrepaymentToPaid() throws Exception {
        User driver = Parties.chauffeur("13310000002");
        TestSupport.signIn("13300000002");
        Activity main = open(MainActivity.class, null);
        DrivingPublishActivity publish = openTile(main, DrivingPublishActivity.class);
        ((TabLayout) publish.findViewById(R.id.driving_publish_tab)).getTabAt(1).select();
        // Selecting the tab swaps the form, and idle lets the long-distance views show before they
        // are tapped.
        idle();
        Intent pick = click(publish, R.id.long_drunk_start);
        Activity start = open(LongRideCityStartActivity.class, pick);
        Activity provinces = open(LongRideProvinceChooseActivity.class, click(start, R.id.tv_long_start_city));
        clickRow(provinces.findViewById(R.id.province_list_rv), "四川省");
        // Choosing a province starts the city chooser, whose result goes back to the province
        // chooser with its own result code.
        Intent cityPick = shadowOf(provinces).getNextStartedActivity();
        Activity cities = open(LongRideCityChooseActivity.class, cityPick);
        clickRow(cities.findViewById(R.id.city_list_rv), "绵阳市");
        shadowOf(provinces).receiveResult(cityPick, LongRideCityChooseActivity.THIS_IS_RESULT_CODE,
                shadowOf(cities).getResultIntent());
        ((EditText) start.findViewById(R.id.passenger_input_actv_start)).setText("绵阳站");
        clickRow(start.findViewById(R.id.passenger_city_start_rv), "绵阳站");
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(start).getResultIntent());
        pick = click(publish, R.id.long_drunk_end);
        Activity end = open(LongRideCityEndActivity.class, pick);
        ((EditText) end.findViewById(R.id.passenger_input_actv_end)).setText("春熙路");
        clickRow(end.findViewById(R.id.passenger_city_end_rv), "春熙路");
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(end).getResultIntent());
        TextView price = publish.findViewById(R.id.long_drunk_points);
        // The price appears only after both points are set and the backend has answered.
        TestSupport.waitFor(() -> price.getText().length() > 0);
        tap(publish, R.id.long_drunk_submit);
        waitShown("请输入起点或者终点");
        // Without a departure time the submit only shows a prompt and publishes nothing.
        assertNull(order("13300000002"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tap(publish, R.id.long_drunk_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Confirming the date opens the time picker, so idle runs before it is fetched as the
        // latest dialog.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(publish, R.id.long_drunk_submit);
        waitShown("订单发布成功。");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the success toast the publish screen closes 2 s later.
        assertTrue(publish.isFinishing());
        Store.Trip trip = order("13300000002");
        assertEquals(3, trip.type);
        assertEquals("绵阳市", trip.city);
        // The shown price is tripFee in yuan to two decimals; a tripFee of 12345 would show
        // 123.45.
        assertTrue(price.getText().toString().contains(String.format("%.2f", trip.tripFee / 100.0)));
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        // The chosen day at 9:30:00 in seconds; integer division drops the milliseconds that
        // Calendar.getInstance left in place.
        assertEquals(tomorrow.getTimeInMillis() / 1000, trip.time);

        // The tile now opens the list of the passenger's published long orders, which shows the
        // start point 绵阳站.
        Activity mine = openTile(main, DrivingLongOrderPublishActivity.class);
        assertTrue(TestSupport.describe(mine).contains("绵阳站"));
        drive(driver, "accept", trip);
        DrivingPublishActivity running = openTile(main, DrivingPublishActivity.class);
        TextView status = running.findViewById(R.id.passengers_taxi_status);
        TestSupport.waitFor(() -> "司机已经接受你的行程".equals(status.getText().toString()));
        // The prepayment is 20% of the trip fee rounded to whole hundredths; a tripFee of 12345
        // gives 2469.
        long prepay = Math.round(trip.tripFee * 0.2);
        tap(running, R.id.driving_sb_pay);
        waitShown("预付车费");
        // The prepayment dialog shows that amount in yuan.
        assertTrue(dialogText(R.id.passenger_dialog_av_text).contains(String.format("%.2f", prepay / 100.0)));
        ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_ailipay).performClick();
        waitShown("支付失败");
        // A failed Alipay prepayment leaves the trip accepted, at status 1.
        assertEquals(1, trip.status);
        account("13300000002").balance = prepay;
        tap(running, R.id.driving_sb_pay);
        // This waits for a second prepay toast, since the first from the failed try is still
        // counted.
        TestSupport.waitFor(() -> shown("预付车费") == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        TestSupport.waitFor(() -> trip.status == 2);
        // The balance was exactly the prepayment, so 0 means it was charged in full and status
        // moved to 2.
        assertEquals(0, account("13300000002").balance);

        drive(driver, "start", trip);
        drive(driver, "finish", trip);
        tick(30);
        Activity pay = follow(running, DrivingLongPaymentActivity.class);
        tap(pay, R.id.passenger_long_btn_sure_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx).performClick();
        // This waits for a second payment failure, after the one from the failed prepayment.
        TestSupport.waitFor(() -> shown("支付失败") == 2);
        assertFalse(pay.isFinishing());
        assertEquals(4, trip.status);
        // Only the remainder is due after the prepayment; a balance of tripFee - prepay that ends
        // at 0 proves the prepayment was deducted.
        account("13300000002").balance = trip.tripFee - prepay;
        tap(pay, R.id.passenger_long_btn_sure_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_balance).performClick();
        follow(pay, PaymentSuccessActivity.class);
        assertEquals(5, trip.status);
        assertEquals(0, account("13300000002").balance);
    }

    /**
     * A date eight days ahead gets the five-day toast, and no time picker follows.
     */
    @Test
    public void longOrderRefusesADateMoreThanFiveDaysAhead() {
        TestSupport.signIn("13300000007");
        DrivingPublishActivity publish = openTile(open(MainActivity.class, null), DrivingPublishActivity.class);
        ((TabLayout) publish.findViewById(R.id.driving_publish_tab)).getTabAt(1).select();
        idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 8);
        tap(publish, R.id.long_drunk_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitShown("只能选择5天之内的时间");
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TimePickerDialog));
    }

    /**
     * The passenger first cancels an accepted local order through the confirm dialog and a reason
     * screen; the second order is cancelled by the driver while its screen is open.
     */
    @Test
    public void acceptedLocalOrderIsCancelledByThePassengerOrByTheDriver() throws Exception {
        User driver = Parties.chauffeur("13310000003");
        User passenger = TestSupport.signIn("13300000003");
        Activity main = open(MainActivity.class, null);
        Store.Trip trip = Parties.publish(passenger, false, "春熙路");
        drive(driver, "accept", trip);
        DrivingPublishActivity publish = openTile(main, DrivingPublishActivity.class);
        TextView status = publish.findViewById(R.id.passengers_taxi_status);
        TestSupport.waitFor(() -> "司机已经接受你的行程".equals(status.getText().toString()));
        tap(publish, R.id.passenger_tv_toolbar_menu);
        // The cancel dialog shows the same free-cancellation rule that the driver sees.
        assertEquals("一天可以免费取消2次，如果超过2次则扣除车费的20%。", dialogText(R.id.passenger_dialog_av_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure).performClick();
        Activity reason = follow(publish, CancelReasonActivity.class);
        ((Toolbar) reason.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sure, 0);
        follow(reason, MainActivity.class);
        // Status 7 is cancelled.
        assertEquals(7, trip.status);

        Store.Trip second = Parties.publish(passenger, false, "春熙路");
        drive(driver, "accept", second);
        DrivingPublishActivity again = openTile(main, DrivingPublishActivity.class);
        drive(driver, "cancel", second);
        // The driver's cancel reaches the open screen only through its poll, so the clock is moved
        // on 10 s before waiting.
        tick(10);
        TestSupport.waitFor(again::isFinishing);
        assertEquals("司机取消了订单", ShadowToast.getTextOfLatestToast());
        // The screen goes back to MainActivity after the toast.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longOrderIsCancelledFromMyPublish() throws Exception {
        Store.Trip trip = Parties.publish(TestSupport.signIn("13300000004"), true, "绵阳站");
        Activity mine = openTile(open(MainActivity.class, null), DrivingLongOrderPublishActivity.class);
        ((Toolbar) mine.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_cancel, 0);
        Activity reason = follow(mine, CancelReasonActivity.class);
        ((Toolbar) reason.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sure, 0);
        follow(reason, MainActivity.class);
        assertEquals(7, trip.status);
        // Confirming without choosing a reason stores the first entry of the reason array.
        assertEquals(reason.getResources().getStringArray(R.array.cancel_reason)[0], trip.cancelReason);
    }

    /**
     * A local order nobody takes times out on the publish screen and is cancelled.
     */
    @Test
    public void localOrderNobodyTakesEndsAfterTwoMinutes() throws Exception {
        User passenger = TestSupport.signIn("13300000005");
        Activity main = open(MainActivity.class, null);
        Store.Trip trip = Parties.publish(passenger, false, "春熙路");
        DrivingPublishActivity publish = openTile(main, DrivingPublishActivity.class);
        TextView timer = publish.findViewById(R.id.custom_timer);
        TestSupport.waitFor(timer::isShown);
        // At 115 s the order is still inside the two minutes and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(115));
        assertFalse(publish.isFinishing());
        // idleFor moves only the emulated clock, so the stored publish time is moved back 120 s
        // for the order to count as two minutes old.
        trip.time -= 120;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Exactly one timeout toast shows, and the screen closes.
        assertEquals(1, shown("时间超过两分钟。自动取消订单"));
        assertTrue(publish.isFinishing());
        DrivingPublishActivity fresh = openTile(main, DrivingPublishActivity.class);
        assertEquals(7, trip.status);
        // The fresh screen gets request_id -1, since no order is running now that the expired one
        // is at status 7.
        assertEquals(-1, fresh.getIntent().getIntExtra("request_id", 0));
    }

    @Test
    public void passengerRecordTheLocationServiceCreatesCanBeDeletedAgain() {
        TestSupport.signIn("13300000006");
        ServiceController<DriverLocationObtainService> service =
                TestSupport.start(DriverLocationObtainService.class, null);
        idle();
        // Posting the TAXIING status on the bus is what makes the service create the passenger
        // record.
        RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.TAXIING, null));
        // The service reads the cloud table's answer on the main thread (the looper that waitFor runs).
        TestSupport.waitFor(() -> {
            // tick(0) runs the main-thread work already due on each try, which is where the
            // service stores the record's id.
            tick(0);
            return PrefUtils.getInstance().prefs().getString("passenger_id", null) != null;
        });
        Map<String, ?> table = TestSupport.backend().store.tables.get("5795aac7305a2a6e279d116a");
        String id = PrefUtils.getInstance().prefs().getString("passenger_id", null);
        // The id kept in the preferences is a key of the table.
        assertTrue(table.containsKey(id));
        service.get().deletePassengerInfo();
        TestSupport.waitFor(() -> !table.containsKey(id));
    }

    /** Taps the passenger tab's chauffeur tile and opens the screen it starts. */
    private <T extends Activity> T openTile(Activity main, Class<T> screen) {
        // The tile opens whichever screen suits the passenger's current order state, so the caller
        // names the class it expects.
        tap(main, R.id.container_driving);
        return follow(main, screen);
    }

    /** Clicks the view and answers the activity that the click started. */
    private static Intent click(Activity activity, int id) {
        tap(activity, id);
        // The started intent is returned so the test can open the target screen with it and hand
        // back the result.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the 30-second status poll run and waits for the status it shows. */
    private void poll(TextView status, String expected) {
        // Status changes show only after the next poll, so the clock is moved on 30 s before
        // waiting for the text.
        tick(30);
        TestSupport.waitFor(() -> expected.equals(status.getText().toString()));
    }
}
