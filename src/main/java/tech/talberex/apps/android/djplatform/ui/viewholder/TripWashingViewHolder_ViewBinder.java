/*
 * Builds the binding object that fills a TripWashingViewHolder's view fields from a source and
 * later clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripWashingViewHolder_ViewBinder implements ViewBinder<TripWashingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TripWashingViewHolder target, Object source) {
    return new TripWashingViewHolder_ViewBinding<>(target, finder, source);
  }
}
