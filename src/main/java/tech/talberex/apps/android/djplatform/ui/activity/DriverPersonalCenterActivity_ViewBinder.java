/*
 * Connects ButterKnife to DriverPersonalCenterActivity by returning a new view binding for the
 * target activity on each bind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverPersonalCenterActivity_ViewBinder implements ViewBinder<DriverPersonalCenterActivity> {
  @Override public Unbinder bind(Finder finder, DriverPersonalCenterActivity target, Object source) {
    return new DriverPersonalCenterActivity_ViewBinding<>(target, finder, source);
  }
}
