package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a TripTaxiOrderFragment by creating the matching ViewBinding for the given
 * finder and source.
 */
public final class TripTaxiOrderFragment_ViewBinder implements ViewBinder<TripTaxiOrderFragment> {
  @Override public Unbinder bind(Finder finder, TripTaxiOrderFragment target, Object source) {
    return new TripTaxiOrderFragment_ViewBinding<>(target, finder, source);
  }
}
