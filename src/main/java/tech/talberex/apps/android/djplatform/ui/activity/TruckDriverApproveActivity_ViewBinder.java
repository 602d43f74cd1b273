/*
 * ButterKnife's hook for binding TruckDriverApproveActivity: bind only creates a
 * TruckDriverApproveActivity_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverApproveActivity_ViewBinder implements ViewBinder<TruckDriverApproveActivity> {
  @Override public Unbinder bind(Finder finder, final TruckDriverApproveActivity target, Object source) {
    return new TruckDriverApproveActivity_ViewBinding<>(target, finder, source);
  }
}
