/*
 * Fills the taxi fragment's recycler, swipe and container view fields from a bound source and sets
 * them back to null on unbind.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripPassengerOrderTaxiFragment_ViewBinding<T extends TripPassengerOrderTaxiFragment>
        implements Unbinder {
  protected T target;

  public TripPassengerOrderTaxiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type. The quoted field name only
    // describes the view if the lookup fails.
    target.mTaxiOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.taxi_order_recyclerView, "field 'mTaxiOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a repeated unbind throw instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTaxiOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    this.target = null;
  }
}
