/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.account.Account): the
 * signed-in account as the kit sees it.
 */
package com.smartydroid.android.starter.kit.account;

public interface Account {

  String token();

  Object key();

  String toJson();
}
