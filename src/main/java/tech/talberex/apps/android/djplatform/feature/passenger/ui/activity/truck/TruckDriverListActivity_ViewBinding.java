/*
 * After the base binding runs, binds four views of a TruckDriverListActivity to target fields: a
 * RecyclerView, its SwipeRefreshLayout, a FrameLayout container and a TextView. unbind clears them
 * again. No click listeners are registered, so unbind only has fields to null.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckDriverListActivity_ViewBinding<T extends TruckDriverListActivity> extends BaseActivity_ViewBinding<T> {
  public TruckDriverListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
    // The field count_dowm and the id count_down are spelled differently. Both names are
    // referenced here, so renaming either one means changing this line too.
    target.count_dowm = finder.findRequiredViewAsType(source, R.id.count_down, "field 'count_dowm'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so that the four fields below are cleared through this local
    // reference.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;
    target.count_dowm = null;
  }
}
