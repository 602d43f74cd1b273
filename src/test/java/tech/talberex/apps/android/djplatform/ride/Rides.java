package tech.talberex.apps.android.djplatform.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import java.util.Calendar;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.LongRideListViewHolder;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/** The steps the ride tests share: a person's taps on the app's screens, and the backend's side of a trip. */
final class Rides {
    private Rides() {
    }

    // ---- steps

    /** The passenger tab's long-ride tile, tapped on a fresh MainActivity; returns the MainActivity. */
    static Activity passengerTile() {
        Activity main = TestSupport.open(MainActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.container_long_ride).performClick();
        return main;
    }

    /** The driver tab's intercity tile (城际约车), tapped on a fresh MainActivity; returns the MainActivity. */
    static Activity driverTile() {
        Activity main = TestSupport.open(MainActivity.class, null).get();
        main.findViewById(R.id.tab_driver).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        clickRow(main, R.id.recyclerView, 0);
        return main;
    }

    /** Waits for the next activity that `from` starts, checks its class and starts it the way Android would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = waitStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = TestSupport.open(type, next).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent waitStarted(Activity from) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The first row of the passenger's list of drivers, once the list has loaded (each test lists in its own city). */
    static LongRideListViewHolder row(LongRideListActivity list) {
        RecyclerView rows = list.findViewById(R.id.long_recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return (LongRideListViewHolder) rows.findViewHolderForAdapterPosition(0);
    }

    /** Picks a date days ahead in the date picker that the app shows, then 10:30 in its time picker. */
    static void pickDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog time = ShadowDialog.getLatestDialog();
        if (time instanceof TimePickerDialog) {
            ((TimePickerDialog) time).updateTime(10, 30);
            ((TimePickerDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps an item of the list dialog that the app shows. */
    static void chooseItem(int index) {
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the screen's toolbar menu. */
    static void menu(Activity activity, int index) {
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(index).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the dialog that the app shows now (waiting for it to show). */
    static void tapInDialog(int viewId) {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the HUD (or other dialog) shown last, if it shows one. */
    static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        StringBuilder text = new StringBuilder();
        collect(d.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(android.view.View v, StringBuilder text) {
        if (v instanceof TextView) text.append(((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Where the device is: the setting that the AMap stand-ins report (each test clears it after). */
    static void place(double lat, double lng, String city) {
        System.setProperty("amap.lat", String.valueOf(lat));
        System.setProperty("amap.lng", String.valueOf(lng));
        System.setProperty("amap.city", city);
    }

    // ---- the backend's side

    static long tomorrow() {
        return System.currentTimeMillis() / 1000 + 86400;
    }

    static Map<String, Object> publishRide(Party driver, double lat, double lng, String city, int seats) {
        Map<String, Object> ride = driver.call("POST", "driver/journey/publish", "car_model", 0, "start", city + "火车站",
                "destination", "成都市天府广场", "time", tomorrow(), "city", city, "people", seats, "type", 1, "pool", 1,
                "longitude", lng, "latitude", lat, "longitude2", 104.0658, "latitude2", 30.6574);
        assertTrue(String.valueOf(ride), ride.containsKey("id") && !ride.containsKey("status_code"));
        return ride;
    }

    static Map<String, Object> publishOrder(Party passenger, double lat, double lng, String city) {
        return publishOrder(passenger, lat, lng, city, 1, tomorrow());
    }

    /** A passenger's intercity order of one person for 300 yuan, type 1, pooled (1) or not (0), leaving at time. */
    static Map<String, Object> publishOrder(Party passenger, double lat, double lng, String city, int pool, long time) {
        Map<String, Object> order = passenger.call("POST", "passenger/journey/publish", "start", city + "广场",
                "destination", "成都市春熙路", "time", time, "city", city, "trip_fee", 30000, "people", 1,
                "distance", 300, "pool", pool, "latitude", lat, "longitude", lng, "latitude2", 30.6570, "longitude2", 104.0800,
                "type", 1, "car_model", 0);
        assertTrue(String.valueOf(order), order.containsKey("id") && !order.containsKey("status_code"));
        return order;
    }

    /** The passenger's latest intercity order. */
    static Store.Trip order(String phone) {
        Store store = TestSupport.backend().store;
        synchronized (store) {
            Store.Trip found = null;
            for (Store.Trip t : store.trips.values()) {
                if (!t.published && t.passengerId != null && store.users.get(t.passengerId).username.equals(phone)) found = t;
            }
            return found;
        }
    }

    static void setBalance(Party p, long fen) {
        Store store = TestSupport.backend().store;
        synchronized (store) {
            store.users.get(p.id).balance = fen;
        }
    }

    static long balance(Party p) {
        Store store = TestSupport.backend().store;
        synchronized (store) {
            return store.users.get(p.id).balance;
        }
    }
}
