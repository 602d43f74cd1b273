/*
 * Hooks LongRideCityStartActivity into ButterKnife: bind passes the finder, target and source to a
 * new LongRideCityStartActivity_ViewBinding and returns it as the Unbinder that later releases the
 * views.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LongRideCityStartActivity_ViewBinder implements ViewBinder<LongRideCityStartActivity> {
  @Override public Unbinder bind(Finder finder, LongRideCityStartActivity target, Object source) {
    return new LongRideCityStartActivity_ViewBinding<>(target, finder, source);
  }
}
