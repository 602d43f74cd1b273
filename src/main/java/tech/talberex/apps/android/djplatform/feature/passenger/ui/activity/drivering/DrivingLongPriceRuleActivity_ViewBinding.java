/*
 * Assigns the price rule screen's web view and root layout to the activity's fields, and clears
 * them again on unbind. The target reference is the state that the constructor and unbind share.
 * unbind sets it to null last, so a second call throws instead of clearing the fields twice.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class DrivingLongPriceRuleActivity_ViewBinding<T extends DrivingLongPriceRuleActivity> implements Unbinder {
    protected T target;

    public DrivingLongPriceRuleActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup must find a view of the stated type under the source, or binding fails.
        target.mLongRuleWeb = finder.findRequiredViewAsType(source, R.id.long_rule_web, "field 'mLongRuleWeb'", WebView.class);
        target.mActivityDrivingLongPriceRule = finder.findRequiredViewAsType(source, R.id.activity_driving_long_price_rule, "field 'mActivityDrivingLongPriceRule'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLongRuleWeb = null;
        target.mActivityDrivingLongPriceRule = null;

        this.target = null;
    }
}
