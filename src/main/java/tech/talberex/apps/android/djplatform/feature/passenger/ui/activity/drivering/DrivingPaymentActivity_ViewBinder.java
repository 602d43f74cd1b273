/*
 * Lets ButterKnife bind DrivingPaymentActivity's views: bind passes target, finder and source to a
 * new DrivingPaymentActivity_ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingPaymentActivity_ViewBinder implements ViewBinder<DrivingPaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, DrivingPaymentActivity target, Object source) {
    return new DrivingPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
