/*
 * Fills the WebView field of a DrivingPriceRuleActivity from its layout after the base binding
 * runs, and clears that field again in unbind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.webkit.WebView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class DrivingPriceRuleActivity_ViewBinding<T extends DrivingPriceRuleActivity>
		extends BaseActivity_ViewBinding<T> {

	public DrivingPriceRuleActivity_ViewBinding(T target, Finder finder,
			Object source) {

		super(target, finder, source);

		// This is a required lookup, so a layout without driving_price_rule fails here rather than
		// leaving the field null.
		target.mDrivingPriceRule = finder.findRequiredViewAsType(source,
				R.id.driving_price_rule, "field 'mDrivingPriceRule'",
				WebView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		super.unbind();
		target.mDrivingPriceRule = null;
	}
}
