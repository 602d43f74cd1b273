/*
 * Supplies the publish screen's binder: bind passes finder, target and source to a new
 * TruckPublishActivity_ViewBinding, returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckPublishActivity_ViewBinder implements ViewBinder<TruckPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckPublishActivity target, Object source) {
    return new TruckPublishActivity_ViewBinding<>(target, finder, source);
  }
}
