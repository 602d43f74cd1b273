package tech.talberex.apps.android.djplatform.city;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Server;
import backend.Store;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.service.DriverLocationAndDistanceClacUploadService;
import tech.talberex.apps.android.djplatform.feature.driver.service.DriverLocationUploadService;
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;

/**
 * What the in-city tests share. Time: the app's Rx timers (interval on the computation scheduler) run on
 * a test clock that advance() moves together with the main looper's clock, so 30-s polls and the 120-s
 * wait take no real time; the app's calls to the backend still run on real threads. Services: Robolectric
 * only records startService, so services() runs the app's location services the way Android would. The
 * other party (the driver of a passenger test, the passenger of a driver test) acts through the backend's
 * HTTP routes with its own token, as its app would.
 */
final class Rig {
    /** The cloud table of drivers that both sides' location services use. */
    static final String DRIVER_TABLE = "5795aab2305a2a6e279d1048";

    private static final List<Class<? extends Service>> SERVICES = Arrays.asList(DriverLocationObtainService.class,
            DriverLocationUploadService.class, DriverLocationAndDistanceClacUploadService.class);
    private static final Map<Class<?>, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static TestScheduler clock;
    private static int startId;

    private Rig() {
    }

    static Server backend() {
        return TestSupport.backend();
    }

    static void begin() {
        backend();
        clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    /** Closes the screens and services the test opened, so that none of them reacts in a later test. */
    static void end() {
        TestSupport.end();
        for (ServiceController<? extends Service> c : RUNNING.values()) c.destroy();
        RUNNING.clear();
        RxJavaHooks.setOnComputationScheduler(null);
        System.clearProperty("amap.lat");
    }

    /** Moves both clocks on, a second at a time, giving the app's calls a moment to answer. */
    static void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            services();
            sleep(15);
        }
    }

    /** Moves both clocks on, a second at a time, until the condition holds (60 s of the app's time at most). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) advance(1);
        assertTrue("not within 60 s", condition.getAsBoolean());
    }

    /** Runs the looper and the Rx work due now until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            clock.triggerActions();
            services();
            return condition.getAsBoolean();
        });
    }

    /** Starts the services the app started since the last call, and destroys those it stopped. */
    @SuppressWarnings("unchecked")
    static void services() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = service(i);
            if (type == null) continue;
            ServiceController<? extends Service> c = RUNNING.get(type);
            if (c == null) RUNNING.put(type, c = Robolectric.buildService(type, i).create());
            c.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = RUNNING.remove(service(i));
            if (c != null) c.destroy();
        }
        for (Iterator<ServiceController<? extends Service>> it = RUNNING.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (shadowOf(c.get()).isStoppedBySelf()) {
                c.destroy();
                it.remove();
            }
        }
    }

    static Service running(Class<? extends Service> type) {
        ServiceController<? extends Service> c = RUNNING.get(type);
        return c == null ? null : c.get();
    }

    private static Class<? extends Service> service(Intent i) {
        for (Class<? extends Service> type : SERVICES) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return type;
        }
        return null;
    }

    // ---- the parties

    /** A registered account (password 123456) that the app has not signed in. */
    static Store.User account(String phone) {
        Store.User u = user(phone);
        if (u == null) {
            call(null, "POST", "sms/code", "phone", phone);
            call(null, "POST", "register", "username", phone, "code", backend().smsCode(phone), "password", "123456");
            u = user(phone);
        }
        return u;
    }

    /** A driver whose car certification the backend has approved (the certification screens are another job's). */
    static Store.User driver(String phone) {
        Store.User d = account(phone);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("id", 900000 + d.id);
        car.put("status", 1);
        car.put("name", "李师傅");
        car.put("phone", phone);
        car.put("car_id", "川A·T" + phone.substring(7));
        car.put("car_type", "大众朗逸");
        synchronized (backend().store) {
            d.car = car;
        }
        return d;
    }

    /** The driver's record in the drivers' cloud table, 300 m from the device, as its working app keeps it. */
    static void onDuty(Store.User driver) {
        call(null, "POST", "datamanage/data/create", "key", "k", "tableid", DRIVER_TABLE, "loctype", 1, "data",
                "{\"_name\":\"Android_" + driver.username + "\",\"_location\":\"104.06584,30.66012\",\"accountId\":\""
                        + driver.id + "\"}");
    }

    /** An in-city order of the passenger, from the device's place to 春熙路, as the app publishes it. */
    static Store.Trip publish(Store.User passenger) {
        Map<String, Object> order = call(passenger, "POST", "passenger/local/taxi", "start", "四川省成都市青羊区天府广场",
                "destination", "春熙路", "latitude", 30.65742, "longitude", 104.06584, "latitude2", 30.6577,
                "longitude2", 104.0806, "trip_fee", 2300.0, "city", "成都市");
        synchronized (backend().store) {
            return backend().store.trips.get(((Number) order.get("id")).intValue());
        }
    }

    /** The driver's record in the drivers' cloud table, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Store.User driver) {
        List<Map<String, Object>> datas = (List<Map<String, Object>>) call(null, "GET", "datamanage/data/list", "key", "k",
                "tableid", DRIVER_TABLE, "filter", "accountId:" + driver.id).get("datas");
        return datas.isEmpty() ? null : datas.get(0);
    }

    static Store.User user(String phone) {
        synchronized (backend().store) {
            for (Store.User u : backend().store.users.values()) if (u.username.equals(phone)) return u;
        }
        return null;
    }

    /** The newest trip of a passenger. */
    static Store.Trip lastOrder(Store.User passenger) {
        Store.Trip last = null;
        synchronized (backend().store) {
            for (Store.Trip t : backend().store.trips.values()) {
                if (t.passengerId != null && t.passengerId == passenger.id) last = t;
            }
        }
        return last;
    }

    /** Calls a backend route as the given account (null: no token) and returns its JSON answer; fails on an error. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(Store.User as, String method, String path, Object... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(form[i]).append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
            }
            String url = "http://127.0.0.1:" + backend().port() + "/" + path;
            if (method.equals("GET") && body.length() > 0) url += "?" + body;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (as != null) c.setRequestProperty("Authorization", "Bearer " + as.token);
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            }
            assertTrue(path + " answered " + code + " " + bytes, code < 300);
            return bytes.size() == 0 ? null : new ObjectMapper().readValue(bytes.toByteArray(), Map.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the screens

    /** Opens the screen with the intent the app started it with. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = TestSupport.open(type, intent).get();
        waitFor(() -> true);
        return screen;
    }

    /** Opens the screen that the given one started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** What the app has said aloud in this test. */
    static List<String> spoken() {
        List<String> said = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) said.add(item.msg);
        return said;
    }

    /** The intent with which the given activity starts the expected one, waiting for it (others are passed over). */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a view and lets the main looper run (ButterKnife's click handlers take one click per looper pass). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list as a person would (the list is laid out tall enough to show it first). */
    static void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
