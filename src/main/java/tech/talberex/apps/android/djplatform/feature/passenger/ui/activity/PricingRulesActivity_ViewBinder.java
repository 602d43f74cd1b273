/*
 * Butter Knife entry point that creates the PricingRulesActivity_ViewBinding filling the
 * activity's WebView field and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PricingRulesActivity_ViewBinder implements ViewBinder<PricingRulesActivity> {
  @Override public Unbinder bind(Finder finder, PricingRulesActivity target, Object source) {
    return new PricingRulesActivity_ViewBinding<>(target, finder, source);
  }
}
