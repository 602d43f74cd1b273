/*
 * Creates the binding for CarDriverStatusActivity and returns it as the Unbinder the caller later
 * uses to release the views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarDriverStatusActivity_ViewBinder
    implements ViewBinder<CarDriverStatusActivity> {
  @Override public Unbinder bind(Finder finder, CarDriverStatusActivity target,
      Object source) {
    return new CarDriverStatusActivity_ViewBinding<>(target, finder, source);
  }
}
