/*
 * Lets ButterKnife bind this activity: each bind call creates a ShopWashingPaySuccess_ViewBinding,
 * which fills the activity's view fields.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopWashingPaySuccess_ViewBinder implements ViewBinder<ShopWashingPaySuccess> {
  @Override public Unbinder bind(Finder finder, ShopWashingPaySuccess target, Object source) {
    return new ShopWashingPaySuccess_ViewBinding<>(target, finder, source);
  }
}
