/*
 * Looks up the pay-insurance screen's views in the source by id and stores them in the activity's
 * fields. Clicks on the insurance text and the pay button are routed to the activity's onClick.
 * The constructor runs the base binding first, so base-class views are bound before these. unbind
 * also calls the base unbind first, then nulls the fields and detaches both listeners, so it
 * relies on a constructor that completed.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class PayInsuranceActivity_ViewBinding<T extends PayInsuranceActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View getTradeInsurancesView;

  private View butWashingPayView;

  public PayInsuranceActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mGetTradeNum = finder.findRequiredViewAsType(source, R.id.get_trade_num, "field 'mGetTradeNum'", TextView.class);
    target.mShopNameTitle = finder.findRequiredViewAsType(source, R.id.shop_name_title, "field 'mShopNameTitle'", TextView.class);
    target.mGetShopName = finder.findRequiredViewAsType(source, R.id.get_shop_name, "field 'mGetShopName'", TextView.class);
    target.mGetTradeTime = finder.findRequiredViewAsType(source, R.id.get_trade_time, "field 'mGetTradeTime'", TextView.class);
    target.mGetTradeAmount = finder.findRequiredViewAsType(source, R.id.get_trade_amount, "field 'mGetTradeAmount'", TextView.class);
    target.mGetTradeAmountPay = finder.findRequiredViewAsType(source, R.id.get_trade_amount_pay, "field 'mGetTradeAmountPay'", TextView.class);
    // Looked up as a plain View because the same view is both a field and a click source; the
    // typed cast follows on the next line.
    view = finder.findRequiredView(source, R.id.get_trade_insurances, "field 'mGetTradeInsurances' and method 'onClick'");
    target.mGetTradeInsurances = finder.castView(view, R.id.get_trade_insurances, "field 'mGetTradeInsurances'", TextView.class);
    getTradeInsurancesView = view;
    // Debounced, so a quick burst of taps reaches onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGetAddressTitle = finder.findRequiredViewAsType(source, R.id.get_address_title, "field 'mGetAddressTitle'", EditText.class);
    view = finder.findRequiredView(source, R.id.but_washing_pay, "field 'mButWashingPay' and method 'onClick'");
    target.mButWashingPay = finder.castView(view, R.id.but_washing_pay, "field 'mButWashingPay'", SupportButton.class);
    butWashingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields below are cleared on this instance
    // whatever the base unbind does with its own reference.
    T target = this.target;

    super.unbind();

    target.mGetTradeNum = null;
    target.mShopNameTitle = null;
    target.mGetShopName = null;
    target.mGetTradeTime = null;
    target.mGetTradeAmount = null;
    target.mGetTradeAmountPay = null;
    target.mGetTradeInsurances = null;
    target.mGetAddressTitle = null;
    target.mButWashingPay = null;

    getTradeInsurancesView.setOnClickListener(null);
    getTradeInsurancesView = null;
    butWashingPayView.setOnClickListener(null);
    butWashingPayView = null;
  }
}
