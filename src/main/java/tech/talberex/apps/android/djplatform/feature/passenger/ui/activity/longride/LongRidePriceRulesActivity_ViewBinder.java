/*
 * Creates the binding that attaches the WebView of LongRidePriceRulesActivity; the returned
 * Unbinder is what releases it again.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongRidePriceRulesActivity_ViewBinder implements ViewBinder<LongRidePriceRulesActivity> {
  @Override
  public Unbinder bind(Finder finder, LongRidePriceRulesActivity target, Object source) {
    return new LongRidePriceRulesActivity_ViewBinding<>(target, finder, source);
  }
}
