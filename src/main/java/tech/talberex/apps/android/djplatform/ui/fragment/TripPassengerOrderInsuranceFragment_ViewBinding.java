/*
 * Fills the three view fields that TripPassengerOrderInsuranceFragment reads and clears them again
 * on unbind. It keeps the target so that unbind can reach it.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripPassengerOrderInsuranceFragment_ViewBinding<T extends TripPassengerOrderInsuranceFragment>
        implements Unbinder {
  protected T target;

  public TripPassengerOrderInsuranceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type, so the bound
    // layout must hold all three views.
    target.mInsuranceOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.insurance_order_recyclerView, "field 'mInsuranceOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInsuranceOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    this.target = null;
  }
}
