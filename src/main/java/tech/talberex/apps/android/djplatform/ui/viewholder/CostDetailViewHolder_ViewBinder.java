/*
 * Lets ButterKnife bind a CostDetailViewHolder: bind builds a CostDetailViewHolder_ViewBinding and
 * returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CostDetailViewHolder_ViewBinder implements ViewBinder<CostDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CostDetailViewHolder target, Object source) {
    return new CostDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
