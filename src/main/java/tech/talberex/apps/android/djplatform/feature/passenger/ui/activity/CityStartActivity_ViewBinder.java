/*
 * Creates the CityStartActivity binding that fills its view fields and returns it as the Unbinder
 * that later releases them.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityStartActivity_ViewBinder implements ViewBinder<CityStartActivity> {
  @Override
  public Unbinder bind(Finder finder, CityStartActivity target, Object source) {
    return new CityStartActivity_ViewBinding<>(target, finder, source);
  }
}
