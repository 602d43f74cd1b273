/*
 * Implements ButterKnife's ViewBinder for DriverAccountHeadDetailViewHolder: bind returns a new
 * DriverAccountHeadDetailViewHolder_ViewBinding, whose constructor fills the holder's avatar field
 * and whose unbind clears it.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverAccountHeadDetailViewHolder_ViewBinder implements ViewBinder<DriverAccountHeadDetailViewHolder> {
  @Override public Unbinder bind(Finder finder, DriverAccountHeadDetailViewHolder target, Object source) {
    return new DriverAccountHeadDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
