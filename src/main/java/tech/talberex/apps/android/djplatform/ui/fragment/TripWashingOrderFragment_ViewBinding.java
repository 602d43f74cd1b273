/*
 * Fills the fragment's three bound view fields from views looked up in source, and clears them
 * again on unbind. findRequiredViewAsType fails if an id is missing from the layout or the view
 * has another type, so the layout must contain all three.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * Keeps the target fragment so unbind can clear the same fields it set.
 */
public class TripWashingOrderFragment_ViewBinding<T extends TripWashingOrderFragment> implements Unbinder {
  protected T target;

  public TripWashingOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWashingOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.washing_order_recyclerView, "field 'mWashingOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references keeps the fragment from holding views that are no longer in use
    // after unbinding.
    target.mWashingOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    this.target = null;
  }
}
