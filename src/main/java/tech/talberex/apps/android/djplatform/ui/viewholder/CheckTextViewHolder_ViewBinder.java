/*
 * Lets ButterKnife bind a CheckTextViewHolder: bind returns a new CheckTextViewHolder_ViewBinding
 * for target and source.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckTextViewHolder_ViewBinder implements ViewBinder<CheckTextViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CheckTextViewHolder target, Object source) {
    return new CheckTextViewHolder_ViewBinding<>(target, finder, source);
  }
}
