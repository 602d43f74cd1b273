/*
 * On construction, finds the required recyclerView by id for RecommendActivity. unbind sets that
 * field back to null after the base binding's unbind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> extends BaseActivity_ViewBinding<T> {
  public RecommendActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A layout without R.id.recyclerView makes this lookup throw.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
