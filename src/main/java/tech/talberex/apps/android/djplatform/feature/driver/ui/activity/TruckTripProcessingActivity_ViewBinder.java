/*
 * Implements ButterKnife's ViewBinder for TruckTripProcessingActivity: bind does no lookup itself
 * and returns a new TruckTripProcessingActivity_ViewBinding, whose constructor does all view
 * lookups and listener wiring.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckTripProcessingActivity_ViewBinder implements ViewBinder<TruckTripProcessingActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckTripProcessingActivity target, Object source) {
    return new TruckTripProcessingActivity_ViewBinding<>(target, finder, source);
  }
}
