/*
 * Assigns the recharge screen's amount field, two channel radio buttons, recharge button and grid
 * from the source to the activity, after the base binding has run. Only the recharge button gets a
 * listener here, and it forwards to onClick; grid clicks are set up by the activity itself. unbind
 * runs the base unbind, nulls the fields and detaches the button listener.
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

public class ReChargeActivity_ViewBinding<T extends ReChargeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View btnRechargeView;

  public ReChargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mEditRecharge = finder.findRequiredViewAsType(source, R.id.edit_recharge, "field 'mEditRecharge'", AppCompatEditText.class);
    target.mRadioRechargeAlipay = finder.findRequiredViewAsType(source, R.id.radio_recharge_alipay, "field 'mRadioRechargeAlipay'", AppCompatRadioButton.class);
    target.mRadioRechargeWeixin = finder.findRequiredViewAsType(source, R.id.radio_recharge_weixin, "field 'mRadioRechargeWeixin'", AppCompatRadioButton.class);
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onClick'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", SupportButton.class);
    btnRechargeView = view;
    // Debounced, so a quick double tap reaches onClick once rather than twice.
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
    T target = this.target;

    super.unbind();

    target.mEditRecharge = null;
    target.mRadioRechargeAlipay = null;
    target.mRadioRechargeWeixin = null;
    target.mBtnRecharge = null;
    target.mGridView = null;

    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
