/*
 * Supplies the price-rule screen's binder: bind passes finder, target and source to a new
 * TruckPriceRuleActivity_ViewBinding, which performs both lookups.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckPriceRuleActivity_ViewBinder implements ViewBinder<TruckPriceRuleActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckPriceRuleActivity target, Object source) {
    return new TruckPriceRuleActivity_ViewBinding<>(target, finder, source);
  }
}
