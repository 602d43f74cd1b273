/*
 * Builds the RideMyPublishActivity_ViewBinding that assigns the activity's list view; its Unbinder
 * later clears that field.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideMyPublishActivity_ViewBinder
implements ViewBinder<RideMyPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, RideMyPublishActivity target, Object source) {
    return new RideMyPublishActivity_ViewBinding<>(target, finder, source);
  }
}
