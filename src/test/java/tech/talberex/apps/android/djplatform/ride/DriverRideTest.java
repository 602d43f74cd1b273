/*
 * Drives the driver's intercity-ride screens under Robolectric. Each test seeds riders, rides and
 * orders through Party API calls, signs the driver in, then clicks from RideActivity through the
 * screens it starts, asserting both on-screen text and the Trip records in the backend Store.
 * Screens never open by themselves: a test takes the Intent a screen started, opens that activity
 * itself and hands results back with receiveResult. Delayed Rx work on the computation scheduler
 * is routed to a TestScheduler, so polls fire only when a test advances it, while delayed posts on
 * the main thread run by idling the looper.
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
import android.view.View;

import backend.Store;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.NavActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideCancelActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RidePublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MyWalletActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MytripActivity;

/**
 * The driver's intercity rides, from the driver tab's 城际约车 tile, against the backend replacement;
 * the passengers are other Parties on the same backend. Each test works in a city of its own, so that its lists
 * hold only its own trips.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverRideTest {
    /**
     * Installed by setUp in place of the computation scheduler; nothing scheduled there runs until
     * advanceTimeBy, which the passenger-cancel test uses to fire a 10-second poll.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.backend();
        // Every computation-scheduler lookup now returns the test clock, so delayed or periodic Rx
        // work stays frozen until a test moves it.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        TestSupport.end();
        // Passing null removes the hook, so later test classes get RxJava's default computation
        // scheduler again.
        RxJavaHooks.setOnComputationScheduler(null);
        // Clears the three amap.* system properties so that values set during one test do not
        // carry into the next.
        for (String key : new String[]{"amap.lat", "amap.lng", "amap.city"}) System.clearProperty(key);
    }

    @Test
    public void publishesARideThatAPassengerPicks() {
        place(25.0430, 102.7100, "昆明市");
        Party driver = Party.driver("13410000021");
        TestSupport.signIn(driver.phone);
        RideActivity work = open(driverTile(), RideActivity.class);
        // The click only records an Intent, which the next lines fetch and open as the publish
        // screen.
        work.findViewById(R.id.btn_sure).performClick();
        Intent toPublish = waitStarted(work);
        RidePublishActivity publish = TestSupport.open(RidePublishActivity.class, toPublish).get();
        // Runs posted main-thread work so the publish form's rows exist before clickRow reaches
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the destination: the click starts a picker, and receiveResult hands back the
        // place in result_end with its coordinates in the double_* extras.
        clickRow(publish, R.id.recycler_view, 1);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result_end", "大理古城").putExtra("double_latitude", 25.6960)
                        .putExtra("double_longitude", 100.1630));
        clickRow(publish, R.id.recycler_view, 2);
        // One day ahead is inside the five-day limit checked in
        // aDateMoreThanFiveDaysAheadIsRefused.
        pickDate(1);
        clickRow(publish, R.id.recycler_view, 3);
        // Choice index 2 is stored as 3 people, as ride.people shows below.
        chooseItem(2);
        publish.findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> "发单成功".equals(hud()));
        // Whenever the screen finishes, its result must already be set: Android hands it over then.
        assertTrue(!publish.isFinishing() || shadowOf(publish).getResultCode() == Activity.RESULT_OK);
        // The screen finishes on a delayed post; two seconds of looper time is enough to run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller, so the test
        // delivers it; RideActivity then hides its publish button.
        shadowOf(work).receiveResult(toPublish, Activity.RESULT_OK, null);
        assertEquals(View.GONE, work.findViewById(R.id.btn_sure).getVisibility());

        // The stored ride matches the form: status 0, 3 people and the picked destination.
        Store.Trip ride = ride(driver);
        assertEquals(0, ride.status);
        assertEquals(3, ride.people);
        assertEquals("大理古城", ride.destination);
        Party passenger = new Party("13400000021");
        // The passenger first publishes an order in the same city, then picks the driver's ride by
        // its id through the API.
        publishOrder(passenger, 25.0440, 102.7110, "昆明市");
        Map<String, Object> picked = passenger.call("GET", "passenger/journey/passengerAccept", "id", ride.id);
        assertEquals(200, picked.get("status_code"));

        // After the pick, the tile leads to RideActivity with ride_status 1 instead of the publish
        // flow.
        Intent again = waitStarted(driverTile());
        assertEquals(RideActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("ride_status", -1));
    }

    @Test
    public void acceptsAPassengersRideFromTheList() {
        place(20.0440, 110.3200, "海口市");
        Party passenger = new Party("13400000022");
        Map<String, Object> order = publishOrder(passenger, 20.0450, 110.3210, "海口市");
        Party driver = Party.driver("13410000022");
        TestSupport.signIn(driver.phone);

        RideActivity work = open(driverTile(), RideActivity.class);
        RecyclerView rows = work.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits for a row before reading the adapter.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The adapter is cast to reach its items; row 0 must be the passenger's order, because
        // this city holds no other trips.
        assertEquals(order.get("id"), ((Ride) ((support.ui.adapters.EasyRecyclerAdapter) rows.getAdapter()).get(0)).id);
        clickRow(work, R.id.recycler_view, 0);
        RideDetailActivity detail = open(work, RideDetailActivity.class);
        assertTrue(TestSupport.describe(detail).contains("300.0元"));
        detail.findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> "接单成功!".equals(hud()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RideTripProcessingActivity trip = open(detail, RideTripProcessingActivity.class);
        // The passenger's number is masked in its middle four digits: 13400000022 shows as
        // 134****0022.
        assertTrue(TestSupport.describe(trip).contains("134****0022"));
        trip.findViewById(R.id.btn_contact).performClick();
        // The contact button starts a dial Intent carrying the passenger's full number.
        assertEquals("tel:" + passenger.phone, waitStarted(trip).getDataString());
        trip.findViewById(R.id.btn_navi).performClick();
        assertEquals(NavActivity.class.getName(), waitStarted(trip).getComponent().getClassName());
        // The stored order now has status 1 and this driver's id.
        Store.Trip taken = order(passenger.phone);
        assertEquals(1, taken.status);
        // driverId is an Integer, so driver.id is boxed for assertEquals to compare like with
        // like.
        assertEquals((Integer) driver.id, taken.driverId);
    }

    @Test
    public void anOrderAnotherDriverTookFirstIsRefused() {
        place(22.8170, 108.3660, "南宁市");
        Party passenger = new Party("13400000023");
        Map<String, Object> order = publishOrder(passenger, 22.8180, 108.3670, "南宁市");
        Party driver = Party.driver("13410000023");
        TestSupport.signIn(driver.phone);
        RideActivity work = open(driverTile(), RideActivity.class);
        RecyclerView rows = work.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(work, R.id.recycler_view, 0);
        RideDetailActivity detail = open(work, RideDetailActivity.class);

        // A second driver takes the order through the API while the detail screen is already
        // showing, so its accept button is still offered when tapped.
        Party.driver("13410000024").call("POST", "driver/journey/accept", "id", order.get("id"));
        detail.findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> "订单已被抢".equals(hud()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the refusal no trip screen is started and the order does not carry this driver's
        // id.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(order(passenger.phone).driverId == driver.id);
    }

    @Test
    public void runsAPooledTripOfTwoPassengersToFinished() {
        place(26.6470, 106.6300, "贵阳市");
        Party driver = Party.driver("13410000025");
        // The ride has 3 seats; the first passenger joins it by API, while the second only
        // publishes an order, which is what row 0 of the driver's list then shows.
        Map<String, Object> published = publishRide(driver, 26.6480, 106.6310, "贵阳市", 3);
        Party first = new Party("13400000025");
        publishOrder(first, 26.6470, 106.6300, "贵阳市");
        first.call("GET", "passenger/journey/passengerAccept", "id", published.get("id"));
        Party second = new Party("13400000026");
        publishOrder(second, 26.6490, 106.6320, "贵阳市");
        TestSupport.signIn(driver.phone);

        RideActivity work = open(driverTile(), RideActivity.class);
        RecyclerView rows = work.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.describe(work).contains("男  1人"));
        // The row's add button takes the second passenger's order into the driver's ride without
        // opening a detail screen.
        row.findViewById(R.id.confirm_order_add_a).performClick();
        TestSupport.waitFor(() -> "接单成功!".equals(hud()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RideTripProcessingActivity trip = open(work, RideTripProcessingActivity.class);
        // The trip screen fills asynchronously; 134****0025 is the first passenger's masked
        // number.
        TestSupport.waitFor(() -> TestSupport.describe(trip).contains("134****0025"));

        // Each pair of next calls takes one passenger through the two steps: the first pair moves
        // the second passenger's order to 3 and then 4, the second pair brings the first
        // passenger's order to 4.
        next(trip, "乘客已上车");
        assertEquals(3, order(second.phone).status);
        next(trip, "结束行程");
        assertEquals(4, order(second.phone).status);
        next(trip, "乘客已上车");
        next(trip, "结束行程");
        // After the last step the screen shows its end message, finishes after a delay and leaves
        // the ride at status 6.
        TestSupport.waitFor(() -> "当前行程已结束!".equals(hud()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(trip.isFinishing());
        assertEquals(4, order(first.phone).status);
        assertEquals(6, ride(driver).status);
    }

    @Test
    public void cancelsATripWithAReasonPayingTheLateFeeFromTheWallet() {
        place(34.3410, 108.9400, "西安市");
        Party passenger = new Party("13400000027");
        // Departure is 300 seconds from now in epoch seconds, a trip only five minutes away when
        // the driver cancels.
        Map<String, Object> order = publishOrder(passenger, 34.3420, 108.9410, "西安市", 0,
                System.currentTimeMillis() / 1000 + 300);
        Party driver = Party.driver("13410000027");
        // With the order accepted by API beforehand, the tile opens the trip screen directly.
        driver.call("POST", "driver/journey/accept", "id", order.get("id"));
        TestSupport.signIn(driver.phone);

        RideTripProcessingActivity trip = open(driverTile(), RideTripProcessingActivity.class);
        cancel(trip);
        // With no balance the cancel is refused: the wallet screen is started and the order stays
        // at status 1.
        TestSupport.waitFor(() -> "用户余额不足".equals(hud()));
        assertEquals(MyWalletActivity.class.getName(), waitStarted(trip).getComponent().getClassName());
        assertEquals(1, order(passenger.phone).status);

        // After the driver's balance is set to 10000, the same cancel goes through.
        setBalance(driver, 10000);
        cancel(trip);
        TestSupport.waitFor(trip::isFinishing);
        Store.Trip cancelled = order(passenger.phone);
        assertEquals(7, cancelled.status);
        // cancel() submits the first reason, so the stored reason equals entry 0 of the resource
        // array.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.driver_ride_cancel_reason)[0],
                cancelled.cancelReason);
        // The fee moves between wallets: the driver keeps 10000 - 6000 = 4000 and the passenger is
        // credited 6000.
        assertEquals(10000 - 6000, balance(driver));
        assertEquals(6000, balance(passenger));
    }

    @Test
    public void cancelsThePublishedRideFromMyTrips() {
        // No place call here; the ride is published in 成都市 directly through the API.
        Party driver = Party.driver("13410000028");
        publishRide(driver, 30.6580, 104.0660, "成都市", 4);
        TestSupport.signIn(driver.phone);

        MytripActivity trips = TestSupport.open(MytripActivity.class, null).get();
        // The RecyclerView and its adapter may both be null until the screen has loaded, hence the
        // checks in the condition.
        TestSupport.waitFor(() -> {
            RecyclerView rows = trips.findViewById(R.id.taxi_order_recyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        clickRow(trips, R.id.taxi_order_recyclerView, 0);
        RideMyPublishActivity mine = open(trips, RideMyPublishActivity.class);
        assertTrue(TestSupport.describe(mine).contains("成都市火车站"));
        // The cancel menu item starts a reason screen, which the test opens from the started
        // Intent.
        shadowOf(mine).clickMenuItem(R.id.action_cancel);
        Intent toCancel = waitStarted(mine);
        RideCancelActivity reason = TestSupport.open(RideCancelActivity.class, toCancel).get();
        menu(reason, 0);
        // Choosing reason 0 starts MainActivity, sets RESULT_OK and leaves the ride at status 7.
        assertEquals(MainActivity.class.getName(), waitStarted(reason).getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        assertEquals(7, ride(driver).status);
        // Given that result, the my-publish screen finishes.
        shadowOf(mine).receiveResult(toCancel, Activity.RESULT_OK, null);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aDateMoreThanFiveDaysAheadIsRefused() {
        Party driver = Party.driver("13410000029");
        TestSupport.signIn(driver.phone);
        RideActivity work = open(driverTile(), RideActivity.class);
        work.findViewById(R.id.btn_sure).performClick();
        RidePublishActivity publish = open(work, RidePublishActivity.class);
        clickRow(publish, R.id.recycler_view, 2);
        // Eight days ahead exceeds the five-day limit: a message is shown and, as the submit below
        // proves, no ride is stored.
        pickDate(8);
        assertEquals("只能选择5天之内的时间", hud());
        publish.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ride(driver));

        clickRow(publish, R.id.recycler_view, 2);
        pickDate(3);
        // Three days ahead is accepted and shows with the time 10:30.
        assertTrue(TestSupport.describe(publish).contains("10:30"));
    }

    @Test
    public void aPassengersCancelReachesTheTripScreenByPushAndByThePoll() {
        place(36.0610, 103.8340, "兰州市");
        Party passenger = new Party("13400000030");
        Map<String, Object> order = publishOrder(passenger, 36.0620, 103.8350, "兰州市", 0, tomorrow());
        Party driver = Party.driver("13410000030");
        driver.call("POST", "driver/journey/accept", "id", order.get("id"));
        TestSupport.signIn(driver.phone);
        RideTripProcessingActivity trip = open(driverTile(), RideTripProcessingActivity.class);

        // The passenger cancels through the API; the broadcast that follows mimics the push
        // message about it, aimed at the app's own package, with the order id in its data.
        passenger.call("POST", "passenger/journey/cancel", "id", order.get("id"), "reason", "行程有变");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("message", "{\"type\":12,\"title\":\"乘客取消了订单\",\"data\":{\"id\":" + order.get("id") + "}}"));
        // The push alone brings up the cancelled-by-passenger message on the trip screen.
        TestSupport.waitFor(() -> String.valueOf(hud()).contains("当前行程已经被乘客取消,请返回重新接单。"));

        // One 10-second step of the test clock fires the poll, which starts MainActivity and
        // finishes the trip screen.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), waitStarted(trip).getComponent().getClassName());
        assertTrue(trip.isFinishing());
    }

    @Test
    public void aPickedStartSurvivesTheScreenComingBack() {
        place(26.0745, 119.2965, "福州市");
        Party driver = Party.driver("13410000031");
        TestSupport.signIn(driver.phone);
        RideActivity work = open(driverTile(), RideActivity.class);
        work.findViewById(R.id.btn_sure).performClick();
        ActivityController<RidePublishActivity> screen = TestSupport.open(RidePublishActivity.class, waitStarted(work));
        RidePublishActivity publish = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the start point; its picker result carries a city as well as the place and
        // coordinates.
        clickRow(publish, R.id.recycler_view, 0);
        shadowOf(publish).receiveResult(waitStarted(publish), Activity.RESULT_OK, new Intent().putExtra("result", "福州站")
                .putExtra("city", "福州市").putExtra("double_latitude", 26.1130).putExtra("double_longitude", 119.3170));
        // Pausing and resuming the screen must keep the picked start, which the stored ride still
        // shows after publishing.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(publish, R.id.recycler_view, 1);
        shadowOf(publish).receiveResult(waitStarted(publish), Activity.RESULT_OK,
                new Intent().putExtra("result_end", "厦门鼓浪屿").putExtra("double_latitude", 24.4470)
                        .putExtra("double_longitude", 118.0680));
        clickRow(publish, R.id.recycler_view, 2);
        pickDate(1);
        clickRow(publish, R.id.recycler_view, 3);
        chooseItem(2);
        publish.findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> "发单成功".equals(hud()));
        assertEquals("福州站", ride(driver).start);
    }

    // ---- steps on the driver's screens

    /** Taps the trip screen's bottom button, which shows the text, and waits for the trip's next state. */
    static void next(RideTripProcessingActivity trip, String label) {
        // Waits for the expected label before tapping, so a click never lands on an earlier step.
        TestSupport.waitFor(() -> label.equals(((android.widget.TextView) trip.findViewById(R.id.btn_next)).getText().toString()));
        trip.findViewById(R.id.btn_next).performClick();
        // Done once the label moves on or, after a last step, once the screen finishes or shows
        // the end message instead.
        TestSupport.waitFor(() -> !label.equals(((android.widget.TextView) trip.findViewById(R.id.btn_next)).getText().toString())
                || trip.isFinishing() || "当前行程已结束!".equals(hud()));
    }

    /** The trip screen's cancel item, its warning, then the first reason of the list. */
    static void cancel(RideTripProcessingActivity trip) {
        shadowOf(trip).clickMenuItem(R.id.action_cancel);
        // Confirms the warning first; the latest dialog is then the reasons list, and its positive
        // button submits the chosen reason.
        tapInDialog(R.id.btn_submit);
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        reasons.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the main-thread work the submission posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The driver's own published ride, if any. */
    static Store.Trip ride(Party driver) {
        // Holds the store's lock while scanning all trips; if the driver has several published
        // trips the last one iterated wins, and null comes back when there is none.
        Store store = TestSupport.backend().store;
        synchronized (store) {
            Store.Trip found = null;
            for (Store.Trip t : store.trips.values()) {
                if (t.published && t.driverId == driver.id) found = t;
            }
            return found;
        }
    }
}
