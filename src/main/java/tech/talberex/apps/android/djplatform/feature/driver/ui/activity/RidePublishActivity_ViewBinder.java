/*
 * Creates the RidePublishActivity_ViewBinding for a target; its Unbinder clears the views and the
 * four click listeners it set.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RidePublishActivity_ViewBinder
implements ViewBinder<RidePublishActivity> {
  @Override
  public Unbinder bind(Finder finder, RidePublishActivity target, Object source) {
    return new RidePublishActivity_ViewBinding<>(target, finder, source);
  }
}
