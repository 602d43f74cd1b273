/*
 * Fills and clears the three @BindView fields of the washing fragment for ButterKnife. The
 * constructor looks up each view by id in source and assigns it to the target. unbind sets those
 * fields to null and drops the target, so a second unbind throws IllegalStateException.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripPassengerOrderWashingFragment_ViewBinding<T extends TripPassengerOrderWashingFragment>
    implements Unbinder {
  protected T target;

  public TripPassengerOrderWashingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and its
    // message includes the quoted field name.
    target.mWashingOrderRecyclerView = finder.findRequiredViewAsType(source,
        R.id.washing_order_recyclerView, "field 'mWashingOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source,
        R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source,
        R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWashingOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    this.target = null;
  }
}
