/*
 * Binds the long-ride list screen's views to the activity's fields after the base binding has run,
 * and clears them again on unbind. The constructor looks up each required view by resource id in
 * source and casts it to the field's type, and the lookup fails if the view is missing or has
 * another type. unbind first lets the base class release its part, then nulls the six fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideListActivity_ViewBinding<T extends LongRideListActivity> extends BaseActivity_ViewBinding<T> {
  public LongRideListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLongRecyclerView = finder.findRequiredViewAsType(source, R.id.long_recycler_view, "field 'mLongRecyclerView'", RecyclerView.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
    target.mLongListSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.long_list_swipe_refresh_layout, "field 'mLongListSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.time_over = finder.findRequiredViewAsType(source, R.id.time_over, "field 'time_over'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below can still be cleared
    // even if the base unbind drops its own reference.
    T target = this.target;
    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mLongRecyclerView = null;
    target.mSupportUiContentContainer = null;
    target.mLongListSwipeRefreshLayout = null;
    target.time_over = null;
  }
}
