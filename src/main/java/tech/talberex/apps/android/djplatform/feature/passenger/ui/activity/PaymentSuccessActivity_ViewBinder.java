/*
 * Butter Knife entry point that, when PaymentSuccessActivity is bound, creates the
 * PaymentSuccessActivity_ViewBinding filling its view fields and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PaymentSuccessActivity_ViewBinder implements ViewBinder<PaymentSuccessActivity> {
  @Override public Unbinder bind(Finder finder, PaymentSuccessActivity target, Object source) {
    return new PaymentSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
