/*
 * Assigns the title and result text views of a SearchDataResultViewHolder, each found by id in
 * source. unbind nulls both fields and drops the target.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class SearchDataResultViewHolder_ViewBinding<T extends SearchDataResultViewHolder> implements Unbinder {
  protected T target;

  public SearchDataResultViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchTitle = finder.findRequiredViewAsType(source, R.id.search_title, "field 'mSearchTitle'", AppCompatTextView.class);
    target.mSearchResult = finder.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchTitle = null;
    target.mSearchResult = null;

    this.target = null;
  }
}
