/*
 * Stand-in for the Prefs library (me.alexrs.prefs.lib.Prefs): a thin wrapper over a named
 * SharedPreferences file.
 */
package me.alexrs.prefs.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

  private final SharedPreferences mPreferences;

  private Prefs(SharedPreferences preferences) {
    mPreferences = preferences;
  }

  public static Prefs with(Context context, String name, int mode) {
    return new Prefs(context.getSharedPreferences(name, mode));
  }

  public void save(String key, int value) {
    mPreferences.edit().putInt(key, value).apply();
  }

  public void save(String key, String value) {
    mPreferences.edit().putString(key, value).apply();
  }

  public int getInt(String key, int defaultValue) {
    return mPreferences.getInt(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return mPreferences.getString(key, defaultValue);
  }
}
