/*
 * Fills and clears the three bound view fields of the taxi order fragment. The constructor looks
 * up the recycler view, the swipe layout and the content container by id in source. unbind resets
 * them to null and clears target.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripTaxiOrderFragment_ViewBinding<T extends TripTaxiOrderFragment> implements Unbinder {
  protected T target;

  public TripTaxiOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.mTaxiOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.taxi_order_recyclerView, "field 'mTaxiOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTaxiOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    // Clearing target makes any later unbind throw IllegalStateException instead of clearing the
    // fields twice.
    this.target = null;
  }
}
