/*
 * Assigns TruckDriverDetailActivity's price text, price-rule link, list and confirm button after
 * the base binding has run; the link and the button both call onClick(View). unbind clears the
 * fields and detaches the listeners after the base unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckDriverDetailActivity_ViewBinding<T extends TruckDriverDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View priceRuleView;

  private View btnSureView;

  public TruckDriverDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.price_rule, "field 'mPriceRule' and method 'onClick'");
    target.mPriceRule = finder.castView(view, R.id.price_rule, "field 'mPriceRule'", TextView.class);
    priceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvPrice = null;
    target.mPriceRule = null;
    target.mRecyclerView = null;
    target.mBtnSure = null;

    priceRuleView.setOnClickListener(null);
    priceRuleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
