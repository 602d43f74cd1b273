/*
 * Fills each view field of the activity from its id and clears the fields again on unbind. The
 * constructor calls super first, so the base activity's views are bound before these are. unbind
 * copies target into a local before super.unbind, so the fields can still be nulled after the base
 * class has finished.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class ShopWashingPaySuccess_ViewBinding<T extends ShopWashingPaySuccess> extends BaseActivity_ViewBinding<T> {
  public ShopWashingPaySuccess_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a TextView. The
    // quoted field name is used in that error message.
    target.mBalance = finder.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mPayAmountTop = finder.findRequiredViewAsType(source, R.id.pay_amount_top, "field 'mPayAmountTop'", TextView.class);
    target.mShopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopShowName = finder.findRequiredViewAsType(source, R.id.shop_show_name, "field 'mShopShowName'", TextView.class);
    target.mShopPay = finder.findRequiredViewAsType(source, R.id.shop_pay, "field 'mShopPay'", TextView.class);
    target.mShopPayMoney = finder.findRequiredViewAsType(source, R.id.shop_pay_money, "field 'mShopPayMoney'", TextView.class);
    target.mWashingContent = finder.findRequiredViewAsType(source, R.id.washing_content, "field 'mWashingContent'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling drops the activity's references to the views once they are unbound.
    target.mBalance = null;
    target.mPayAmountTop = null;
    target.mShopName = null;
    target.mShopShowName = null;
    target.mShopPay = null;
    target.mShopPayMoney = null;
    target.mWashingContent = null;
  }
}
