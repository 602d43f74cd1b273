/*
 * Entry point for binding CityTaxiActivity: bind builds a CityTaxiActivity_ViewBinding, which
 * looks up the views in source and is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityTaxiActivity_ViewBinder implements ViewBinder<CityTaxiActivity> {
  @Override
  public Unbinder bind(Finder finder, CityTaxiActivity target, Object source) {
    return new CityTaxiActivity_ViewBinding<>(target, finder, source);
  }
}
