/*
 * Implements ButterKnife's ViewBinder for TruckDriverListActivity by returning a new
 * TruckDriverListActivity_ViewBinding, whose constructor performs every lookup immediately.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverListActivity_ViewBinder implements ViewBinder<TruckDriverListActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckDriverListActivity target, Object source) {
    return new TruckDriverListActivity_ViewBinding<>(target, finder, source);
  }
}
