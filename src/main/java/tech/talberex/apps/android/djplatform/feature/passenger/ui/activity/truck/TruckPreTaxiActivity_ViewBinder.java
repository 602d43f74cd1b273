/*
 * Supplies the truck pre-trip screen's binder: bind passes finder, target and source to a new
 * TruckPreTaxiActivity_ViewBinding, which does every lookup.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckPreTaxiActivity_ViewBinder implements ViewBinder<TruckPreTaxiActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckPreTaxiActivity target, Object source) {
    return new TruckPreTaxiActivity_ViewBinding<>(target, finder, source);
  }
}
