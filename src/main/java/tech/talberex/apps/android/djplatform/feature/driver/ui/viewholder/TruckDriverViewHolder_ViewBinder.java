/*
 * Returns the Unbinder that wires a TruckDriverViewHolder's views and click handler to the given
 * source and later clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverViewHolder_ViewBinder implements ViewBinder<TruckDriverViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TruckDriverViewHolder target, Object source) {
    return new TruckDriverViewHolder_ViewBinding<>(target, finder, source);
  }
}
