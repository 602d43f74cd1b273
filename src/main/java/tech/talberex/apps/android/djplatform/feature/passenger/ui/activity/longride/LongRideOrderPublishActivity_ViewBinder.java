/*
 * Lets ButterKnife bind a LongRideOrderPublishActivity by creating its view binding. The returned
 * binding is the Unbinder that later clears the activity's view fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRideOrderPublishActivity_ViewBinder implements ViewBinder<LongRideOrderPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRideOrderPublishActivity target, Object source) {
    return new LongRideOrderPublishActivity_ViewBinding<>(target, finder, source);
  }
}
