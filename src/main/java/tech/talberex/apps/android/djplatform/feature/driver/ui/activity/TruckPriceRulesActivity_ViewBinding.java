/*
 * Fills TruckPriceRulesActivity's WebView field when constructed and clears it on unbind. It holds
 * the target itself rather than extending BaseActivity_ViewBinding.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TruckPriceRulesActivity_ViewBinding<T extends TruckPriceRulesActivity> implements Unbinder {
  protected T target;

  public TruckPriceRulesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTruckPriceRule = finder.findRequiredViewAsType(source, R.id.truck_price_rule, "field 'mTruckPriceRule'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTruckPriceRule = null;

    this.target = null;
  }
}
