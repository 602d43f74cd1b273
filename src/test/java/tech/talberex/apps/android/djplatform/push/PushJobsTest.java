/*
 * Tests how the app reacts to push messages, each one JSON sent as a broadcast to the app's
 * PushMessageReceiver. The reaction is read from the speech log (ShadowLog's SpeechSynthesizer
 * tag), new dialogs, started activities, the latest toast and the screen's text. Before each test
 * the speech engine is spoken to until the log shows it. The table test seeds a trip in the
 * backend's Store, signs in as the party the screen belongs to, opens the screen and moves the
 * trip to the state the other party left it in. It then pushes and polls the combined effects for
 * the expected text.
 */
package tech.talberex.apps.android.djplatform.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import backend.Store;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.account.Screens;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityOrdersActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderDetailActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckDriverListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPreTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.service.BaiDuChannelIDUploadService;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.OfflineDialogActivity;

/**
 * Push messages and voice prompts: the push stand-in delivers each message as a broadcast to the app's
 * receiver, as Baidu's service would; what the screens speak is read from the speech stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, a failing one included.
        TestSupport.end();
    }

    @Before
    public void speechReady() {
        TestSupport.clicksAnswer();
        TestSupport.backend();
        BaiDuTTSController tts = BaiDuTTSController.getInstance(RuntimeEnvironment.getApplication());
        // Speaks again on each poll until the word shows up in the log; the word stays logged
        // until a test clears the log, which is why tests clear it before checking what was
        // spoken.
        TestSupport.waitFor(() -> {
            tts.speak("就绪");
            return spoken().contains("就绪");
        });
    }

    @Test
    public void bindingUploadsTheChannelIdToTheBackend() {
        User user = TestSupport.signIn("13100000101");
        Screens.main();

        // Showing the main screen starts the channel upload service; Robolectric only records the
        // intent, which must carry the channel id.
        Intent upload = app().getNextStartedService();
        String channel = upload.getStringExtra("channelId");
        assertNotNull(channel);
        // The recorded intent is run by hand, and the test then waits until the signed-in account
        // holds the channel id the service sent.
        TestSupport.start(BaiDuChannelIDUploadService.class, upload);
        TestSupport.waitFor(() -> channel.equals(((User) AccountManager.getCurrentAccount()).channelId));

        // The backend's user must hold the same id, so the upload reached the server and not only
        // the local account.
        assertEquals(channel, TestSupport.backend().store.users.get(user.id).channelId);
    }

    @Test
    public void eachMessageReachesTheScreensThatListenAndTheirVoicePrompts() {
        User passenger = TestSupport.signIn("13100000102");
        // Both accounts are signed in once; each row below signs in again as whichever one its
        // screen belongs to.
        User driver = TestSupport.signIn("13100000106");
        synchronized (TestSupport.backend().store) {
            // The driver gets a car with status 1 and is marked working, written under the store
            // lock.
            TestSupport.backend().store.users.get(driver.id).car = new HashMap<>(Collections.singletonMap("status", 1));
            TestSupport.backend().store.users.get(driver.id).working = true;
        }
        MainActivity main = Screens.main();
        // push type, the screen that listens, the trip (type, status when the screen opens, status the server moved
        // it to before pushing), what the screen then says, shows or opens
        Object[][] table = {
                {0, Screen.ORDERS, 0, 0, 0, "抢单成功~"},
                {5, Screen.INNER_CITY_TRIP, 0, 1, 7, "订单已经被乘客取消"},
                {5, Screen.DRIVER_HOME, 0, 1, 7, "乘客取消了订单"},
                {12, Screen.RIDE_TRIP, 1, 1, 7, "当前行程已经被乘客取消"},
                {23, Screen.CHAUFFEUR_TRIP, 2, 1, 7, "订单已经被乘客取消"},
                {29, Screen.CHAUFFEUR_TRIP, 3, 1, 7, "订单已经被乘客取消"},
                {23, Screen.DRIVER_HOME, 2, 1, 7, "乘客取消了订单"},
                {29, Screen.DRIVER_HOME, 3, 1, 7, "乘客取消了订单"},
                {36, Screen.DRIVER_HOME, 1, 0, 1, "你有新的城际约车订单"},
                {37, Screen.DRIVER_HOME, 4, 0, 1, "你有新的货车订单"},
                {1, Screen.CITY_TAXI, 0, 0, 1, "有司机接受你的行程"},
                {2, Screen.CITY_TAXI, 0, 1, 2, "司机已经到达,请您上车"},
                {3, Screen.CITY_TAXI, 0, 2, 3, "行程开始,请系好安全带"},
                {4, Screen.CITY_TAXI, 0, 3, 4, "ConfirmPaymentActivity"},
                {6, Screen.CITY_TAXI, 0, 1, 7, "司机取消了你的订单"},
                {2, Screen.PASSENGER_HOME, 0, 1, 2, "司机已经达到乘客位置"},
                {6, Screen.PASSENGER_HOME, 0, 1, 7, "司机取消了订单"},
                {7, Screen.LONG_RIDES, 1, 0, 1, "有司机已经接受订单"},
                {7, Screen.PASSENGER_HOME, 1, 0, 1, "司机接受你的订单"},
                {9, Screen.LONG_RIDE_ORDER, 1, 2, 3, "行程开始,请系好安全带"},
                {10, Screen.LONG_RIDE_ORDER, 1, 3, 4, "行程完成,请付款"},
                {12, Screen.PASSENGER_HOME, 1, 1, 7, "司机取消了订单"},
                {13, Screen.TRUCK_DRIVERS, 4, 0, 1, "TruckPreTaxiActivity"},
                {13, Screen.PASSENGER_HOME, 4, 0, 1, "司机接受你的订单"},
                {19, Screen.PASSENGER_HOME, 4, 0, 1, "司机接受你的订单"},
                {20, Screen.PASSENGER_HOME, 4, 1, 1, "司机已经达到乘客位置"},
                {21, Screen.TRUCK_ORDER, 4, 1, 2, "支付剩余车费"},
                {22, Screen.TRUCK_ORDER, 4, 3, 4, "TruckPaymentActivity"},
                {16, Screen.TRUCK_ORDER, 4, 3, 4, "TruckPaymentActivity"},
                {24, Screen.TRUCK_ORDER, 4, 1, 7, "MainActivity"},
                {24, Screen.PASSENGER_HOME, 4, 1, 7, "司机取消了订单"},
                {25, Screen.PASSENGER_HOME, 3, 0, 1, "司机接受你的订单"},
                {30, Screen.PASSENGER_HOME, 3, 1, 7, "司机取消了订单"}};
        for (Object[] row : table) {
            Screen screen = (Screen) row[1];
            TestSupport.signIn(screen.driver ? driver.phoneNumber : passenger.phoneNumber);
            // A trip opened at status 0 has no driver yet; from status 1 on, the driver is
            // attached. For example, the row {12, RIDE_TRIP, 1, 1, 7} makes a type-1 trip at
            // status 1 with the driver.
            int trip = trip((Integer) row[2], (Integer) row[3], passenger.id, (Integer) row[3] > 0 ? driver.id : null);
            // Cleared here so effects() reports only an activity the push opened, not the one
            // screen.open started.
            shadowOf(main).clearNextStartedActivities();
            Activity shown = screen.open(main, trip);
            // The screen's first load must finish before the status changes, or it would read the
            // moved trip instead of the opening one.
            TestSupport.waitFor(() -> !loading());
            // Moves the trip to what the server did before pushing, for example 7 for a
            // cancellation, so a screen that reloads after the push sees that state.
            setStatus(trip, (Integer) row[4]);
            onTop(shown);
            // Cleared just before the push, so spoken() holds only what the push caused.
            ShadowLog.clear();
            // Dialogs already shown are counted so effects() lists only new ones.
            int before = ShadowDialog.getShownDialogs().size();
            push((Integer) row[0], trip);
            screen.act(shown);
            // A one-element array, because the lambda cannot assign a local; it keeps the last
            // effects seen for the failure message.
            String[] seen = {""};
            try {
                TestSupport.waitFor(() -> (seen[0] = effects(shown, before)).contains((String) row[5]));
            } catch (AssertionError e) {
                // Replaces the timeout's error with the push type, the screen and everything the
                // screen did, which a failing row needs to be traced.
                throw new AssertionError("type " + row[0] + " on " + screen + ": " + seen[0]);
            }
            // Every row's trip ends cancelled (7) before the next row seeds a fresh one.
            setStatus(trip, 7);
        }
    }

    /** The screens that listen for pushes, opened the way the app opens them, for a trip. */
    enum Screen {
        PASSENGER_HOME(false), DRIVER_HOME(true), ORDERS(true), INNER_CITY_TRIP(true), RIDE_TRIP(true),
        CHAUFFEUR_TRIP(true), CITY_TAXI(false), LONG_RIDES(false), LONG_RIDE_ORDER(false), TRUCK_DRIVERS(false),
        TRUCK_ORDER(false);

        final boolean driver;

        /**
         * The flag tells which account must be signed in for the screen: true for the driver,
         * false for the passenger.
         */
        Screen(boolean driver) {
            this.driver = driver;
        }

        /**
         * Home screens are tabs of the main screen, so the tab is clicked and main itself
         * returned; every other screen is started through its own static starter from main and
         * taken from what main started next.
         */
        Activity open(MainActivity main, int trip) {
            switch (this) {
                case PASSENGER_HOME:
                    Screens.click(main.findViewById(R.id.tab_passenger));
                    return main;
                case DRIVER_HOME:
                    Screens.click(main.findViewById(R.id.tab_driver));
                    return main;
                case ORDERS:
                    InnerCityOrdersActivity.startOrder(main, true);
                    return Screens.next(main, InnerCityOrdersActivity.class);
                case INNER_CITY_TRIP:
                    // Driver trip screens get the trip's detail as the API returns it, fetched
                    // synchronously before starting.
                    InnerCityDetailActivity.startInnerCityDetailActivity(main, driverTrip(trip));
                    return Screens.next(main, InnerCityDetailActivity.class);
                case RIDE_TRIP:
                    RideTripProcessingActivity.startRideProcessingTrip(main, driverTrip(trip));
                    return Screens.next(main, RideTripProcessingActivity.class);
                case CHAUFFEUR_TRIP:
                    ChauffeurTripProcessingActivity.startChauffeurTripProcessing(main, driverTrip(trip));
                    return Screens.next(main, ChauffeurTripProcessingActivity.class);
                case CITY_TAXI:
                    CityTaxiActivity.startCityTaxi(main, order(trip));
                    return Screens.next(main, CityTaxiActivity.class);
                case LONG_RIDES:
                    LongRideListActivity.startLongDrive(main);
                    return Screens.next(main, LongRideListActivity.class);
                case LONG_RIDE_ORDER:
                    LongRideOrderDetailActivity.startLongRideOrderDetail(main, order(trip));
                    return Screens.next(main, LongRideOrderDetailActivity.class);
                case TRUCK_DRIVERS:
                    TruckDriverListActivity.startTruckDriverList(main, trip);
                    return Screens.next(main, TruckDriverListActivity.class);
                default:
                    // TRUCK_ORDER is the only value left for default; both truck screens take the
                    // trip id itself.
                    TruckPreTaxiActivity.startTruckPre(main, trip);
                    return Screens.next(main, TruckPreTaxiActivity.class);
            }
        }

        /** What a person does next on the screen: on the orders screen the pushed order can be grabbed. */
        void act(Activity shown) {
            // Grabbing needs a tap after the push; the text expected for ORDERS only follows that
            // tap.
            if (this == ORDERS) {
                Screens.click(shown.findViewById(R.id.orders_btn_submit));
            }
        }
    }

    /** What the screen did: what it spoke, the dialog it showed, the screen it opened, a toast, and what it shows. */
    private static String effects(Activity shown, int dialogsBefore) {
        // All effects go into one string so a single contains() can match any of them, labelled in
        // this order: speech, dialogs, opened class, toast and screen description.
        StringBuilder out = new StringBuilder("spoken ").append(spoken());
        out.append(" dialogs ").append(Screens.dialogs(dialogsBefore));
        // Peek rather than get, so polling many times does not consume the started intent.
        Intent next = shadowOf(shown).peekNextStartedActivity();
        if (next != null) {
            out.append(" opened ").append(next.getComponent().getClassName());
        }
        // With no toast yet the text is null, which StringBuilder appends as the word null.
        out.append(" toast ").append(ShadowToast.getTextOfLatestToast());
        return out.append(' ').append(TestSupport.describe(shown)).toString();
    }

    /** A heads-up loading message is up (the screen still waits for its first answer). */
    private static boolean loading() {
        // True only while the latest dialog is showing, has a window and holds a ProgressBar
        // somewhere in its views; any other dialog, or none, counts as loaded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getWindow() != null
                && hasProgressBar(dialog.getWindow().getDecorView());
    }

    private static boolean hasProgressBar(View view) {
        // Depth-first search that stops at the first ProgressBar found.
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasProgressBar(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TripStatus driverTrip(int id) {
        // Calls the backend through the app's own API client and blocks for the first answer, so
        // the screen gets the same model the app would pass; an error from the call is thrown
        // here.
        return ApiService.getInstance().createApiService(TripStatusApi.class).getDriverTripDetail(id).toBlocking().first();
    }

    private static PassengerOrder order(int id) {
        return ApiService.getInstance().createApiService(PassengerCityApi.class).getTripDetail(id).toBlocking().first();
    }

    /** A trip in the backend as the order jobs leave it (the trip jobs are other tests'). */
    private static int trip(int type, int status, int passenger, Integer driver) {
        // Every trip has a passenger, and driver is null for one no driver has taken. Only type 4,
        // used by the truck rows, gets truck size 1, others 0. The fee 5000 becomes the bill's
        // amount if setStatus later finishes the trip.
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Store.Trip t = new Store.Trip();
            t.id = st.next();
            t.type = type;
            t.status = status;
            t.passengerId = passenger;
            t.driverId = driver;
            t.start = "人民广场";
            t.destination = "虹桥火车站";
            t.latitude = 31.2304;
            t.longitude = 121.4737;
            t.latitude2 = 31.1945;
            t.longitude2 = 121.3200;
            t.city = "上海市";
            t.time = System.currentTimeMillis() / 1000;
            t.createdAt = t.time;
            t.population = 1;
            t.people = 1;
            t.tripFee = 5000;
            t.truckSizeId = type == 4 ? 1 : 0;
            st.trips.put(t.id, t);
            return t.id;
        }
    }

    /** The step the other party took on the backend before it pushed (a finished trip carries its bill). */
    private static void setStatus(int id, int status) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Store.Trip t = st.trips.get(id);
            t.status = status;
            // Status 4 needs a bill; one is added only if the trip has none, with trip_fee and
            // amount both equal to the trip fee, 5000 for trips made here.
            if (status == 4 && t.payment == null) {
                t.payment = new HashMap<>();
                t.payment.put("trip_fee", t.tripFee);
                t.payment.put("amount", t.tripFee);
            }
        }
    }

    /** The screen is the one the person looks at (the screens that ask Android which activity is on top). */
    private static void onTop(Activity shown) {
        // A single running task whose top activity is the shown screen, so the ActivityManager's
        // task list reports that screen and nothing else.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = shown.getComponentName();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    @Test
    public void theOfflineMessageLogsOutAndShowsTheOfflineDialog() {
        TestSupport.signIn("13100000103");
        Screens.main();
        app().clearNextStartedActivities();

        push(4097, 0);

        // The message logs the account out, and the application, not a screen, starts
        // OfflineDialogActivity.
        assertFalse(AccountManager.isLogin());
        Intent offline = app().getNextStartedActivity();
        assertEquals(OfflineDialogActivity.class.getName(), offline.getComponent().getClassName());
        OfflineDialogActivity dialog = TestSupport.open(OfflineDialogActivity.class, offline).get();
        // The dialog's confirm button leads back to MainActivity.
        Screens.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingWhileLoggedOutUploadsNothingAndTheServiceStops() {
        // Logged out, so the service main starts has no account to upload for and must stop
        // itself.
        AccountManager.logout();
        Screens.main();

        Intent upload = app().getNextStartedService();
        ServiceController<BaiDuChannelIDUploadService> service =
                TestSupport.start(BaiDuChannelIDUploadService.class, upload);

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void switchingTabsDoesNotRepeatAPrompt() {
        TestSupport.signIn("13100000104");
        MainActivity main = Screens.main();
        Screens.click(main.findViewById(R.id.tab_driver));
        ShadowLog.clear();
        // No trip 901 is seeded; only the prompt is counted.
        push(36, 901);
        int once = count("你有新的城际约车订单");

        // Three round trips between the tabs; if a switch added another listener, the second push
        // would be spoken more times.
        for (int i = 0; i < 3; i++) {
            Screens.click(main.findViewById(R.id.tab_passenger));
            Screens.click(main.findViewById(R.id.tab_driver));
        }
        ShadowLog.clear();
        push(36, 902);

        // The first push must be spoken at least once and the second exactly as often, so
        // switching added no repeats.
        assertTrue(once >= 1);
        assertEquals(once, count("你有新的城际约车订单"));
    }

    @Test
    public void aMessageOfAnIgnoredTypeOrBrokenJsonChangesNothing() {
        TestSupport.signIn("13100000105");
        Screens.main();
        app().clearNextStartedActivities();
        ShadowLog.clear();

        // Type 8 is not acted on and the cut-off JSON cannot be parsed; neither may speak, log out
        // or open a screen.
        push(8, 903);
        broadcast("{\"type\":4097,");

        assertTrue(spoken().toString(), spoken().isEmpty());
        assertTrue(AccountManager.isLogin());
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void aTruckDriverArrivingIsAllThePassengerHomeSays() {
        TestSupport.signIn("13100000107");
        Screens.main();
        ShadowLog.clear();
        push(20, 904);
        // Compared as a set: the prompt may be logged more than once, but nothing else may be
        // said.
        assertEquals(Collections.singleton("司机已经达到乘客位置"), new HashSet<>(spoken()));
    }

    /** A push as the backend would send it: {"type":..., "title":..., "data":{"id":...}}. */
    public static void push(int type, int tripId) {
        // The title is built from the type, and data.id carries the trip id.
        broadcast("{\"type\":" + type + ",\"title\":\"推送" + type + "\",\"data\":{\"id\":" + tripId + "}}");
    }

    static void broadcast(String message) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app, where the receiver for
        // PushMessageReceiver's action gets it.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Idled twice so that work the receiver posts while handling the message also runs before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the speech engine was given to say since the log was last cleared. */
    static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        // Each log entry under this tag is one text given to the engine, kept in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            texts.add(item.msg);
        }
        return texts;
    }

    private static int count(String text) {
        int n = 0;
        for (String s : spoken()) {
            // Exact matches only, so a longer prompt containing the text does not count.
            if (s.equals(text)) {
                n++;
            }
        }
        return n;
    }

    private static org.robolectric.shadows.ShadowApplication app() {
        // The application's shadow records activities and services started outside any activity,
        // such as the channel upload and the offline dialog.
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
