/*
 * Binds the price rules WebView into the activity's field after the base binding has run, and
 * clears that field again on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.webkit.WebView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRidePriceRulesActivity_ViewBinding<T extends LongRidePriceRulesActivity> extends BaseActivity_ViewBinding<T> {



    public LongRidePriceRulesActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Fails at bind time if the layout has no view with this id or if that view is not a
        // WebView, so onCreate can call loadUrl without a null check.
        target.mPassengerLongRidePriceRulesWebview = finder.findRequiredViewAsType(source, R.id.passenger_long_ride_price_rules_webview, "field 'mPassengerLongRidePriceRulesWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so that the field can still be cleared afterwards.
        T target = this.target;

        super.unbind();
        target.mPassengerLongRidePriceRulesWebview = null;

    }
}
