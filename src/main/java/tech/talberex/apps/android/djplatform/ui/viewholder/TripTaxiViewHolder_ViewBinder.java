/*
 * Builds the binding object that fills a TripTaxiViewHolder's view fields from a source and later
 * clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripTaxiViewHolder_ViewBinder implements ViewBinder<TripTaxiViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TripTaxiViewHolder target, Object source) {
    return new TripTaxiViewHolder_ViewBinding<>(target, finder, source);
  }
}
