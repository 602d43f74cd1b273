/*
 * Gives Butterknife the binding for the price rule screen: bind builds the binding, whose
 * constructor assigns the views, and returns it as the Unbinder that later releases them.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingLongPriceRuleActivity_ViewBinder implements ViewBinder<DrivingLongPriceRuleActivity> {
    @Override
    public Unbinder bind(Finder finder, final DrivingLongPriceRuleActivity target, Object source) {
        return new DrivingLongPriceRuleActivity_ViewBinding<>(target, finder, source);
    }
}
