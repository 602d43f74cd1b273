/*
 * Entry point for binding ConfirmPaymentActivity: bind builds a ConfirmPaymentActivity_ViewBinding
 * for target from source and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmPaymentActivity_ViewBinder implements ViewBinder<ConfirmPaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmPaymentActivity target, Object source) {
    return new ConfirmPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
