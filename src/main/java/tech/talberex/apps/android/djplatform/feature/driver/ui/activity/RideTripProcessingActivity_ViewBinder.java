/*
 * Lets ButterKnife bind RideTripProcessingActivity by building its ViewBinding, which finds the
 * views and returns the Unbinder that clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideTripProcessingActivity_ViewBinder implements ViewBinder<RideTripProcessingActivity> {
  @Override
  public Unbinder bind(Finder finder, RideTripProcessingActivity target, Object source) {
    return new RideTripProcessingActivity_ViewBinding<>(target, finder, source);
  }
}
