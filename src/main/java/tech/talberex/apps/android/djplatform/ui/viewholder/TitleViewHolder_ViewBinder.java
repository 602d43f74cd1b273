/*
 * Lets ButterKnife bind a TitleViewHolder: bind returns a new TitleViewHolder_ViewBinding for
 * target and source.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleViewHolder_ViewBinder implements ViewBinder<TitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TitleViewHolder target, Object source) {
    return new TitleViewHolder_ViewBinding<>(target, finder, source);
  }
}
