/*
 * Lets ButterKnife bind DrivingLongPaymentActivity by creating a
 * DrivingLongPaymentActivity_ViewBinding from the target, finder and source passed to bind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingLongPaymentActivity_ViewBinder implements ViewBinder<DrivingLongPaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, DrivingLongPaymentActivity target, Object source) {
    return new DrivingLongPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
