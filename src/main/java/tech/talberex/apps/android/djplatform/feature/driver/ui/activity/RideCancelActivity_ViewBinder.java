/*
 * Butter Knife entry point for RideCancelActivity: bind builds the binding that looks up its views
 * and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideCancelActivity_ViewBinder
    implements ViewBinder<RideCancelActivity> {
  @Override
  public Unbinder bind(Finder finder, RideCancelActivity target, Object source) {
    return new RideCancelActivity_ViewBinding<>(target, finder, source);
  }
}
