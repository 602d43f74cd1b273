/*
 * Supplies the truck payment screen's binder: bind hands the finder, target activity and view
 * source to a new TruckPaymentActivity_ViewBinding, which does every lookup.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckPaymentActivity_ViewBinder implements ViewBinder<TruckPaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckPaymentActivity target, Object source) {
    return new TruckPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
