/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.app.StarterKitApp): the
 * application context of the kit. The app restores its stored account through accountFromJson.
 */
package com.smartydroid.android.starter.kit.app;

import com.smartydroid.android.starter.kit.account.Account;

import support.ui.app.SupportApp;

public abstract class StarterKitApp extends SupportApp {

  /** Turns the JSON written by {@link Account#toJson()} back into the app's account. */
  public abstract Account accountFromJson(String json);
}
