/*
 * Adapts DriverCheckStatusActivity to Butter Knife's ViewBinder interface: bind builds the
 * matching ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverCheckStatusActivity_ViewBinder implements ViewBinder<DriverCheckStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, DriverCheckStatusActivity target, Object source) {
    return new DriverCheckStatusActivity_ViewBinding<>(target, finder, source);
  }
}
