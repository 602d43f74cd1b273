package tech.talberex.apps.android.djplatform.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.ui.activity.DriverPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MytripActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerOrderActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerPersonalCenterActivity;

/** The ways into the trip histories, and trips put into the backend's store as the trip jobs leave them. */
public final class HistoryScreens {
    /** Trips made by trip(), taken out of the shared store again by forget(). */
    private static final List<Integer> MADE = new ArrayList<>();

    private HistoryScreens() {
    }

    /** Runs the main looper a little, so that posted layouts and list updates happen. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity that `from` started last, of the given class, created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = TestSupport.open(type, next).get();
        settle();
        return activity;
    }

    /** Taps the shown view with this text, or the nearest of its parents that takes taps. */
    public static void clickText(Activity activity, String text) {
        settle();
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view);
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                fail("\"" + text + "\" takes no tap");
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static MainActivity main() {
        MainActivity main = TestSupport.open(MainActivity.class, null).get();
        settle();
        return main;
    }

    /** Main screen, passenger tab: the toolbar's account button, then 我的订单. */
    public static PassengerOrderActivity passengerOrders() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(android.R.id.home);
        PassengerPersonalCenterActivity centre = follow(main, PassengerPersonalCenterActivity.class);
        clickText(centre, centre.getString(R.string.my_order));
        return follow(centre, PassengerOrderActivity.class);
    }

    /** Main screen, driver tab: the toolbar's account button, then 我的订单. */
    public static MytripActivity driverTrips() {
        MainActivity main = main();
        main.findViewById(R.id.tab_driver).performClick();
        settle();
        shadowOf(main).clickMenuItem(android.R.id.home);
        DriverPersonalCenterActivity centre = follow(main, DriverPersonalCenterActivity.class);
        clickText(centre, centre.getString(R.string.my_order));
        return follow(centre, MytripActivity.class);
    }

    /** Shows the tab (0 trips, 1 car wash, 2 insurance) of a history screen and waits for its list to hold `rows`. */
    public static RecyclerView tab(FragmentActivity history, int index, int listId, int rows) {
        android.support.design.widget.TabLayout tabs = history.findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        settle();
        RecyclerView list = history.findViewById(listId);
        assertNotNull(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= rows);
        settle();
        return list;
    }

    /** Taps row `position` of the list (scrolled to it first). */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        holder.itemView.performClick();
    }

    public static int userId(String phone) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            for (Store.User u : st.users.values()) {
                if (u.username.equals(phone)) {
                    return u.id;
                }
            }
        }
        throw new IllegalStateException(phone);
    }

    /**
     * A trip in the state the trip jobs leave it: published (0), running (1-3), finished (4 unpaid, 5 paid,
     * 6 rated, with its payment) or cancelled (7, with a reason). A ride or truck availability a driver
     * published has no passenger.
     */
    public static Store.Trip trip(int type, int status, Integer passenger, Integer driver) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Store.Trip t = new Store.Trip();
            t.id = st.next();
            t.type = type;
            t.status = status;
            t.passengerId = passenger;
            t.driverId = driver;
            t.published = passenger == null;
            t.start = "人民广场";
            t.destination = "虹桥火车站";
            t.latitude = 31.2304;
            t.longitude = 121.4737;
            t.latitude2 = 31.1940;
            t.longitude2 = 121.3200;
            t.createdAt = System.currentTimeMillis() / 1000;
            t.time = t.createdAt;
            t.tripFee = 4550;
            t.population = 1;
            t.people = t.published ? 4 : 1;
            if (type == 4) {
                t.truckSizeId = 2;
                t.timeEnd = t.time + 3600;
            }
            if (status >= 4 && status <= 6) {
                Map<String, Object> payment = new LinkedHashMap<>();
                for (Object[] kv : new Object[][]{{"start_fee", 1000}, {"amount", 4550}, {"distance", 16000},
                        {"distance_fee", 3550}, {"duration", 30}, {"duration_fee", 0}, {"cash_amount", 4550},
                        {"credit_amount", 0}, {"pre_pay", 0}, {"real_pay", 4550}, {"back_fee", 0}, {"platform_fee", 0}}) {
                    payment.put((String) kv[0], kv[1]);
                }
                t.payment = payment;
            }
            if (status == 6) {
                t.score = 4;
            }
            if (status == 7) {
                t.cancelReason = "行程有变";
            }
            st.trips.put(t.id, t);
            MADE.add(t.id);
            return t;
        }
    }

    /** Takes the trips made here out of the store, so that other tests' lists of open rides do not show them. */
    public static void forget() {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            for (Integer id : MADE) {
                st.trips.remove(id);
            }
            MADE.clear();
        }
    }
}
