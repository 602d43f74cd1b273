/*
 * Drives the passenger's long-ride screens under Robolectric. Each test seeds drivers' rides and
 * passengers' orders through Party API calls, signs the passenger in, opens whatever screen the
 * passenger tile leads to, and clicks through publishing, picking a driver within a timed window,
 * paying and cancelling. Assertions check screen text and started Intents as well as the Trip
 * records in the backend Store. Tests open each started activity themselves and supply picker
 * results; the app's polls move only through tick, while countdowns and delayed posts run by
 * idling the main looper.
 */
package tech.talberex.apps.android.djplatform.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.ride.Rides.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Store;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderDetailActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRidePaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRidePriceRulesActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRidePublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.LongRideListViewHolder;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;

/**
 * The passenger's long-distance rides, from the passenger tab's long-ride tile, against the backend
 * replacement; the driver's side is another Party on the same backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LongRideTest {
    /** The app's 10-second polls run on the computation scheduler: this clock moves them. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.backend();
        // Every computation-scheduler request gets the test clock, so the polls stay frozen
        // between ticks.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        TestSupport.end();
        RxJavaHooks.setOnComputationScheduler(null);
        // Removes the amap.* properties a test may have set so the next test starts without them.
        for (String key : new String[]{"amap.lat", "amap.lng", "amap.city"}) System.clearProperty(key);
    }

    /** Moves the app's 10-second polls on by one round. */
    void tick() {
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // Idling the main looper then runs whatever the advanced poll posted back to the UI
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void publishesARideFromTheTile() {
        // No place call; the price-rules page checked below opens for 成都市.
        TestSupport.signIn("13400000001");
        LongRidePublishActivity publish = open(passengerTile(), LongRidePublishActivity.class);
        // Row 1 is the destination, supplied through receiveResult as the picker's answer.
        clickRow(publish, R.id.long_ride_publish_recycler, 1);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result_end", "重庆市解放碑").putExtra("double_latitude", 29.5630)
                        .putExtra("double_longitude", 106.5516));
        TextView price = publish.findViewById(R.id.long_ride_publish_point);
        // Waits until the price text no longer shows 0.00 and no HUD is up.
        TestSupport.waitFor(() -> !price.getText().toString().contains(" 0.00 ") && hud() == null);
        clickRow(publish, R.id.long_ride_publish_recycler, 2);
        pickDate(1);
        clickRow(publish, R.id.long_ride_publish_recycler, 3);
        // Choice 1 is stored as population 2.
        chooseItem(1);
        TestSupport.waitFor(() -> hud() == null);
        // The two b options end up as car model 1 and pooling off in the stored order.
        publish.findViewById(R.id.acrb_choose_car_b).performClick();
        TestSupport.waitFor(() -> hud() == null);
        publish.findViewById(R.id.acrb_choose_b).performClick();
        TestSupport.waitFor(() -> hud() == null);
        clickRow(publish, R.id.long_ride_publish_recycler, 4);
        TestSupport.waitFor(() -> hud() == null);
        publish.findViewById(R.id.long_ride_publish_price).performClick();
        LongRidePriceRulesActivity rules = open(publish, LongRidePriceRulesActivity.class);
        // The rules page is loaded with the city as a query parameter.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.passenger_long_ride_price_rules_webview)).getLastLoadedUrl()
                .endsWith("rule/journey?city=成都市"));
        publish.findViewById(R.id.long_ride_publish_submit).performClick();
        // Submitting opens a confirmation dialog; confirming it stores the order and starts the
        // list screen.
        tapInDialog(R.id.passenger_dialog_sure);

        assertEquals(LongRideListActivity.class.getName(), waitStarted(publish).getComponent().getClassName());
        Store.Trip order = order("13400000001");
        assertEquals(6, order.type);
        assertEquals(1, order.carModel);
        assertFalse(order.pool);
        assertEquals(2, order.population);
        assertEquals(0, order.status);
        assertEquals("重庆市解放碑", order.destination);
        // tripFee is in hundredths: a stored fee of 12345 must appear as 123.45 in the price text.
        assertTrue(price.getText().toString().contains(String.format("%.2f", order.tripFee / 100.0)));
    }

    @Test
    public void aDateMoreThanFiveDaysAheadIsRefusedAndNothingIsPublishedWithoutATime() {
        TestSupport.signIn("13400000002");
        LongRidePublishActivity publish = open(passengerTile(), LongRidePublishActivity.class);
        clickRow(publish, R.id.long_ride_publish_recycler, 2);
        // Ten days ahead is refused, so confirming the submit starts nothing and stores no order.
        pickDate(10);
        assertEquals("只能选择5天之内的时间", hud());
        publish.findViewById(R.id.long_ride_publish_submit).performClick();
        tapInDialog(R.id.passenger_dialog_sure);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(publish).getNextStartedActivity());
        assertNull(order("13400000002"));

        clickRow(publish, R.id.long_ride_publish_recycler, 2);
        pickDate(4);
        // Four days ahead is within the limit and shows 10:30.
        assertTrue(TestSupport.describe(publish).contains("10:30"));
    }

    @Test
    public void picksADriverWithinTheWindow() {
        place(29.6520, 91.1320, "拉萨市");
        Party driver = Party.driver("13410000011");
        Map<String, Object> ride = publishRide(driver, 29.6530, 91.1330, "拉萨市", 3);
        Party passenger = new Party("13400000011");
        publishOrder(passenger, 29.6520, 91.1320, "拉萨市");
        TestSupport.signIn(passenger.phone);

        LongRideListActivity list = open(passengerTile(), LongRideListActivity.class);
        LongRideListViewHolder row = row(list);
        // One second of looper time lets the countdown label update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) list.findViewById(R.id.time_over)).getText().toString().startsWith("选车倒计时"));
        // Inside the window, selecting the row's driver sets the order to status 1 with the ride
        // as parent, and the detail shows the driver's name.
        row.select_diver.performClick();

        LongRideOrderDetailActivity detail = open(list, LongRideOrderDetailActivity.class);
        Store.Trip order = order(passenger.phone);
        assertEquals(1, order.status);
        // The ride id from the parsed map is a Number, so it is turned into an Integer to match
        // parentId.
        assertEquals((Integer) ((Number) ride.get("id")).intValue(), order.parentId);
        assertTrue(TestSupport.describe(detail).contains("张师傅"));
    }

    @Test
    public void picksTheLastOfMoreDriversThanTheScreenShows() {
        place(40.8420, 111.7490, "呼和浩特市");
        Map<String, Object> ride = null;
        // Eight drivers publish nearby rides, phones 13410000040 to 13410000047 at longitudes
        // 111.75 to 111.82; ride keeps the last, i = 7.
        for (int i = 0; i < 8; i++) ride = publishRide(Party.driver("1341000004" + i), 40.843, 111.75 + i / 100.0, "呼和浩特市", 3);
        Party passenger = new Party("13400000040");
        publishOrder(passenger, 40.8420, 111.7490, "呼和浩特市");
        TestSupport.signIn(passenger.phone);

        LongRideListActivity list = open(passengerTile(), LongRideListActivity.class);
        row(list);
        RecyclerView rows = list.findViewById(R.id.long_recycler_view);
        // Position 7 is the eighth row; its holder exists only after the scroll has been laid out,
        // which the idle below does.
        rows.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((LongRideListViewHolder) rows.findViewHolderForAdapterPosition(7)).select_diver.performClick();
        open(list, LongRideOrderDetailActivity.class);
        // The row picked at position 7 must be the last ride published.
        assertEquals(ride.get("id"), order(passenger.phone).parentId);
    }

    @Test
    public void afterTheWindowRunsOutTheListWaitsForADriverToAccept() {
        place(36.6170, 101.7780, "西宁市");
        Party driver = Party.driver("13410000012");
        Map<String, Object> ride = publishRide(driver, 36.6180, 101.7790, "西宁市", 3);
        Party passenger = new Party("13400000012");
        Map<String, Object> mine = publishOrder(passenger, 36.6170, 101.7780, "西宁市");
        TestSupport.signIn(passenger.phone);

        LongRideListActivity list = open(passengerTile(), LongRideListActivity.class);
        LongRideListViewHolder row = row(list);
        // After 101 seconds of looper time the countdown is over and the label asks the passenger
        // to wait; selecting then leaves the order at status 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        assertEquals("请等待司机接单", ((TextView) list.findViewById(R.id.time_over)).getText().toString());
        row.select_diver.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, order(passenger.phone).status);

        // A poll before any acceptance starts nothing; once the driver accepts through the API,
        // the next poll opens the order detail.
        tick();
        assertNull(shadowOf(list).getNextStartedActivity());
        driver.call("POST", "driver/journey/accept", "id", mine.get("id"));
        tick();
        open(list, LongRideOrderDetailActivity.class);
        assertEquals(ride.get("id"), order(passenger.phone).parentId);
    }

    @Test
    public void aWindowOpenedAnHourAgoStaysClosed() {
        place(30.2740, 120.1550, "杭州市");
        Party driver = Party.driver("13410000015");
        publishRide(driver, 30.2750, 120.1560, "杭州市", 3);
        Party passenger = new Party("13400000015");
        publishOrder(passenger, 30.2740, 120.1550, "杭州市");
        TestSupport.signIn(passenger.phone);
        // 3630_000 ms is 60.5 minutes, so the time stored under the Time preference lies just over
        // an hour back.
        String anHourAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3630_000));
        RuntimeEnvironment.getApplication().getSharedPreferences("Time", 0).edit().putString("Time", anHourAgo).commit();

        LongRideListActivity list = open(passengerTile(), LongRideListActivity.class);
        LongRideListViewHolder row = row(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after one second the label shows the wait text, and selecting leaves the order at
        // status 0.
        assertEquals("请等待司机接单", ((TextView) list.findViewById(R.id.time_over)).getText().toString());
        row.select_diver.performClick();
        TestSupport.waitFor(() -> hud() == null);
        assertEquals(0, order(passenger.phone).status);
    }

    @Test
    public void prepaysHalfThenPaysTheRestAfterTheTrip() {
        Party driver = Party.driver("13410000013");
        Map<String, Object> ride = publishRide(driver, 30.6580, 104.0660, "成都市", 3);
        Party passenger = new Party("13400000013");
        publishOrder(passenger, 30.6574, 104.0658, "成都市");
        passenger.call("GET", "passenger/journey/passengerAccept", "id", ride.get("id"));
        TestSupport.signIn(passenger.phone);
        Store.Trip order = order(passenger.phone);

        LongRideOrderDetailActivity detail = open(passengerTile(), LongRideOrderDetailActivity.class);
        // The phone button starts a dial Intent for the driver's number.
        detail.findViewById(R.id.iphone).performClick();
        assertEquals("tel:" + driver.phone, waitStarted(detail).getDataString());
        detail.findViewById(R.id.long_drive_sb_pay).performClick();
        // Prepaying by balance with no money shows a HUD; confirming the following dialog starts
        // the recharge screen and the order stays at status 1.
        tapInDialog(R.id.passenger_dialog_sure);
        tapInDialog(R.id.pay_balance);
        TestSupport.waitFor(() -> String.valueOf(hud()).contains("余额不足"));
        tapInDialog(R.id.passenger_dialog_sure);
        assertEquals(ReChargeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, order.status);

        setBalance(passenger, 100000);
        detail.findViewById(R.id.long_drive_sb_pay).performClick();
        tapInDialog(R.id.passenger_dialog_sure);
        tapInDialog(R.id.pay_balance);
        // With 100000 the prepay goes through: status 2 and half the fee taken by integer
        // division, so a tripFee of 30001 would leave 100000 - 15000.
        TestSupport.waitFor(() -> order.status == 2);
        assertEquals(100000 - order.tripFee / 2, balance(passenger));

        // The driver starts and finishes the trip through the API, after which the pay button
        // opens the payment screen for the rest.
        driver.call("POST", "driver/journey/start", "id", order.id);
        driver.call("POST", "driver/journey/finish", "id", order.id);
        detail.findViewById(R.id.long_drive_sb_pay).performClick();
        LongRidePaymentActivity payment = open(detail, LongRidePaymentActivity.class);
        payment.findViewById(R.id.passenger_long_ride_btn_sure_pay).performClick();
        tapInDialog(R.id.pay_wx);
        // Paying with the WeChat option reports failure here, leaving status 4; paying from the
        // balance then reaches status 5 with the full fee taken.
        TestSupport.waitFor(() -> String.valueOf(hud()).startsWith("支付失败"));
        assertEquals(4, order.status);
        payment.findViewById(R.id.passenger_long_ride_btn_sure_pay).performClick();
        tapInDialog(R.id.pay_balance);
        open(payment, PaymentSuccessActivity.class);
        assertEquals(5, order.status);
        assertEquals(100000 - order.tripFee, balance(passenger));
    }

    @Test
    public void cancelsAPublishedRideFromTheListMenu() {
        place(38.4870, 106.2300, "银川市");
        Party passenger = new Party("13400000014");
        publishOrder(passenger, 38.4870, 106.2300, "银川市");
        TestSupport.signIn(passenger.phone);

        LongRideListActivity list = open(passengerTile(), LongRideListActivity.class);
        // Menu item 0 of the list opens the published order, item 0 there opens the reason screen,
        // and reason 0 starts MainActivity with the order at status 7.
        menu(list, 0);
        LongRideOrderPublishActivity mine = open(list, LongRideOrderPublishActivity.class);
        assertTrue(TestSupport.describe(mine).contains("银川"));
        menu(mine, 0);
        CancelReasonActivity reason = open(mine, CancelReasonActivity.class);
        menu(reason, 0);
        assertEquals(MainActivity.class.getName(), waitStarted(reason).getComponent().getClassName());
        assertEquals(7, order(passenger.phone).status);
    }
}
