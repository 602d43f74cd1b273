/*
 * Creates the LongRidePublishActivity binding for a given finder and source, and returns it as the
 * Unbinder that later releases its views.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRidePublishActivity_ViewBinder implements ViewBinder<LongRidePublishActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRidePublishActivity target, Object source) {
    return new LongRidePublishActivity_ViewBinding<>(target, finder, source);
  }
}
