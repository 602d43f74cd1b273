package tech.talberex.apps.android.djplatform.truck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import support.ui.adapters.EasyRecyclerAdapter;

import tech.talberex.apps.android.djplatform.R;

import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/** What the truck tests share: the other party's state on the backend, and following the app's screens. */
final class Trucks {
    /** Truck size 3: a 4.2-metre truck (type 3) of the backend's table. */
    static final int SIZE = 3;

    private Trucks() {
    }

    static Store store() {
        return TestSupport.backend().store;
    }

    static Store.User user(String phone) {
        synchronized (store()) {
            return store().users.values().stream().filter(u -> u.username.equals(phone)).findFirst().get();
        }
    }

    static Store.Trip trip(int id) {
        synchronized (store()) {
            return store().trips.get(id);
        }
    }

    /** Signs the phone in as a driver whose truck certification is approved on the backend. */
    static User driver(String phone) {
        User user = TestSupport.signIn(phone);
        Map<String, Object> cert = new HashMap<>();
        cert.put("id", user.id);
        cert.put("status", 1);
        cert.put("name", "张师傅");
        cert.put("phone", phone);
        cert.put("car_id", "川A" + phone.substring(7));
        cert.put("truck_name", "4.2米货车");
        synchronized (store()) {
            store().users.get(user.id).truck = cert;
        }
        return TestSupport.signIn(phone);
    }

    /** The passenger's truck order from Tianfu Square (where the stand-in device is) to Chengdu East. */
    static PassengerOrder order(String passenger) {
        return order(passenger, SIZE);
    }

    /** The same order of another truck size of the backend's table (size 2: the 2.4 m x 1.5 m van). */
    static PassengerOrder order(String passenger, int size) {
        TestSupport.signIn(passenger);
        return ApiService.getInstance().createApiService(PassengerTruckApi.class).startTruckTaxi("天府广场", "成都东站",
                size, 30.65742, 30.6290, 104.1410, 104.06584, 9000d, "成都市", 9.5f, System.currentTimeMillis() / 1000)
                .toBlocking().first();
    }

    /** The driver's published free time, from now to three hours on. */
    static int freeTime(String driver) {
        driver(driver);
        long now = System.currentTimeMillis() / 1000;
        return ApiService.getInstance().createApiService(TruckApi.class)
                .publishTruckTrip(now, now + 3 * 3600, SIZE, "成都市").toBlocking().first().id;
    }

    /** The driver accepts the passenger's order. */
    static void accept(String driver, int orderId) {
        driver(driver);
        ApiService.getInstance().createApiService(TruckApi.class).acceptTruckTrip(orderId).toBlocking().first();
    }

    static MainActivity main(String phone) {
        TestSupport.signIn(phone);
        return TestSupport.open(MainActivity.class, null).get();
    }

    /** Clicks the view, then builds the activity that the click started. */
    static <T extends Activity> T follow(Activity from, View view, Class<T> type) {
        click(view);
        return next(from, type);
    }

    /** Builds the activity that the given one starts next (waiting for the app's calls). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.open(type, intent).get();
    }

    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Clicks the view and lets the main looper run: a ButterKnife click listener ignores every
     * click until the main looper has run the task that the previous click posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks row i of the list, once the list shows it. */
    static void row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        click(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** The position in the list's adapter of the item with this id (the item's public int field "id"). */
    static int position(RecyclerView list, int id) {
        TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if ((int) field(((EasyRecyclerAdapter) list.getAdapter()).get(i), "id") == id) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            if ((int) field(((EasyRecyclerAdapter) list.getAdapter()).get(i), "id") == id) {
                return i;
            }
        }
    }

    /** The select button of the row of a driver's free time, in the passenger's list of drivers. */
    static TextView pick(RecyclerView drivers, int freeTimeId) {
        int i = position(drivers, freeTimeId);
        drivers.scrollToPosition(i);
        TestSupport.waitFor(() -> drivers.findViewHolderForAdapterPosition(i) != null);
        return drivers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.select_truck_driver);
    }

    /** Lets the main looper's clock run on, e.g. past a HUD message. */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The texts of the dialog shown last (the HUD, or another dialog). */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A field of the app's object, also a private one (where the screen shows no sign to wait for). */
    static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}
