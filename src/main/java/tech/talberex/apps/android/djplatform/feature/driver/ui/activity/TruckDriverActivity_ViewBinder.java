/*
 * Lets ButterKnife bind TruckDriverActivity by building its ViewBinding, which returns the
 * Unbinder used to clear the bound views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverActivity_ViewBinder implements ViewBinder<TruckDriverActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckDriverActivity target, Object source) {
    return new TruckDriverActivity_ViewBinding<>(target, finder, source);
  }
}
