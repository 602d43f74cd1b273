/*
 * Creates a ShopWashingPayActivity_ViewBinding for the activity, so ButterKnife binds it through
 * that class's constructor.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopWashingPayActivity_ViewBinder implements ViewBinder<ShopWashingPayActivity> {
  @Override public Unbinder bind(Finder finder, ShopWashingPayActivity target, Object source) {
    return new ShopWashingPayActivity_ViewBinding<>(target, finder, source);
  }
}
