package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * Assigns the activity's WebView field and clears it again on unbind.
 */
public class PricingRulesActivity_ViewBinding<T extends PricingRulesActivity> implements Unbinder {
  protected T target;

  public PricingRulesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPassengerWebview = finder.findRequiredViewAsType(source, R.id.passenger_webview,
        "field 'mPassengerWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPassengerWebview = null;

    this.target = null;
  }
}
