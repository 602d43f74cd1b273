/*
 * Returns a new ShopWashingOrderActivity_ViewBinding for the target, which looks up and assigns
 * the activity's bound views from the given source.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopWashingOrderActivity_ViewBinder implements ViewBinder<ShopWashingOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopWashingOrderActivity target, Object source) {
    return new ShopWashingOrderActivity_ViewBinding<>(target, finder, source);
  }
}
