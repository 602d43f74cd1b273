/*
 * ButterKnife entry point for DrivingPublishActivity: bind() builds a
 * DrivingPublishActivity_ViewBinding, whose constructor does all view lookups and click wiring,
 * and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingPublishActivity_ViewBinder implements ViewBinder<DrivingPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, DrivingPublishActivity target, Object source) {
    return new DrivingPublishActivity_ViewBinding<>(target, finder, source);
  }
}
