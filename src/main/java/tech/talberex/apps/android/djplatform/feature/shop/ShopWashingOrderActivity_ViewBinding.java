/*
 * Fills the activity's three bound view fields by resource ID after the base class binds its own
 * views, and sets them back to null on unbind. Each lookup requires the view to exist with the
 * given type, and the field name is passed as its description.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class ShopWashingOrderActivity_ViewBinding<T extends ShopWashingOrderActivity> extends BaseActivity_ViewBinding<T> {

  public ShopWashingOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mShopWashingOrderRecyclerView = finder.findRequiredViewAsType(source, R.id.shop_washing_order_recyclerView, "field 'mShopWashingOrderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.mShopWashingOrderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;
  }
}
