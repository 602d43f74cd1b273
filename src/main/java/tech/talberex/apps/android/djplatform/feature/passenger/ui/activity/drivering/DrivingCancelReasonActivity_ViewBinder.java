/*
 * Creates a DrivingCancelReasonActivity_ViewBinding for the target; that object does the view
 * lookups and is the Unbinder that later clears them.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingCancelReasonActivity_ViewBinder implements ViewBinder<DrivingCancelReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, DrivingCancelReasonActivity target, Object source) {
    return new DrivingCancelReasonActivity_ViewBinding<>(target, finder, source);
  }
}
