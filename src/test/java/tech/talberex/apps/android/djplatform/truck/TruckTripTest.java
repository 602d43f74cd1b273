/*
 * Robolectric tests that drive the driver's truck screens, from MainActivity's driver tab, and
 * check the resulting trips in the backend Store. A driver publishes free time on
 * TruckMyTripActivity, which a passenger then picks. A driver also accepts an order on the detail
 * screen, runs it on TruckTripProcessingActivity, and cancels trips or free times. workPage opens
 * the driver's work page, freeTime finds a driver's open free time under the store lock, and
 * timePickers collects the free-time dialog's pickers in layout order. Setup and teardown match
 * the passenger suite.
 */
package tech.talberex.apps.android.djplatform.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.truck.Trucks.click;
import static tech.talberex.apps.android.djplatform.truck.Trucks.dialog;
import static tech.talberex.apps.android.djplatform.truck.Trucks.field;
import static tech.talberex.apps.android.djplatform.truck.Trucks.follow;
import static tech.talberex.apps.android.djplatform.truck.Trucks.later;
import static tech.talberex.apps.android.djplatform.truck.Trucks.next;
import static tech.talberex.apps.android.djplatform.truck.Trucks.row;
import static tech.talberex.apps.android.djplatform.truck.Trucks.trip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.cells.CellModel;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.NavActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideCancelActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckDriverActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckDriverDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyTripActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckPriceRulesActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckDriverListActivity;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.ui.activity.DriverPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MytripActivity;

/** The driver's truck trips, from the driver tab's truck tile (and the passenger picking one). */
@RunWith(RobolectricTestRunner.class)
public class TruckTripTest {

    @Before
    public void clicksAnswer() {
        TestSupport.clicksAnswer();
    }

    @After
    public void settle() {
        later(0);
        TestSupport.end();
    }

    @Test
    public void driverPublishesFreeTimeThatPassengerPicks() {
        String driver = "13510000011", passenger = "13500000011";
        // driver() signs this driver in and returns the User, whose id is compared with the stored
        // trips later.
        User me = Trucks.driver(driver);
        TruckDriverActivity work = workPage();
        TextView publish = work.findViewById(R.id.btn_sure);
        // The publish button is visible only while the driver has no open free time; the same
        // check after publishing expects it gone.
        assertEquals(View.VISIBLE, publish.getVisibility());
        click(publish);
        Intent intent = Trucks.started(work);
        // The started intent is replayed into a new TruckMyTripActivity, and the same intent is
        // later used to hand its result back to the work page.
        TruckMyTripActivity mine = TestSupport.open(TruckMyTripActivity.class, intent).get();
        // The publish form waits for the city lookup to fill cityName; the stored free time must
        // later carry that city.
        TestSupport.waitFor(() -> field(mine, "cityName") != null);
        RecyclerView rows = mine.findViewById(R.id.recycler_view);

        row(rows, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<TimePicker> ends = new ArrayList<>();
        // The second picker found is the end time; setting it to 23:59 keeps the end after both
        // the start and now.
        timePickers(picker.getWindow().getDecorView(), ends);
        ends.get(1).setHour(23);
        ends.get(1).setMinute(59);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        row(rows, 1);
        click(mine.findViewById(R.id.acrb_choose_car_c));
        // The first size in the right-hand list is chosen, the sheet's btn_sure confirms it, and
        // the page's btn_sure publishes.
        row(mine.findViewById(R.id.recycler_view_right), 0);
        click(mine.findViewById(R.id.truck_bottom).findViewById(R.id.btn_sure));
        click(mine.findViewById(R.id.btn_sure));
        TestSupport.waitFor(mine::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        // The work page only updates when the result is handed back; receiveResult with RESULT_OK
        // is what hides its publish button.
        shadowOf(work).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, publish.getVisibility());
        Store.Trip free = freeTime(me);
        assertEquals(Trucks.SIZE, free.truckSizeId);
        assertEquals("成都市", free.city);
        // timeEnd is in seconds, so it is compared with the current time divided by 1000.
        assertTrue(free.timeEnd > System.currentTimeMillis() / 1000);

        int order = Trucks.order(passenger).id;
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        TruckDriverListActivity list = follow(main, main.findViewById(R.id.container_trunk), TruckDriverListActivity.class);
        RecyclerView drivers = list.findViewById(R.id.recycler_view);
        // pick finds the select button of the row for this free time's id, and later(1) runs
        // before the tap.
        TextView select = Trucks.pick(drivers, free.id);
        later(1);
        click(select);
        TestSupport.waitFor(list::isFinishing);
        assertEquals(1, trip(order).status);
        assertEquals(Integer.valueOf(me.id), trip(order).driverId);
        // The order is linked to the driver and to the free time it came from; Integer.valueOf is
        // used because driverId and parentId are boxed.
        assertEquals(Integer.valueOf(free.id), trip(order).parentId);
    }

    @Test
    public void driverAcceptsTruckOrderAndRunsItToFinished() {
        String driver = "13510000012", passenger = "13500000012";
        int id = Trucks.order(passenger).id;
        Trucks.driver(driver);
        TruckDriverActivity work = workPage();
        RecyclerView orders = work.findViewById(R.id.recycler_view);
        // position looks up the adapter row holding this order id, so the test does not depend on
        // list order.
        row(orders, Trucks.position(orders, id));
        TruckDriverDetailActivity detail = next(work, TruckDriverDetailActivity.class);

        click(detail.findViewById(R.id.price_rule));
        Intent rule = Trucks.started(detail);
        assertEquals(TruckPriceRulesActivity.class.getName(), rule.getComponent().getClassName());
        // The price-rule screen is started with the id extra set to 3.
        assertEquals(3, rule.getIntExtra("id", -1));

        click(detail.findViewById(R.id.btn_sure));
        TestSupport.waitFor(() -> dialog().contains("成功接受订单"));
        later(2);
        // Accepting shows the success dialog and moves the trip to status 1 before the processing
        // screen opens.
        assertEquals(1, trip(id).status);
        TruckTripProcessingActivity run = next(detail, TruckTripProcessingActivity.class);
        later(0);
        click(run.findViewById(R.id.btn_contact));
        // The contact button dials the passenger's login with a tel: URI.
        assertEquals("tel:" + passenger, shadowOf(run).getNextStartedActivity().getData().toString());
        click(run.findViewById(R.id.btn_navi));
        assertEquals(NavActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
        TextView button = run.findViewById(R.id.btn_next);
        assertEquals("货物已上车", button.getText().toString());
        click(button);
        // One button steps the trip: its first label means loading, a tap moves the status to 3
        // and changes the label, and the next tap reaches status 4.
        TestSupport.waitFor(() -> button.getText().toString().equals("结束行程"));
        assertEquals(3, trip(id).status);
        click(button);
        TestSupport.waitFor(() -> trip(id).status == 4);
        TestSupport.waitFor(() -> dialog().contains("行程已经完成"));
        later(2);
        assertTrue(run.isFinishing());
        // The finished trip records a payment whose amount equals tripFee, compared as a Long.
        assertEquals(Long.valueOf(trip(id).tripFee), trip(id).payment.get("amount"));
    }

    @Test
    public void driverCancelsAcceptedTruckTrip() {
        String driver = "13510000013", passenger = "13500000013";
        int id = Trucks.order(passenger).id;
        Trucks.accept(driver, id);
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        click(main.findViewById(R.id.tab_driver));
        // Row 1 of the driver tab opens the processing screen here, because this driver already
        // has an accepted trip.
        row(main.findViewById(R.id.recyclerView), 1);
        TruckTripProcessingActivity run = next(main, TruckTripProcessingActivity.class);

        run.onOptionsItemSelected(new RoboMenuItem(R.id.action_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        TestSupport.waitFor(() -> dialog().contains("订单已取消"));
        later(2);
        assertTrue(run.isFinishing());
        assertEquals(7, trip(id).status);
        // The driver's cancel stores status 7 and a fixed reason text.
        assertEquals("司机取消了订单", trip(id).cancelReason);
    }

    @Test
    public void driverSeesFreeTimeInTripHistoryAndCancelsIt() {
        int free = Trucks.freeTime("13510000014");
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        click(main.findViewById(R.id.tab_driver));
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        DriverPersonalCenterActivity center = next(main, DriverPersonalCenterActivity.class);
        RecyclerView cells = center.findViewById(R.id.account_rv);
        EasyRecyclerAdapter items = (EasyRecyclerAdapter) cells.getAdapter();
        // Every cell whose tag equals TAG_MY_ORDER is tapped; with none, next() finds no
        // MytripActivity.
        for (int i = 0; i < items.getItemCount(); i++) {
            if (items.get(i) instanceof CellModel && ((CellModel) items.get(i)).tag == DriverPersonalCenterActivity.TAG_MY_ORDER) {
                row(cells, i);
            }
        }
        MytripActivity trips = next(center, MytripActivity.class);
        RecyclerView list = trips.findViewById(R.id.taxi_order_recyclerView);
        row(list, Trucks.position(list, free));
        TruckMyPublishActivity mine = next(trips, TruckMyPublishActivity.class);
        String shown = TestSupport.describe(mine);
        // The published free time shows its truck size text on the publish screen.
        assertTrue(shown, shown.contains("4.2米货车"));

        mine.onOptionsItemSelected(new RoboMenuItem(R.id.action_cancel));
        // Cancelling a free time goes through RideCancelActivity, whose toolbar confirmation sets
        // the status to 7.
        RideCancelActivity cancel = next(mine, RideCancelActivity.class);
        ((Toolbar) cancel.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sure, 0);
        TestSupport.waitFor(cancel::isFinishing);
        assertEquals(7, trip(free).status);
    }

    @Test
    public void takenOrderCannotBeAcceptedAndStartedTripCannotBeCancelled() {
        String driver = "13510000015", passenger = "13500000015";
        int id = Trucks.order(passenger).id;
        Trucks.driver(driver);
        TruckDriverActivity work = workPage();
        RecyclerView orders = work.findViewById(R.id.recycler_view);
        // The row position is taken while the order is still open, before another driver accepts
        // it.
        int at = Trucks.position(orders, id);
        Trucks.accept("13510000016", id);
        // Signing this driver back in after the other driver's accept lets the tap below go out as
        // this driver.
        Trucks.driver(driver);
        orders.scrollToPosition(at);
        // The row may be off screen, so the test scrolls to it and waits for its holder before
        // tapping.
        TestSupport.waitFor(() -> orders.findViewHolderForAdapterPosition(at) != null);
        click(orders.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.confirm_order_add));
        TestSupport.waitFor(() -> dialog().contains("订单已被抢"));
        later(2);
        // The taken order only produces a dialog; no detail screen is started.
        assertNull(shadowOf(work).getNextStartedActivity());

        int started = Trucks.order("13500000016").id;
        Trucks.accept(driver, started);
        ApiService.getInstance().createApiService(TruckApi.class).startTruckTrip(started).toBlocking().first();
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        click(main.findViewById(R.id.tab_driver));
        row(main.findViewById(R.id.recyclerView), 1);
        TruckTripProcessingActivity run = next(main, TruckTripProcessingActivity.class);
        assertEquals("结束行程", ((TextView) run.findViewById(R.id.btn_next)).getText().toString());
        later(0);
        // Once a trip has started, the processing screen shows the finish label and hides the
        // cancel menu item.
        assertFalse(((Toolbar) run.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cancel).isVisible());
    }

    @Test
    public void freeTimeMustEndAfterItStarts() {
        Trucks.driver("13510000017");
        TruckDriverActivity work = workPage();
        click(work.findViewById(R.id.btn_sure));
        TruckMyTripActivity mine = next(work, TruckMyTripActivity.class);
        TestSupport.waitFor(() -> field(mine, "cityName") != null);
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        row(rows, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<TimePicker> ends = new ArrayList<>();
        timePickers(picker.getWindow().getDecorView(), ends);
        ends.get(0).setHour(12);
        // The start picker is set to hour 12 and the end picker to hour 8, so the end falls before
        // the start.
        ends.get(1).setHour(8);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        row(rows, 1);
        click(mine.findViewById(R.id.truck_bottom).findViewById(R.id.btn_sure));

        click(mine.findViewById(R.id.btn_sure));
        TestSupport.waitFor(() -> dialog().contains("结束时间不能早于开始时间"));
        assertFalse(mine.isFinishing());
        // The rejected form stays open, and the work page keeps its publish button because nothing
        // was published.
        assertEquals(View.VISIBLE, work.findViewById(R.id.btn_sure).getVisibility());
    }

    @Test
    public void anotherTruckTypeConfirmedWithoutATapPublishesItsFirstSize() {
        User me = Trucks.driver("13510000018");
        TruckDriverActivity work = workPage();
        click(work.findViewById(R.id.btn_sure));
        TruckMyTripActivity mine = next(work, TruckMyTripActivity.class);
        TestSupport.waitFor(() -> field(mine, "cityName") != null);
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        row(rows, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<TimePicker> ends = new ArrayList<>();
        timePickers(picker.getWindow().getDecorView(), ends);
        ends.get(1).setHour(23);
        ends.get(1).setMinute(59);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        row(rows, 1);
        click(mine.findViewById(R.id.acrb_choose_car_c));
        // The size sheet is confirmed without tapping a size, and the published free time still
        // carries Trucks.SIZE.
        click(mine.findViewById(R.id.truck_bottom).findViewById(R.id.btn_sure));
        click(mine.findViewById(R.id.btn_sure));
        TestSupport.waitFor(mine::isFinishing);
        assertEquals(Trucks.SIZE, freeTime(me).truckSizeId);
    }

    @Test
    public void pausedPublishScreenOutlivesItsNextLocationInterval() {
        Trucks.driver("13510000019");
        TruckDriverActivity work = workPage();
        click(work.findViewById(R.id.btn_sure));
        ActivityController<TruckMyTripActivity> screen =
                TestSupport.open(TruckMyTripActivity.class, Trucks.started(work));
        TestSupport.waitFor(() -> field(screen.get(), "cityName") != null);
        // The screen is paused after the city loads, and later(10) runs while it stays paused; it
        // must not finish.
        screen.pause();
        later(10);
        assertFalse(screen.get().isFinishing());
    }

    /** The free time that the driver has published and nobody has taken yet. */
    private static Store.Trip freeTime(User me) {
        // The loop scans every trip while holding the store's lock; if several match, the last in
        // iteration order wins, and null means none.
        Store.Trip free = null;
        synchronized (Trucks.store()) {
            for (Store.Trip t : Trucks.store().trips.values()) {
                if (t.published && t.type == 4 && Integer.valueOf(me.id).equals(t.driverId) && t.status == 0) free = t;
            }
        }
        return free;
    }

    /** The driver tab's truck tile, for a driver with no truck trip: the work page. */
    private static TruckDriverActivity workPage() {
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        click(main.findViewById(R.id.tab_driver));
        row(main.findViewById(R.id.recyclerView), 1);
        return next(main, TruckDriverActivity.class);
    }

    /**
     * Depth-first walk that visits children in index order, so pickers are added in layout order;
     * a TimePicker's own children are not searched.
     */
    private static void timePickers(View view, List<TimePicker> into) {
        if (view instanceof TimePicker) {
            into.add((TimePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                timePickers(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
