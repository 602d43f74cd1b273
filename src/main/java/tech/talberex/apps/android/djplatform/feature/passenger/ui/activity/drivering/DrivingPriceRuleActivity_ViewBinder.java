/*
 * Gives ButterKnife a ViewBinder that binds a DrivingPriceRuleActivity by constructing a
 * DrivingPriceRuleActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingPriceRuleActivity_ViewBinder implements ViewBinder<DrivingPriceRuleActivity> {
  @Override public Unbinder bind(Finder finder, DrivingPriceRuleActivity target, Object source) {
    return new DrivingPriceRuleActivity_ViewBinding<>(target, finder, source);
  }
}
