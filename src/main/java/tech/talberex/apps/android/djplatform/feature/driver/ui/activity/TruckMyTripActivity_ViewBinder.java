package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for a TruckMyTripActivity and returns it as the Unbinder.
 */
public final class TruckMyTripActivity_ViewBinder implements ViewBinder<TruckMyTripActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckMyTripActivity target, Object source) {
    return new TruckMyTripActivity_ViewBinding<>(target, finder, source);
  }
}
