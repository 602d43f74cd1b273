/*
 * Hooks LongRideListActivity into ButterKnife: bind passes the finder, target and source to a new
 * LongRideListActivity_ViewBinding and returns it as that activity's Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LongRideListActivity_ViewBinder implements ViewBinder<LongRideListActivity> {
  @Override public Unbinder bind(Finder finder, LongRideListActivity target, Object source) {
    return new LongRideListActivity_ViewBinding<>(target, finder, source);
  }
}
