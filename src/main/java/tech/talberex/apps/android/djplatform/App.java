package tech.talberex.apps.android.djplatform;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.smartydroid.android.starter.kit.account.Account;
import com.smartydroid.android.starter.kit.app.StarterKitApp;

import java.io.IOException;

import tech.talberex.apps.android.djplatform.model.User;

/**
 * The application. AccountManager asks it to turn the stored account JSON back into a User, so the
 * signed-in user survives a restart; it also keeps the first-start flag.
 */
public class App extends StarterKitApp {
    private static final String PREFS_APP = "app";
    private static final String KEY_FIRST_ENTER = "first_enter";

    /**
     * Reads what User.toJson() wrote; unreadable JSON gives null, so nobody is signed in.
     */
    @Override
    public Account accountFromJson(String json) {
        try {
            return new ObjectMapper().readValue(json, User.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only on the first start of the installed app: the flag is cleared when it is read, so
     * the guide shows once.
     */
    public static boolean isFirstEnterApp() {
        SharedPreferences prefs = appContext().getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean(KEY_FIRST_ENTER, true);
        if (first) {
            prefs.edit().putBoolean(KEY_FIRST_ENTER, false).apply();
        }
        return first;
    }
}
