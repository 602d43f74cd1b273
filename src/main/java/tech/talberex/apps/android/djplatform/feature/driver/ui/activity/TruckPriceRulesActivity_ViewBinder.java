/*
 * Gives ButterKnife a factory for TruckPriceRulesActivity bindings; each bind call builds a new
 * binding, which looks up the WebView at once.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills TruckPriceRulesActivity's WebView field.
 */
public final class TruckPriceRulesActivity_ViewBinder implements ViewBinder<TruckPriceRulesActivity> {
  @Override
  public Unbinder bind(Finder finder, TruckPriceRulesActivity target, Object source) {
    // The binding is returned as the Unbinder, and its unbind clears the WebView field again.
    return new TruckPriceRulesActivity_ViewBinding<>(target, finder, source);
  }
}
