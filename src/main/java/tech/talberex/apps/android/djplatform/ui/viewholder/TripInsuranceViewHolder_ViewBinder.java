/*
 * Builds the binding object that fills a TripInsuranceViewHolder's view fields from a source and
 * later clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripInsuranceViewHolder_ViewBinder implements ViewBinder<TripInsuranceViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TripInsuranceViewHolder target, Object source) {
    return new TripInsuranceViewHolder_ViewBinding<>(target, finder, source);
  }
}
