package tech.talberex.apps.android.djplatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Server;

import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.AuthApi;

/**
 * What the tests share: the backend replacement of stubs/server, started once per test JVM on a free
 * port of this machine, with the app's settings (its API, AMap and OSS addresses) pointed at it before
 * the app makes a call; a signed-in account; waiting for the app's background calls; the screen as a
 * person sees it.
 */
// Not named TestApp: Robolectric would take a class of that name for the test application.
public final class TestSupport {
    private static Server server;
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();

    private TestSupport() {
    }

    public static synchronized Server backend() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("djplatform.api", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("djplatform.amap", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("djplatform.oss", "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    /** Registers the phone on the backend (password "123456") unless it is there, and signs it in on the app. */
    public static User signIn(String phone) {
        Server s = backend();
        AuthApi api = ApiService.getInstance().createApiService(AuthApi.class);
        User user;
        if (s.store.users.values().stream().noneMatch(u -> u.username.equals(phone))) {
            api.getCode(phone).toBlocking().first();
            user = api.doRegister(phone, s.smsCode(phone), "123456").toBlocking().first();
        } else {
            user = api.doLogin(phone, "123456").toBlocking().first();
        }
        AccountManager.setCurrentAccount(user);
        AccountManager.store();
        return user;
    }

    /** Starts the screen as Android does (create, start, resume); end() ends it after the test. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen;
    }

    /** Creates the service and hands it the start intent; end() destroys it after the test. */
    public static <T extends Service> ServiceController<T> start(Class<T> type, Intent intent) {
        ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        SERVICES.add(service);
        return service;
    }

    /**
     * Ends the screens (pause, stop, destroy, as far as each has not come) and the services that the test opened, so
     * that their subscriptions end with them and none of their calls answers in a later test.
     */
    public static void end() {
        SCREENS.forEach(ActivityController::close);
        SCREENS.clear();
        SERVICES.forEach(ServiceController::destroy);
        SERVICES.clear();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click listeners answer again: a test that ended right after a click leaves them waiting for a
     * task of the main looper that Robolectric drops between tests.
     */
    public static void clicksAnswer() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen as a person sees it: the activity, its title and the texts that are shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        TextView title = activity.findViewById(R.id.tv_toolbar);
        if (title != null) {
            out.append("Title: ").append(title.getText()).append('\n');
        }
        out.append("Texts:");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
