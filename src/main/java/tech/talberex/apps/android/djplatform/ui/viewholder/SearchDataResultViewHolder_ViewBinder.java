/*
 * Lets ButterKnife bind a SearchDataResultViewHolder: bind builds a
 * SearchDataResultViewHolder_ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchDataResultViewHolder_ViewBinder implements ViewBinder<SearchDataResultViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchDataResultViewHolder target, Object source) {
    return new SearchDataResultViewHolder_ViewBinding<>(target, finder, source);
  }
}
