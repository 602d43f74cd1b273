/*
 * Lets ButterKnife bind RideActivity by building its ViewBinding, which returns the Unbinder used
 * to clear the bound views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideActivity_ViewBinder implements ViewBinder<RideActivity> {
  @Override
  public Unbinder bind(Finder finder, RideActivity target, Object source) {
    return new RideActivity_ViewBinding<>(target, finder, source);
  }
}
