/*
 * Binds the price-rule WebView and its root layout into TruckPriceRuleActivity fields, holding the
 * activity itself since it has no base binding, and sets no click listeners.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TruckPriceRuleActivity_ViewBinding<T extends TruckPriceRuleActivity> implements Unbinder {
  protected T target;

  public TruckPriceRuleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTruckPriceRule = finder.findRequiredViewAsType(source, R.id.truck_price_rule, "field 'mTruckPriceRule'", WebView.class);
    target.mActivityTruckPriceRule = finder.findRequiredViewAsType(source, R.id.activity_truck_price_rule, "field 'mActivityTruckPriceRule'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTruckPriceRule = null;
    target.mActivityTruckPriceRule = null;

    this.target = null;
  }
}
