/*
 * Binds MyWalletActivity's views to its fields and routes four of them to its click handler. Each
 * required view is looked up in source by id, cast to the field's type and stored on target. The
 * charge, withdraw, points and repetition views also get a debounced listener that calls
 * target.onClick, which must tell them apart by view id. Those four views are kept in fields here
 * only so unbind can later detach their listeners before nulling every field it set.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the wallet_charge view so unbind can remove its listener; the other three view fields
   * below do the same for withdraw, points and repetition.
   */
  private View view2131690303;

  private View view2131690304;

  private View view2131690305;

  private View view2131690306;

  /**
   * target is final because the anonymous click listeners below capture it and call it long after
   * the constructor returns.
   */
  public MyWalletActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A missing id or a view of another type makes binding fail, and the quoted text names the
    // field in that error.
    target.interest = finder.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    target.integral = finder.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.mWalletMoney = finder.findRequiredViewAsType(source, R.id.wallet_money, "field 'mWalletMoney'", TextView.class);
    // Clickable views are found once as plain View, then cast for the field, so the same instance
    // gets both the field and the listener.
    view = finder.findRequiredView(source, R.id.wallet_charge, "field 'mWalletCharge' and method 'onClick'");
    target.mWalletCharge = finder.castView(view, R.id.wallet_charge, "field 'mWalletCharge'", TextView.class);
    view2131690303 = view;
    // The debouncing base drops a click that arrives too soon after one already handled, then
    // calls doClick, so a quick double tap on charge reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_withdraw, "field 'mWalletWithdraw' and method 'onClick'");
    target.mWalletWithdraw = finder.castView(view, R.id.wallet_withdraw, "field 'mWalletWithdraw'", TextView.class);
    view2131690304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_points, "field 'mWalletPoints' and method 'onClick'");
    target.mWalletPoints = finder.castView(view, R.id.wallet_points, "field 'mWalletPoints'", TextView.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWalletHead1 = finder.findRequiredViewAsType(source, R.id.wallet_head_1, "field 'mWalletHead1'", LinearLayout.class);
    target.mBalance = finder.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mWalletBalanceRecyclerView = finder.findRequiredViewAsType(source, R.id.wallet_balance_recyclerView, "field 'mWalletBalanceRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
    // repetition is bound as a LinearLayout, not a TextView, so the layout's view must match or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.repetition, "field 'repetition' and method 'onClick'");
    target.repetition = finder.castView(view, R.id.repetition, "field 'repetition'", LinearLayout.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind() so this method still has it for
    // clearing its own fields afterwards.
    T target = this.target;
    super.unbind();

    // Nulling the fields stops the activity holding views from its discarded layout.
    target.interest = null;
    target.integral = null;
    target.mWalletMoney = null;
    target.mWalletCharge = null;
    target.mWalletWithdraw = null;
    target.mWalletPoints = null;
    target.mWalletHead1 = null;
    target.mBalance = null;
    target.mWalletBalanceRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSupportUiContentContainer = null;
    target.repetition = null;

    // Removing each listener first frees the captured target from the view; only then is the
    // stored view dropped.
    view2131690303.setOnClickListener(null);
    view2131690303 = null;
    view2131690304.setOnClickListener(null);
    view2131690304 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
  }
}
