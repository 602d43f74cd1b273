/*
 * Creates the binding for CarDriverApproveActivity and returns it as the Unbinder the caller later
 * uses to release the views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarDriverApproveActivity_ViewBinder
    implements ViewBinder<CarDriverApproveActivity> {
  @Override public Unbinder bind(Finder finder, CarDriverApproveActivity target,
      Object source) {
    return new CarDriverApproveActivity_ViewBinding<>(target, finder, source);
  }
}
