/*
 * Connects RePetitionActivity's annotated fields to views found by id in the source and routes
 * recharge button clicks to the activity's onClick. unbind later clears those fields and the
 * listener.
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

public class RePetitionActivity_ViewBinding<T extends RePetitionActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnRechargeView;

  public RePetitionActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEditRecharge = finder.findRequiredViewAsType(source, R.id.edit_recharge, "field 'mEditRecharge'", AppCompatEditText.class);
    target.mRadioRechargeAlipay = finder.findRequiredViewAsType(source, R.id.radio_recharge_alipay, "field 'mRadioRechargeAlipay'", AppCompatRadioButton.class);
    target.mRadioRechargeWeixin = finder.findRequiredViewAsType(source, R.id.radio_recharge_weixin, "field 'mRadioRechargeWeixin'", AppCompatRadioButton.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onClick'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", SupportButton.class);
    btnRechargeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
    // limits duplicate repeat requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridView = finder.findRequiredViewAsType(source, R.id.recharge_grid_view, "field 'mGridView'", GridView.class);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind runs, so its fields can still be cleared
    // afterwards.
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
