/*
 * Hooks LongRideCityEndActivity into ButterKnife: bind hands the finder, target and source to a
 * new LongRideCityEndActivity_ViewBinding, which it returns as the Unbinder that later releases
 * the views.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LongRideCityEndActivity_ViewBinder implements ViewBinder<LongRideCityEndActivity> {
  @Override public Unbinder bind(Finder finder, LongRideCityEndActivity target, Object source) {
    return new LongRideCityEndActivity_ViewBinding<>(target, finder, source);
  }
}
