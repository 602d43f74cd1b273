/*
 * Binds CashActivity's amount field, two radio buttons, recharge button and grid by ID after the
 * base binding, with each lookup required and typed. The button's clicks are debounced and routed
 * to target.onClick, whose switch sends btn_recharge to doReCharge. unbind runs the base unbind,
 * nulls the five fields and detaches the button's listener.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class CashActivity_ViewBinding<T extends CashActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the recharge button so that unbind can clear its click listener.
   */
  private View view2131690058;

  public CashActivity_ViewBinding(final T target,
                                  Finder finder, Object source) {
    super(target, finder, source);

    target.mEditRecharge = finder.findRequiredViewAsType(source, R.id.edit_recharge, "field 'mEditRecharge'", AppCompatEditText.class);
    target.mRadioRechargeAlipay = finder.findRequiredViewAsType(source, R.id.radio_recharge_alipay, "field 'mRadioRechargeAlipay'", AppCompatRadioButton.class);
    target.mRadioRechargeWeixin = finder.findRequiredViewAsType(source, R.id.radio_recharge_weixin, "field 'mRadioRechargeWeixin'", AppCompatRadioButton.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onClick'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", SupportButton.class);
    view2131690058 = view;
    // A debounced listener, so a rapid double tap starts doReCharge only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridView = finder.findRequiredViewAsType(source, R.id.recharge_grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the nulling below still works
    // even if the base unbind clears its own reference.
    T target = this.target;
    super.unbind();

    target.mEditRecharge = null;
    target.mRadioRechargeAlipay = null;
    target.mRadioRechargeWeixin = null;
    target.mBtnRecharge = null;
    target.mGridView = null;

    // Detaching the listener drops the button's reference to the target; this field is null
    // afterwards, so unbind must run only once.
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
  }
}
