/*
 * Lets ButterKnife bind a ComplainViewHolder: bind builds a ComplainViewHolder_ViewBinding and
 * returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainViewHolder_ViewBinder implements ViewBinder<ComplainViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ComplainViewHolder target, Object source) {
    return new ComplainViewHolder_ViewBinding<>(target, finder, source);
  }
}
