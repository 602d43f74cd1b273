/*
 * Implements ButterKnife's ViewBinder for DriverHomeFragment by returning a new
 * DriverHomeFragment_ViewBinding built from the given target, finder and source.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverHomeFragment_ViewBinder implements ViewBinder<DriverHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, DriverHomeFragment target, Object source) {
    return new DriverHomeFragment_ViewBinding<>(target, finder, source);
  }
}
