/*
 * Creates the CityEndActivity binding that fills its view fields; the returned Unbinder releases
 * them later.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityEndActivity_ViewBinder implements ViewBinder<CityEndActivity> {
  @Override
  public Unbinder bind(Finder finder, CityEndActivity target, Object source) {
    return new CityEndActivity_ViewBinding<>(target, finder, source);
  }
}
