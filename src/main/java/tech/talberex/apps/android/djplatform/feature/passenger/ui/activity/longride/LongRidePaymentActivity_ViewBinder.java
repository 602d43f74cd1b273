/*
 * ButterKnife ViewBinder for LongRidePaymentActivity: bind creates a
 * LongRidePaymentActivity_ViewBinding from the target, finder and source.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRidePaymentActivity_ViewBinder implements ViewBinder<LongRidePaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRidePaymentActivity target, Object source) {
    return new LongRidePaymentActivity_ViewBinding<>(target, finder, source);
  }
}
