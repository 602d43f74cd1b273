/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.account.AccountManager):
 * holds the current account, keeps it as JSON in the app's preferences and restores it at first
 * use through StarterKitApp.accountFromJson.
 */
package com.smartydroid.android.starter.kit.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smartydroid.android.starter.kit.app.StarterKitApp;

public final class AccountManager {

  private static final String PREFS_NAME = "starter_kit_account";
  private static final String KEY_ACCOUNT = "current_account";

  private static final AccountManager INSTANCE = new AccountManager();

  private Account mAccount;
  /** The application the account was restored for (a new one, as in a test, restores afresh). */
  private Object mRestoredFor;

  private AccountManager() {
  }

  public static AccountManager getInstance() {
    return INSTANCE;
  }

  /** The token of the current account, or null when nobody is signed in. */
  public String provideToken() {
    Account account = getCurrentAccount();
    return account == null ? null : account.token();
  }

  public static boolean isLogin() {
    return getCurrentAccount() != null;
  }

  @SuppressWarnings("unchecked")
  public static synchronized <T extends Account> T getCurrentAccount() {
    INSTANCE.restore();
    return (T) INSTANCE.mAccount;
  }

  public static synchronized void setCurrentAccount(Account account) {
    INSTANCE.mRestoredFor = StarterKitApp.getInstance();
    INSTANCE.mAccount = account;
  }

  /** Writes the current account to the preferences (or removes it when there is none). */
  public static synchronized void store() {
    INSTANCE.restore();
    SharedPreferences.Editor editor = prefs().edit();
    if (INSTANCE.mAccount == null) {
      editor.remove(KEY_ACCOUNT);
    } else {
      editor.putString(KEY_ACCOUNT, INSTANCE.mAccount.toJson());
    }
    editor.apply();
  }

  public static synchronized void logout() {
    INSTANCE.mRestoredFor = StarterKitApp.getInstance();
    INSTANCE.mAccount = null;
    prefs().edit().remove(KEY_ACCOUNT).apply();
  }

  /** The current account's data changed in place: the stored copy is brought in step. */
  public static synchronized void notifyDataChanged() {
    INSTANCE.restore();
    if (INSTANCE.mAccount != null) {
      store();
    }
  }

  private void restore() {
    if (mRestoredFor == StarterKitApp.getInstance()) {
      return;
    }
    mRestoredFor = StarterKitApp.getInstance();
    mAccount = null;
    String json = prefs().getString(KEY_ACCOUNT, null);
    if (!TextUtils.isEmpty(json)) {
      mAccount = ((StarterKitApp) StarterKitApp.getInstance()).accountFromJson(json);
    }
  }

  private static SharedPreferences prefs() {
    return StarterKitApp.appContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
