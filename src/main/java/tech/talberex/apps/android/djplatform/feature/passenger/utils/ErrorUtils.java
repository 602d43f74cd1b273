/*
 * Central entry points that callers such as JsonUtils pass exceptions and error messages to.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

/**
 * 集中处理 app 中的错误
 *
 */

public class ErrorUtils {
  public static void handleException(Exception e) {
  }

  public static void handleMessage(String message) {
  }

}
