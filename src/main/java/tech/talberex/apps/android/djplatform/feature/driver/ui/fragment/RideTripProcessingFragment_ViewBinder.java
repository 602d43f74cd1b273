/*
 * Implements ButterKnife's ViewBinder for RideTripProcessingFragment; bind only constructs a
 * RideTripProcessingFragment_ViewBinding, which does the lookups and listener wiring and is
 * returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideTripProcessingFragment_ViewBinder implements ViewBinder<RideTripProcessingFragment> {
  @Override
  public Unbinder bind(Finder finder, RideTripProcessingFragment target, Object source) {
    return new RideTripProcessingFragment_ViewBinding<>(target, finder, source);
  }
}
