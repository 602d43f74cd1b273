/*
 * Lets ButterKnife bind a HomeItemViewHolder: bind builds a HomeItemViewHolder_ViewBinding and
 * returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeItemViewHolder_ViewBinder implements ViewBinder<HomeItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeItemViewHolder target, Object source) {
    return new HomeItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
