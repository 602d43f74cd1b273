/*
 * Lets ButterKnife bind a LongRideOrderDetailActivity. It builds the binding that does all lookups
 * and listener setup in its constructor, and returns it as the Unbinder that releases them later.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRideOrderDetailActivity_ViewBinder implements ViewBinder<LongRideOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRideOrderDetailActivity target, Object source) {
    return new LongRideOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
