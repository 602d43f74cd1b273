/*
 * Drives the driver side of chauffeur orders through the app's screens while the passengers
 * publish and cancel with direct calls to the local backend. Each test checks what the screens
 * show and the trip's status in the backend's store. Across the tests that status goes from 1 on
 * accept, to 2 on arrival, 3 on start and 4 on finish, and to 7 on cancel. The helpers at the end
 * chain the main tab's tile, the order list, the detail screen and the trip screen. Test data uses
 * distinct phone numbers because the store is shared, and each test cancels the orders it leaves
 * pending.
 */
package tech.talberex.apps.android.djplatform.chauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.chauffeur.Parties.drive;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import backend.Store;

import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.ui.adapters.EasyRecyclerAdapter;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurDriverActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurDriverDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.NavActivity;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * The driver's chauffeur orders: from the driver tab's tile, the list of passengers' orders near the driver,
 * accepting one and running it, against the backend replacement; the passengers' part is their own calls to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverChauffeurTest extends Screens {

    /**
     * A local order runs through all three taps of the single bottom button, whose label names the
     * next step.
     */
    @Test
    public void localOrderIsListedAcceptedAndRunToFinished() throws Exception {
        Store.Trip trip = Parties.publish(TestSupport.signIn("13300000101"), false, "春熙路101");
        Parties.chauffeur("13310000101");
        Activity list = openWorkPage();
        Activity run = accept(list, "春熙路101");
        // Accepting sets status 1 and opens the trip screen in its arrival step.
        assertEquals(1, trip.status);
        Button next = run.findViewById(R.id.bottom_button);
        assertEquals("到达乘客位置", next.getText().toString());
        tap(run, R.id.bottom_button);
        TestSupport.waitFor(() -> "开始代驾".equals(next.getText().toString()));
        assertEquals(2, trip.status);
        tap(run, R.id.bottom_button);
        TestSupport.waitFor(() -> "结束行程".equals(next.getText().toString()));
        assertEquals(3, trip.status);
        tap(run, R.id.bottom_button);
        waitShown("行程已经完成!");
        assertEquals(4, trip.status);
        // The trip screen closes itself some time after the completion toast, so the looper is
        // advanced 2 s before checking that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(run.isFinishing());
        // 3900 is the fee for the fixed 1.6 km local route that Parties.publish sends, the same
        // 39.00 the passenger test sees.
        assertEquals(3900L, trip.payment.get("real_pay"));
    }

    /**
     * A long-distance order skips the arrival step, and accepting it leaves other pending orders
     * untouched.
     */
    @Test
    public void longOrderIsListedStartedWithoutArrivalAndFinished() throws Exception {
        Store.Trip local = Parties.publish(TestSupport.signIn("13300000102"), false, "春熙路102");
        Store.Trip trip = Parties.publish(TestSupport.signIn("13300000103"), true, "绵阳站103");
        Parties.chauffeur("13310000102");
        Activity list = openWorkPage();
        TestSupport.waitFor(() -> TestSupport.describe(list).contains("春熙路102"));
        // The next location fix (every 30 s) reloads the list: each pending order still shows once.
        SwipeRefreshLayout loading = list.findViewById(R.id.swipe_refresh_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestSupport.waitFor(() -> !loading.isRefreshing());
        // Parties.pending counts only local orders younger than 120 s and all long ones, so the
        // list can also hold orders other tests left in the store; equality shows the reload did
        // not duplicate rows.
        assertEquals(Parties.pending(), ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Activity run = accept(list, "绵阳站103");
        // The local order published first is still waiting, with status 0.
        assertEquals(0, local.status);
        Button next = run.findViewById(R.id.bottom_button);
        // The button starts at start-trip rather than arrival, which is the first step for a local
        // order.
        assertEquals("开始代驾", next.getText().toString());
        tap(run, R.id.btn_navi);
        // The navigation button only starts NavActivity, so the test checks the started intent
        // without opening it.
        assertEquals(NavActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
        tap(run, R.id.bottom_button);
        TestSupport.waitFor(() -> "结束行程".equals(next.getText().toString()));
        assertEquals(3, trip.status);
        tap(run, R.id.bottom_button);
        TestSupport.waitFor(() -> trip.status == 4);
        // For a long order the payment holds both the trip fee and the return fee copied from the
        // trip.
        assertEquals(trip.tripFee, trip.payment.get("real_pay"));
        assertEquals(trip.backFee, trip.payment.get("back_fee"));
        // The local order is cancelled so that it does not stay pending for later tests that count
        // or page the list.
        Parties.call(TestSupport.signIn("13300000102"), "passenger/chauffeur/cancel", "id=" + local.id);
    }

    /**
     * The first half has the driver cancel from the trip screen's menu; the second has the
     * passenger cancel through the backend while the screen is open.
     */
    @Test
    public void acceptedOrderIsCancelledByTheDriverOrByThePassenger() throws Exception {
        User passenger = TestSupport.signIn("13300000104");
        Store.Trip first = Parties.publish(passenger, false, "春熙路104");
        Parties.chauffeur("13310000104");
        Activity run = accept(openWorkPage(), "春熙路104");
        shadowOf(run).clickMenuItem(R.id.action_cancel);
        assertEquals("一天可以免费取消2次，如果超过2次则扣除车费的20%。", dialogText(R.id.content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitShown("订单已取消");
        // Status 7 is the cancelled state.
        assertEquals(7, first.status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(run.isFinishing());

        Store.Trip second = Parties.publish(passenger, false, "春熙路105");
        Activity again = accept(openWorkPage(), "春熙路105");
        Parties.call(passenger, "passenger/chauffeur/cancel", "id=" + second.id);
        // The open trip screen learns of the passenger's cancel only through its periodic check,
        // so the clock is moved on 10 s before waiting.
        tick(10);
        TestSupport.waitFor(again::isFinishing);
        assertEquals(7, second.status);
        assertEquals("乘客取消了订单", ShadowToast.getTextOfLatestToast());
        // After the toast the screen returns to MainActivity.
        follow(again, MainActivity.class);
    }

    /**
     * The order is taken by a rival driver, or cancelled by its passenger, after the detail screen
     * opened but before the tap.
     */
    @Test
    public void anOrderTakenOrCancelledMeanwhileIsNotAccepted() throws Exception {
        User passenger = TestSupport.signIn("13300000106");
        Store.Trip trip = Parties.publish(passenger, false, "春熙路106");
        User rival = Parties.chauffeur("13310000107");
        Parties.chauffeur("13310000106");
        Activity detail = openDetail(openWorkPage(), "春熙路106");
        // The rival accepts first, so the tap gets the already-taken toast and the trip keeps the
        // rival's id.
        drive(rival, "accept", trip);
        tap(detail, R.id.btn_sure);
        waitShown("订单已被抢");
        assertEquals((Integer) Parties.account("13310000107").id, trip.driverId);

        Store.Trip gone = Parties.publish(TestSupport.signIn("13300000107"), false, "春熙路107");
        // Signing the passenger in to publish changed the app's user, so the driver is signed in
        // again before the list opens.
        Parties.chauffeur("13310000106");
        Activity other = openDetail(openWorkPage(), "春熙路107");
        Parties.call(TestSupport.signIn("13300000107"), "passenger/chauffeur/cancel", "id=" + gone.id);
        tap(other, R.id.btn_sure);
        waitShown("订单已取消");
        // Unlike a successful accept, a refused one leaves the detail screen open.
        assertFalse(other.isFinishing());
        // The rival's order is cancelled so that it does not linger in the shared store.
        Parties.call(passenger, "passenger/chauffeur/cancel", "id=" + trip.id);
    }

    /**
     * Eleven orders, with phones 13300000210 to 13300000220 and destinations 春熙路210 to 春熙路220, are
     * one more than a page of 10.
     */
    @Test
    public void pullToRefreshShowsTheFirstPageOnce() throws Exception {
        Map<User, Store.Trip> orders = new LinkedHashMap<>();
        for (int i = 10; i <= 20; i++) {
            User passenger = TestSupport.signIn("133000002" + i);
            orders.put(passenger, Parties.publish(passenger, false, "春熙路2" + i));
        }
        try {
            Parties.chauffeur("13310000210");
            Activity list = openWorkPage();
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            // Only the first page of 10 is listed even though 11 orders wait.
            TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10);
            SwipeRefreshLayout loading = list.findViewById(R.id.swipe_refresh_layout);
            ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
            // The refresh listener is invoked directly, and idle lets its request start before the
            // spinner is checked.
            idle();
            TestSupport.waitFor(() -> !loading.isRefreshing());
            // Refreshing replaces the page rather than appending to it: still 10 rows, not 20.
            assertEquals(10, rows.getAdapter().getItemCount());
            Set<String> destinations = new HashSet<>();
            for (Object row : ((EasyRecyclerAdapter) rows.getAdapter()).getItems()) {
                String destination = ((Chauffeur) row).destination;
                // Set.add answers false on a repeated destination, which names the duplicated row.
                assertTrue(destination + " listed twice", destinations.add(destination));
            }
        } finally {
            // All 11 orders are cancelled even when an assertion failed, so later tests do not see
            // them pending.
            for (Map.Entry<User, Store.Trip> order : orders.entrySet()) {
                Parties.call(order.getKey(), "passenger/chauffeur/cancel", "id=" + order.getValue().id);
            }
        }
    }

    /** From the driver tab's chauffeur tile to the order list, taking orders. */
    private Activity openWorkPage() {
        Activity main = open(MainActivity.class, null);
        tap(main, R.id.tab_driver);
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        // The chauffeur tile is at adapter position 3; it is scrolled to and laid out by idle,
        // because otherwise findViewHolderForAdapterPosition can answer null for a row that is not
        // bound.
        tiles.scrollToPosition(3);
        idle();
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity list = follow(main, ChauffeurDriverActivity.class);
        // Before the driver starts taking orders the list's button reads 开始接单, and tapping it
        // starts loading nearby orders.
        assertEquals("开始接单", ((TextView) list.findViewById(R.id.btn_sure)).getText().toString());
        tap(list, R.id.btn_sure);
        return list;
    }

    /** Taps the listed order going to the destination and opens its detail. */
    private Activity openDetail(Activity list, String destination) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        clickRow(rows, destination);
        return follow(list, ChauffeurDriverDetailActivity.class);
    }

    /** Accepts the listed order going to the destination; answers the trip screen that opens. */
    private Activity accept(Activity list, String destination) {
        Activity detail = openDetail(list, destination);
        // The success toast is counted before the tap, so a toast from an earlier accept in the
        // same test cannot satisfy the wait.
        int accepted = shown("接单成功!");
        tap(detail, R.id.btn_sure);
        TestSupport.waitFor(() -> shown("接单成功!") > accepted);
        // The detail screen finishes 2 s after the toast, so the looper is advanced before it is
        // followed to the trip screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.isFinishing());
        return follow(detail, ChauffeurTripProcessingActivity.class);
    }

}
