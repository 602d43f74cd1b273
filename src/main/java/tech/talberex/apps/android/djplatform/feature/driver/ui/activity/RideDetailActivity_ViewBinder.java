/*
 * Hands RideDetailActivity_ViewBinding the finder, target and source; its Unbinder later clears
 * what that binding set.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideDetailActivity_ViewBinder
implements ViewBinder<RideDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RideDetailActivity target, Object source) {
    return new RideDetailActivity_ViewBinding<>(target, finder, source);
  }
}
