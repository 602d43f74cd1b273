/*
 * Lets ButterKnife bind a TruckMyPublishActivity by passing the finder, activity and source to a
 * new TruckMyPublishActivity_ViewBinding, which also serves as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckMyPublishActivity_ViewBinder implements ViewBinder<TruckMyPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckMyPublishActivity target, Object source) {
    return new TruckMyPublishActivity_ViewBinding<>(target, finder, source);
  }
}
