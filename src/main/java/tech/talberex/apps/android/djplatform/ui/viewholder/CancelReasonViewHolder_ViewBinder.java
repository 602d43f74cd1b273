/*
 * Lets ButterKnife bind a CancelReasonViewHolder: bind builds a CancelReasonViewHolder_ViewBinding
 * and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelReasonViewHolder_ViewBinder implements ViewBinder<CancelReasonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CancelReasonViewHolder target, Object source) {
    return new CancelReasonViewHolder_ViewBinding<>(target, finder, source);
  }
}
