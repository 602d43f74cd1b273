/*
 * Implements ButterKnife's ViewBinder for PassengerAccountHeadViewHolder: bind returns a new
 * PassengerAccountHeadViewHolder_ViewBinding, which fills the holder's three view fields from
 * source and clears them on unbind.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerAccountHeadViewHolder_ViewBinder implements ViewBinder<PassengerAccountHeadViewHolder> {
  @Override public Unbinder bind(Finder finder, PassengerAccountHeadViewHolder target, Object source) {
    return new PassengerAccountHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
