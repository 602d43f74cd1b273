/*
 * Implements ButterKnife's ViewBinder for the fragment: bind hands the target and view source to a
 * new binding that fills the fragment's three view fields.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripInsuranceOrderFragment_ViewBinder
    implements ViewBinder<TripInsuranceOrderFragment> {

  @Override public Unbinder bind(Finder finder, TripInsuranceOrderFragment target, Object source) {
    return new TripInsuranceOrderFragment_ViewBinding<>(target, finder, source);
  }
}
