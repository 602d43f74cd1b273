/*
 * Builds the binding object that fills a TripWashingShopViewHolder's view fields from a source and
 * later clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripWashingShopViewHolder_ViewBinder implements ViewBinder<TripWashingShopViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TripWashingShopViewHolder target, Object source) {
    return new TripWashingShopViewHolder_ViewBinding<>(target, finder, source);
  }
}
