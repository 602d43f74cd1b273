/*
 * Returns the Unbinder that wires a TruckHeadViewHolder's three views to the given source and
 * later clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckHeadViewHolder_ViewBinder implements ViewBinder<TruckHeadViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TruckHeadViewHolder target, Object source) {
    return new TruckHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
