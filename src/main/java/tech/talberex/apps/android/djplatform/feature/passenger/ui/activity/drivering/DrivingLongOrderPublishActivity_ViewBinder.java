/*
 * Creates a DrivingLongOrderPublishActivity_ViewBinding, which binds the screen's views to the
 * target and is the Unbinder used to release them.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingLongOrderPublishActivity_ViewBinder implements ViewBinder<DrivingLongOrderPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, DrivingLongOrderPublishActivity target, Object source) {
    return new DrivingLongOrderPublishActivity_ViewBinding<>(target, finder, source);
  }
}
