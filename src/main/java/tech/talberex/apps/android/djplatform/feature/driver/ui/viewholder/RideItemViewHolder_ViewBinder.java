/*
 * Entry point for binding a RideItemViewHolder. bind creates the RideItemViewHolder_ViewBinding
 * that fills the holder's views and returns it as the Unbinder that later clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideItemViewHolder_ViewBinder
    implements ViewBinder<RideItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RideItemViewHolder target, Object source) {
    return new RideItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
