/*
 * Lets ButterKnife bind TruckDriverDetailActivity by building its ViewBinding, which finds the
 * views and returns the Unbinder that clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverDetailActivity_ViewBinder implements ViewBinder<TruckDriverDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckDriverDetailActivity target, Object source) {
    return new TruckDriverDetailActivity_ViewBinding<>(target, finder, source);
  }
}
