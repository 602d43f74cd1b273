/*
 * Fills the fragment's three view fields from a view source and clears them again on unbind. The
 * binding keeps the target between the two calls, and a second unbind is rejected.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripInsuranceOrderFragment_ViewBinding<T extends TripInsuranceOrderFragment> implements Unbinder {
  protected T target;

  public TripInsuranceOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: an id that is missing or of the wrong type fails here, with the
    // field name in the message.
    target.mInsuranceOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.insurance_order_recyclerView, "field 'mInsuranceOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInsuranceOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;

    this.target = null;
  }
}
