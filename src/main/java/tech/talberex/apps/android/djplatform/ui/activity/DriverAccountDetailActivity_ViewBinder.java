/*
 * Adapts DriverAccountDetailActivity to Butter Knife's ViewBinder interface: bind builds the
 * matching ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverAccountDetailActivity_ViewBinder implements ViewBinder<DriverAccountDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DriverAccountDetailActivity target, Object source) {
    return new DriverAccountDetailActivity_ViewBinding<>(target, finder, source);
  }
}
