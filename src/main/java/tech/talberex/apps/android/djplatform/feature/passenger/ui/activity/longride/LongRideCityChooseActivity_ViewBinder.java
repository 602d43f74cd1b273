/*
 * ButterKnife entry point for LongRideCityChooseActivity: bind() builds a
 * LongRideCityChooseActivity_ViewBinding, which does the lookups, and returns it so the caller can
 * unbind later.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRideCityChooseActivity_ViewBinder implements ViewBinder<LongRideCityChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRideCityChooseActivity target, Object source) {
    return new LongRideCityChooseActivity_ViewBinding<>(target, finder, source);
  }
}
