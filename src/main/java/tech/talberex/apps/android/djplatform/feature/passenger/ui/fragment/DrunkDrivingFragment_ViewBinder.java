/*
 * Binds DrunkDrivingFragment's views by passing target, finder and source to a new
 * DrunkDrivingFragment_ViewBinding, returned as its Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrunkDrivingFragment_ViewBinder implements ViewBinder<DrunkDrivingFragment> {
  @Override public Unbinder bind(Finder finder, DrunkDrivingFragment target, Object source) {
    return new DrunkDrivingFragment_ViewBinding<>(target, finder, source);
  }
}
