/*
 * Lets ButterKnife bind a TripPassengerOrderWashingFragment by creating its ViewBinding for the
 * given finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripPassengerOrderWashingFragment_ViewBinder implements ViewBinder<TripPassengerOrderWashingFragment> {
  @Override public Unbinder bind(Finder finder, TripPassengerOrderWashingFragment target,
      Object source) {
    return new TripPassengerOrderWashingFragment_ViewBinding<>(target, finder, source);
  }
}
