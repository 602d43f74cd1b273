/*
 * ButterKnife entry point that binds a TripWashingOrderFragment by constructing its view binding
 * and returning it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripWashingOrderFragment_ViewBinder implements ViewBinder<TripWashingOrderFragment> {
  @Override public Unbinder bind(Finder finder, TripWashingOrderFragment target, Object source) {
    return new TripWashingOrderFragment_ViewBinding<>(target, finder, source);
  }
}
