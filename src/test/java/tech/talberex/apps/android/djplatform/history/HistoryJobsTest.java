/*
 * Robolectric tests of the trip histories: each test signs accounts in, seeds trips or car washes
 * into the backend store, opens the driver's or passenger's history screen, taps rows and checks
 * which activity each row's intent names, then opens some of those intents to check their text.
 * Writes to the backend store are made under a lock on the store, because the app's backend calls
 * answer on other threads. The complaint, scrolling, paging and tab-recreation tests drive the
 * screens row by row, calling settle after each action so the looper runs before the next check.
 */
package tech.talberex.apps.android.djplatform.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.clickRow;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.follow;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.settle;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.tab;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.trip;
import static tech.talberex.apps.android.djplatform.history.HistoryScreens.userId;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.bumptech.glide.request.Request;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderDetailActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPreTaxiActivity;
import tech.talberex.apps.android.djplatform.ui.activity.CancelOrderDetailActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ComplaintsActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MytripActivity;
import tech.talberex.apps.android.djplatform.ui.activity.OrderFinishActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerOrderActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.TripPassengerOrderTaxiFragment;

/** The driver's and the passenger's trip histories, the screens their rows open, and complaints. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    /**
     * Runs after every test: TestSupport.end comes first, then HistoryScreens.forget.
     */
    @After
    public void forgetTrips() {
        TestSupport.end();
        HistoryScreens.forget();
    }

    @Test
    public void driverTripsListEveryKindAndEachOpensItsScreen() {
        // The passenger signs in first only so that userId can give its id; the driver, whose
        // history is opened, signs in last.
        TestSupport.signIn("13800002102");
        int passenger = userId("13800002102");
        TestSupport.signIn("13800002101");
        int driver = userId("13800002101");
        // Each pair is a seeded trip and the activity its row must start; the rows show newest
        // first, so open taps kinds[i] at row length-1-i (with 8 kinds, kinds[0] is row 7).
        Object[][] kinds = {
                {trip(0, 6, passenger, driver), OrderFinishActivity.class},
                {trip(2, 7, passenger, driver), CancelOrderDetailActivity.class},
                {trip(0, 3, passenger, driver), InnerCityDetailActivity.class},
                {trip(3, 1, passenger, driver), ChauffeurTripProcessingActivity.class},
                {trip(4, 2, passenger, driver), TruckTripProcessingActivity.class},
                {trip(1, 3, passenger, driver), RideTripProcessingActivity.class},
                {trip(1, 0, null, driver), RideMyPublishActivity.class},
                {trip(4, 0, null, driver), TruckMyPublishActivity.class}};

        MytripActivity trips = HistoryScreens.driverTrips();
        // Tab 0's taxi list, with the row count the test expects as the last argument.
        RecyclerView list = tab(trips, 0, R.id.taxi_order_recyclerView, kinds.length);
        assertEquals(kinds.length, list.getAdapter().getItemCount());
        Intent[] opened = open(trips, list, kinds);

        // describe flattens a screen's text, so contains can look for the amount on the finished
        // order and the cancellation reason on the cancelled one.
        Activity finished = buildFrom(opened[0], OrderFinishActivity.class);
        assertTrue(TestSupport.describe(finished), TestSupport.describe(finished).contains("45.50"));
        Activity cancelled = buildFrom(opened[1], CancelOrderDetailActivity.class);
        assertTrue(TestSupport.describe(cancelled), TestSupport.describe(cancelled).contains("行程有变"));
    }

    @Test
    public void passengerOrdersListEveryKindAndEachOpensItsScreen() {
        // Here the roles swap: the driver signs in first for its id, and the passenger, whose
        // orders are opened, signs in last.
        TestSupport.signIn("13800002112");
        int driver = userId("13800002112");
        TestSupport.signIn("13800002111");
        int passenger = userId("13800002111");
        Object[][] kinds = {
                {trip(0, 0, passenger, null), CityTaxiActivity.class},
                {trip(1, 1, passenger, driver), LongRideOrderDetailActivity.class},
                {trip(4, 2, passenger, driver), TruckPreTaxiActivity.class},
                {trip(2, 4, passenger, driver), DrivingPaymentActivity.class},
                {trip(0, 5, passenger, driver), PaymentSuccessActivity.class},
                {trip(3, 6, passenger, driver), OrderFinishActivity.class},
                {trip(4, 7, passenger, null), CancelOrderDetailActivity.class}};

        PassengerOrderActivity orders = HistoryScreens.passengerOrders();
        RecyclerView list = tab(orders, 0, R.id.taxi_order_recyclerView, kinds.length);
        assertEquals(kinds.length, list.getAdapter().getItemCount());
        Intent[] opened = open(orders, list, kinds);

        Activity finished = buildFrom(opened[5], OrderFinishActivity.class);
        assertTrue(TestSupport.describe(finished), TestSupport.describe(finished).contains("45.50"));
        // The cancelled truck order must show its size with a leading space and "mx" between the
        // measures.
        String van = TestSupport.describe(buildFrom(opened[6], CancelOrderDetailActivity.class));
        assertTrue(van, van.contains(" 2.4mx1.5mx1.3mx"));
    }

    @Test
    public void aComplaintAboutACancelledOrderIsStoredWithTheTickedReasonsOnly() {
        TestSupport.signIn("13800002121");
        Store.Trip cancelled = trip(0, 7, userId("13800002121"), null);

        // The toolbar must carry the action_ok item, and clicking it must start the complaints
        // screen.
        CancelOrderDetailActivity detail = cancelledOrder();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_ok));
        shadowOf(detail).clickMenuItem(R.id.action_ok);
        ComplaintsActivity complaint = follow(detail, ComplaintsActivity.class);

        RecyclerView reasons = complaint.findViewById(R.id.recycle_view);
        // Row 2 is clicked twice, so it ends unticked; only rows 0 and 5 stay ticked, and settle
        // runs after each click so the adapter sees each change.
        for (int row : new int[]{0, 2, 5, 2}) {
            reasons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox).performClick();
            settle();
        }
        assertTrue(((CheckBox) reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).isChecked());
        ((EditText) complaint.findViewById(R.id.input_spec_instruction)).setText("司机没有来");
        // The stored content is the ticked reasons in row order followed by the typed text, with
        // no separators: reason 0, then reason 5, then the typed sentence.
        complaint.findViewById(R.id.btn_pay).performClick();

        Store st = TestSupport.backend().store;
        // The app posts the complaint on a real thread, so the test polls the store until a
        // complaint about this trip appears.
        TestSupport.waitFor(() -> complaintAbout(st, cancelled.id) != null);
        assertEquals("服务态度恶劣危险驾驶司机没有来", complaintAbout(st, cancelled.id).get("content"));
    }

    @Test
    public void aCancelledOrderShowsItsDriversAvatar() {
        TestSupport.signIn("13800002123");
        int driver = userId("13800002123");
        synchronized (TestSupport.backend().store) {
            TestSupport.backend().store.users.get(driver).avatar = "face_2123.png";
        }
        TestSupport.signIn("13800002122");
        trip(0, 7, userId("13800002122"), driver);

        CancelOrderDetailActivity detail = cancelledOrder();
        // The avatar view's tag is the image request; its model field holds the address loaded,
        // which must end with the driver's avatar file.
        Request avatar = (Request) detail.findViewById(R.id.passengers_taxi_avatar_pay).getTag();
        assertTrue(String.valueOf((Object) ReflectionHelpers.getField(avatar, "model")).endsWith("/face_2123.png"));
    }

    @Test
    public void aTickedReasonStaysWithItsOwnRowWhenTheListScrolls() {
        TestSupport.signIn("13800002124");
        trip(0, 7, userId("13800002124"), null);
        CancelOrderDetailActivity detail = cancelledOrder();
        shadowOf(detail).clickMenuItem(R.id.action_ok);
        // a screen too low for all the reasons, as with the keyboard up, so that rows are reused as it scrolls
        RuntimeEnvironment.setQualifiers("w470dp-h240dp");
        ComplaintsActivity complaint = follow(detail, ComplaintsActivity.class);

        RecyclerView reasons = complaint.findViewById(R.id.recycle_view);
        // Only row 0 is ticked; each later check expects a tick at adapter position 0 and nowhere
        // else.
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        settle();
        // Six steps of 60 px down and six back up, so rows leave the screen, are reused for other
        // positions and come back.
        for (int step = 0; step < 12; step++) {
            reasons.scrollBy(0, step < 6 ? 60 : -60);
            settle();
            // Every row on screen after each step must be ticked exactly when its adapter position
            // is 0.
            for (int i = 0; i < reasons.getChildCount(); i++) {
                RecyclerView.ViewHolder row = reasons.getChildViewHolder(reasons.getChildAt(i));
                assertEquals("row " + row.getAdapterPosition(), row.getAdapterPosition() == 0,
                        ((CheckBox) row.itemView.findViewById(R.id.checkbox)).isChecked());
            }
        }
    }

    @Test
    public void theCarWashListAsksForTheNextPageWhenScrolledToItsEnd() {
        TestSupport.signIn("13800002131");
        int buyer = userId("13800002131");
        Store st = TestSupport.backend().store;
        synchronized (st) {
            // 25 washes are inserted at index 0, so the list ends in reverse order of insertion;
            // the first page shows 20 of them.
            for (int i = 1; i <= 25; i++) {
                Map<String, Object> wash = new java.util.LinkedHashMap<>();
                wash.put("created_at", System.currentTimeMillis() / 1000);
                wash.put("order_no", "W2131" + i);
                wash.put("amount", 3000);
                wash.put("status", 1);
                wash.put("buyer", buyer);
                wash.put("seller", -1);
                st.washes.add(0, wash);
            }
        }

        PassengerOrderActivity orders = HistoryScreens.passengerOrders();
        RecyclerView list = tab(orders, 1, R.id.washing_order_recyclerView, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the last row of the first page must request the next page, which brings the
        // count to 25 (20 + 5).
        list.smoothScrollToPosition(19);
        // Three seconds of looper time let the smooth scroll reach its end before the test waits
        // for the next page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 20);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aPublishedTruckShowsItsSizeInMetresInTheDriversTrips() {
        TestSupport.signIn("13800002141");
        Store.Trip truck = trip(4, 0, null, userId("13800002141"));
        synchronized (TestSupport.backend().store) {
            // With no start or destination, the row's start field must show the truck's size line
            // instead, in the exact format asserted below.
            truck.start = null;
            truck.destination = null;
        }

        RecyclerView list = tab(HistoryScreens.driverTrips(), 0, R.id.taxi_order_recyclerView, 1);
        TextView size = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_taxi_location_start);
        assertEquals("中面包车 2.40m x1.50m x1.30m -1.00t", size.getText().toString());
    }

    @Test
    public void thePassengersTripsShowAgainWhenThePagerRecreatesTheTab() {
        TestSupport.signIn("13800002151");
        int passenger = userId("13800002151");
        trip(0, 6, passenger, null);
        trip(0, 7, passenger, null);

        PassengerOrderActivity orders = HistoryScreens.passengerOrders();
        tab(orders, 0, R.id.taxi_order_recyclerView, 2);
        FragmentManager pages = orders.getSupportFragmentManager();
        // The taxi tab's fragment is found among the pager's fragments by type, not by position.
        Fragment taxi = pages.getFragments().stream()
                .filter(f -> f instanceof TripPassengerOrderTaxiFragment).findFirst().get();
        // Detaching and attaching destroys and recreates the fragment's view as a pager does, so
        // its list must fill again with both trips and be shown.
        pages.beginTransaction().detach(taxi).commitNow();
        pages.beginTransaction().attach(taxi).commitNow();
        RecyclerView list = taxi.getView().findViewById(R.id.taxi_order_recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(list.isShown());
    }

    /** Opens the passenger's only cancelled taxi order from the order history. */
    private static CancelOrderDetailActivity cancelledOrder() {
        PassengerOrderActivity orders = HistoryScreens.passengerOrders();
        // The history must hold exactly one taxi row, which is tapped to open the cancelled order.
        clickRow(tab(orders, 0, R.id.taxi_order_recyclerView, 1), 0);
        // Waits for the row click to start an activity before follow reads it.
        TestSupport.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        return follow(orders, CancelOrderDetailActivity.class);
    }

    /** Taps each row (newest first) and returns what each kind of trip opened, in the order of kinds. */
    private static Intent[] open(Activity history, RecyclerView list, Object[][] kinds) {
        Intent[] opened = new Intent[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            // Each earlier intent has been taken off the queue, so the intent read below belongs
            // to this tap alone.
            assertNull(shadowOf(history).peekNextStartedActivity());
            clickRow(list, kinds.length - 1 - i);
            TestSupport.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
            opened[i] = shadowOf(history).getNextStartedActivity();
            Store.Trip trip = (Store.Trip) kinds[i][0];
            // The failure message names the trip's type and status, so a wrong mapping shows which
            // kind went to the wrong screen.
            assertEquals("type " + trip.type + " status " + trip.status, ((Class<?>) kinds[i][1]).getName(),
                    opened[i].getComponent().getClassName());
        }
        return opened;
    }

    /**
     * Builds the activity from the intent the row started and lets the looper run so its views are
     * filled.
     */
    private static Activity buildFrom(Intent intent, Class<? extends Activity> type) {
        Activity activity = TestSupport.open(type, intent).get();
        settle();
        return activity;
    }

    private static Map<String, Object> complaintAbout(Store st, int trip) {
        synchronized (st) {
            for (Map<String, Object> c : st.complaints) {
                // Integer.equals matches only when the stored trip is an Integer of the same
                // value; a Long or a String with the same digits would not match.
                if (Integer.valueOf(trip).equals(c.get("trip"))) {
                    return c;
                }
            }
        }
        // No complaint about this trip yet; the caller's waitFor keeps polling.
        return null;
    }
}
