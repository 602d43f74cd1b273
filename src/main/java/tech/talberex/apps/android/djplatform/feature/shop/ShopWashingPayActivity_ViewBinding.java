/*
 * Connects ShopWashingPayActivity's @BindView fields and its @OnClick method to views in the given
 * source, and undoes this on unbind. The base class binding runs first in both directions.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class ShopWashingPayActivity_ViewBinding<T extends ShopWashingPayActivity> extends BaseActivity_ViewBinding<T> {
  private View butWashingPayView;

  public ShopWashingPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each view is required: ButterKnife throws, naming the quoted field, if the id is missing or
    // has a different type.
    target.mShopShowName = finder.findRequiredViewAsType(source, R.id.shop_show_name, "field 'mShopShowName'", TextView.class);
    target.mShopPayMoney = finder.findRequiredViewAsType(source, R.id.shop_pay_money, "field 'mShopPayMoney'", EditText.class);
    target.mErrorTitle = finder.findRequiredViewAsType(source, R.id.error_title, "field 'mErrorTitle'", TextView.class);
    target.mErrorContent = finder.findRequiredViewAsType(source, R.id.error_content, "field 'mErrorContent'", TextView.class);
    target.mErrorResolve = finder.findRequiredViewAsType(source, R.id.error_resolve, "field 'mErrorResolve'", TextView.class);
    target.mShopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopPay = finder.findRequiredViewAsType(source, R.id.shop_pay, "field 'mShopPay'", TextView.class);
    target.mWashingContent = finder.findRequiredViewAsType(source, R.id.washing_content, "field 'mWashingContent'", LinearLayout.class);
    target.mWashingError = finder.findRequiredViewAsType(source, R.id.washing_error, "field 'mWashingError'", LinearLayout.class);
    View view;
    // The pay button is kept in a field so unbind() can remove its listener.
    view = finder.findRequiredView(source, R.id.but_washing_pay, "method 'Onclick'");
    butWashingPayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a double tap opens only one pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), then used to clear the activity's
    // fields.
    T target = (T) this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding views after unbind; any later use of
    // them throws NullPointerException.
    target.mShopShowName = null;
    target.mShopPayMoney = null;
    target.mErrorTitle = null;
    target.mErrorContent = null;
    target.mErrorResolve = null;
    target.mShopName = null;
    target.mShopPay = null;
    target.mWashingContent = null;
    target.mWashingError = null;

    // Removing the listener releases its reference to the target, and nulling the field makes a
    // second unbind() throw.
    butWashingPayView.setOnClickListener(null);
    butWashingPayView = null;
  }
}
