/*
 * Creates the binding for the current-province label and province list of
 * LongRideProvinceChooseActivity; callers keep the returned Unbinder to release those views.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRideProvinceChooseActivity_ViewBinder implements ViewBinder<LongRideProvinceChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRideProvinceChooseActivity target, Object source) {
    return new LongRideProvinceChooseActivity_ViewBinding<>(target, finder, source);
  }
}
