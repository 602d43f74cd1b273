/*
 * Implements ButterKnife's ViewBinder for PassengerAccountHeadDetailViewHolder: bind returns a new
 * PassengerAccountHeadDetailViewHolder_ViewBinding, whose constructor fills the holder's avatar
 * field and whose unbind clears it.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerAccountHeadDetailViewHolder_ViewBinder implements ViewBinder<PassengerAccountHeadDetailViewHolder> {
  @Override public Unbinder bind(Finder finder, PassengerAccountHeadDetailViewHolder target, Object source) {
    return new PassengerAccountHeadDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
