package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the driver TruckMyPublishActivity's list field.
 */
public final class TruckMyPublishActivity_ViewBinder implements ViewBinder<TruckMyPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckMyPublishActivity target, Object source) {
    return new TruckMyPublishActivity_ViewBinding<>(target, finder, source);
  }
}
