/*
 * Lets ButterKnife bind a TripPassengerOrderTaxiFragment by creating its binding object.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripPassengerOrderTaxiFragment_ViewBinder implements ViewBinder<TripPassengerOrderTaxiFragment> {
  @Override public Unbinder bind(Finder finder, TripPassengerOrderTaxiFragment target,
      Object source) {
    // The returned binding also serves as the Unbinder.
    return new TripPassengerOrderTaxiFragment_ViewBinding<>(target, finder, source);
  }
}
