/*
 * Builds a RideDetailHeadViewHolder_ViewBinding, which binds the views immediately; the returned
 * Unbinder clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideDetailHeadViewHolder_ViewBinder implements ViewBinder<RideDetailHeadViewHolder> {
  @Override public Unbinder bind(Finder finder, RideDetailHeadViewHolder target, Object source) {
    return new RideDetailHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
