/*
 * Binds MyPointsActivity's views for ButterKnife. The constructor first lets
 * BaseActivity_ViewBinding bind its part, then looks up each annotated view by id in source and
 * assigns it to the matching field. unbind reverses this, clearing the same fields after the base
 * class has unbound.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class MyPointsActivity_ViewBinding<T extends MyPointsActivity> extends BaseActivity_ViewBinding<T> {
  public MyPointsActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain all six ids.
    target.mWalletMoney = finder.findRequiredViewAsType(source, R.id.wallet_money, "field 'mWalletMoney'", TextView.class);
    target.mPointsRule = finder.findRequiredViewAsType(source, R.id.points_rule, "field 'mPointsRule'", TextView.class);
    target.mBalance = finder.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mWalletPointsRecyclerView = finder.findRequiredViewAsType(source, R.id.wallet_points_recyclerView, "field 'mWalletPointsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Once these fields are cleared, any use of these views after unbind finds null.
    target.mWalletMoney = null;
    target.mPointsRule = null;
    target.mBalance = null;
    target.mWalletPointsRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;
  }
}
