/*
 * Drives the driver's in-city screens under Robolectric, while the passenger and any other driver
 * act through backend calls. driverTile opens the home screen and its in-city tile. Without an
 * accepted trip the tests follow it to the orders list; with one they follow it straight to the
 * trip detail. The detail's bottom button steps the order through status 2 and 3 to 4. The tests
 * also check the navigation target, the kilometres counted from the amap.lat system property, and
 * that the upload service stops and the driver's location record is cleared when a trip ends.
 */
package tech.talberex.apps.android.djplatform.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Store;

import com.amap.api.navi.model.NaviLatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.service.DriverLocationAndDistanceClacUploadService;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityOrdersActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.NavActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * The driver's in-city trips, from the driver tab's tile through taking orders and running the trip,
 * and the in-app navigation; the passenger acts through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerCityDriverTest {

    @Before
    public void setUp() {
        Rig.begin();
    }

    @After
    public void tearDown() {
        Rig.end();
    }

    @Test
    public void aWorkingDriverGrabsAnOrderNavigatesDrivesItWithItsKilometresAndIsPaid() {
        Store.User me = Rig.driver("13210000011");
        Store.User passenger = Rig.account("13200000011");
        passenger.balance = 100000;
        TestSupport.signIn(me.username);

        InnerCityOrdersActivity orders = Rig.follow(driverTile(), InnerCityOrdersActivity.class);
        Rig.tap(orders, R.id.orders_btn_begin);
        // Starting work must mark the driver as working and create a location record before any
        // order is published.
        Rig.waitFor(() -> me.working && Rig.record(me) != null);
        assertEquals("停止接单", Rig.text(orders, R.id.orders_btn_begin));
        Store.Trip order = Rig.publish(passenger);
        // After 10 s the new order must have been announced by voice. Grabbing it must then set
        // status 1 with this driver.
        Rig.advance(10);
        Rig.waitFor(() -> Rig.spoken().contains("有新的订单"));
        Rig.tap(orders, R.id.orders_btn_submit);
        InnerCityDetailActivity trip = Rig.follow(orders, InnerCityDetailActivity.class);
        assertEquals(1, order.status);
        assertEquals(Integer.valueOf(me.id), order.driverId);

        Rig.tap(trip, R.id.btn_navi);
        // Before pickup, navigation must target the passenger's pick-up point; once the trip has
        // started it must target latitude2, the destination.
        NaviLatLng target = Rig.follow(trip, NavActivity.class).getEndNavLatLng().get(0);
        assertEquals(order.latitude, target.getLatitude(), 1e-9);
        assertEquals(order.longitude, target.getLongitude(), 1e-9);

        // Each tap moves the order on one step, and the button's label names the next step: status
        // 2 shows "乘客已上车", and status 3 shows "结束行程".
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 2 && Rig.text(trip, R.id.bottom_button).equals("乘客已上车"));
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 3 && Rig.text(trip, R.id.bottom_button).equals("结束行程"));
        Rig.tap(trip, R.id.btn_navi);
        target = Rig.follow(trip, NavActivity.class).getEndNavLatLng().get(0);
        assertEquals(order.latitude2, target.getLatitude(), 1e-9);

        // Drives 2 x 1.11 km north; the trip's service takes a fix every 15 s.
        Rig.advance(16);
        // Each new latitude is 0.01 degrees north of the last, about 1112 m. Two steps give about
        // 2224 m, which the payment's distance must match within 20 m.
        System.setProperty("amap.lat", "30.66742");
        Rig.advance(16);
        System.setProperty("amap.lat", "30.67742");
        Rig.advance(16);
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 4);
        assertEquals(2224, ((Number) order.payment.get("distance")).doubleValue(), 20);
        // Ending the trip must stop the upload service and remove the driver's location record.
        Rig.waitFor(() -> Rig.running(DriverLocationAndDistanceClacUploadService.class) == null);
        assertNull(Rig.record(me));
        Rig.until(trip::isFinishing);

        // The passenger pays from the balance set earlier, and the driver's cash is then expected
        // to equal real_pay.
        Rig.call(passenger, "POST", "balance/pay", "id", order.id);
        assertEquals(((Number) order.payment.get("real_pay")).longValue(), me.cash);
    }

    @Test
    public void theDriveToThePassengerIsNotCountedInTheTripsKilometres() {
        Store.User me = Rig.driver("13210000016");
        Store.User passenger = Rig.account("13200000016");
        TestSupport.signIn(me.username);
        Rig.onDuty(me);
        Store.Trip order = Rig.publish(passenger);
        Rig.call(me, "POST", "driver/local/accept", "id", order.id);
        InnerCityDetailActivity trip = Rig.follow(driverTile(), InnerCityDetailActivity.class);
        // Waits until the location record names this trip, so that the fixes taken from here on
        // belong to it.
        Rig.waitFor(() -> Rig.record(me) != null && String.valueOf(order.id).equals(Rig.record(me).get("tripId")));

        // Drives 1.11 km north to the passenger, then 2 x 1.11 km with the passenger aboard.
        System.setProperty("amap.lat", "30.66742");
        // This fix is taken on the way to the passenger. The first 16 s after the trip starts
        // gives a fix at that same latitude, so only the next two 0.01-degree steps, about 2224 m,
        // are expected to count.
        Rig.advance(16);
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 2 && Rig.text(trip, R.id.bottom_button).equals("乘客已上车"));
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 3 && Rig.text(trip, R.id.bottom_button).equals("结束行程"));
        Rig.advance(16);
        System.setProperty("amap.lat", "30.67742");
        Rig.advance(16);
        System.setProperty("amap.lat", "30.68742");
        Rig.advance(16);
        Rig.tap(trip, R.id.bottom_button);
        Rig.waitFor(() -> order.status == 4);
        assertEquals(2224, ((Number) order.payment.get("distance")).doubleValue(), 20);
        Rig.until(trip::isFinishing);
    }

    @Test
    public void thePassengerCancellingIsNoticedOnTheTripScreen() {
        Store.User me = Rig.driver("13210000012");
        Store.User passenger = Rig.account("13200000012");
        TestSupport.signIn(me.username);
        Rig.onDuty(me);
        Store.Trip order = Rig.publish(passenger);
        Rig.call(me, "POST", "driver/local/accept", "id", order.id);

        InnerCityDetailActivity trip = Rig.follow(driverTile(), InnerCityDetailActivity.class);
        Rig.waitFor(() -> Rig.record(me) != null && String.valueOf(order.id).equals(Rig.record(me).get("tripId")));
        assertEquals("到达乘客位置", Rig.text(trip, R.id.bottom_button));
        // The cancel is made on the backend; 10 s later the trip screen must have returned to
        // MainActivity with its toast, and the service and record must be gone.
        Rig.call(passenger, "POST", "passenger/local/cancel", "id", order.id, "reason", "行程有变");
        Rig.advance(10);
        Rig.started(trip, MainActivity.class);
        assertEquals("乘客取消了订单", ShadowToast.getTextOfLatestToast());
        assertTrue(trip.isFinishing());
        Rig.waitFor(() -> Rig.running(DriverLocationAndDistanceClacUploadService.class) == null);
        assertNull(Rig.record(me));
    }

    @Test
    public void anOrderAnotherDriverTookCannotBeGrabbedAndWorkCanStop() {
        Store.User me = Rig.driver("13210000013");
        Store.User rival = Rig.driver("13210000014");
        Store.User passenger = Rig.account("13200000013");
        TestSupport.signIn(me.username);
        InnerCityOrdersActivity orders = Rig.follow(driverTile(), InnerCityOrdersActivity.class);
        Rig.tap(orders, R.id.orders_btn_begin);
        Store.Trip order = Rig.publish(passenger);
        Rig.advance(10);
        Rig.waitFor(() -> Rig.spoken().contains("有新的订单"));

        // The rival takes the order on the backend before this driver's grab. The grab must then
        // be refused by voice, and the order must keep the rival as its driver.
        Rig.call(rival, "POST", "driver/local/accept", "id", order.id);
        Rig.tap(orders, R.id.orders_btn_submit);
        Rig.waitFor(() -> Rig.spoken().contains("订单已被抢"));
        assertEquals(Integer.valueOf(rival.id), order.driverId);

        // Tapping the same button again stops work, which must clear the working flag and the
        // location record.
        Rig.tap(orders, R.id.orders_btn_begin);
        Rig.waitFor(() -> !me.working && Rig.record(me) == null);
        assertEquals("开始接单", Rig.text(orders, R.id.orders_btn_begin));
    }

    @Test
    public void aStepTheServerRefusesEndsTheTripOnTheDriversScreen() {
        Store.User me = Rig.driver("13210000015");
        Store.User passenger = Rig.account("13200000015");
        TestSupport.signIn(me.username);
        Rig.onDuty(me);
        Store.Trip order = Rig.publish(passenger);
        Rig.call(me, "POST", "driver/local/accept", "id", order.id);
        InnerCityDetailActivity trip = Rig.follow(driverTile(), InnerCityDetailActivity.class);

        // The passenger cancels before the arrive tap, so the server refuses that step. The screen
        // must finish with status 7, and the service must stop.
        Rig.call(passenger, "POST", "passenger/local/cancel", "id", order.id, "reason", "行程有变");
        Rig.tap(trip, R.id.bottom_button);
        Rig.until(trip::isFinishing);
        assertEquals(7, order.status);
        Rig.waitFor(() -> Rig.running(DriverLocationAndDistanceClacUploadService.class) == null);
        assertNull(Rig.record(me));
    }

    /** Taps the in-city tile of the driver tab, as a person does; returns the screen that then opens screens. */
    static Activity driverTile() {
        Activity main = Rig.open(MainActivity.class, null);
        Rig.tap(main, R.id.tab_driver);
        // The list may not exist right after the tab tap, so it is awaited before row 2, the
        // in-city tile, is tapped.
        Rig.waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        Rig.tapRow(main.findViewById(R.id.recyclerView), 2);
        // main is returned because follow reads the next started screen from the activity that
        // started it.
        return main;
    }
}
