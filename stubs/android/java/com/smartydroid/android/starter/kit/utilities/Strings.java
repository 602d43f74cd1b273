/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.utilities.Strings): string
 * helpers.
 */
package com.smartydroid.android.starter.kit.utilities;

public final class Strings {

  private Strings() {
  }

  /** True for null, empty or whitespace-only text. */
  public static boolean isBlank(String text) {
    return text == null || text.trim().length() == 0;
  }
}
