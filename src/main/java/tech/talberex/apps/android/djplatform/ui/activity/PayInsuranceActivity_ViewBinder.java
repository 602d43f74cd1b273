/*
 * Binds a PayInsuranceActivity by handing the target, finder and source to a new
 * PayInsuranceActivity_ViewBinding, which is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayInsuranceActivity_ViewBinder implements ViewBinder<PayInsuranceActivity> {
  @Override
  public Unbinder bind(Finder finder, PayInsuranceActivity target, Object source) {
    return new PayInsuranceActivity_ViewBinding<>(target, finder, source);
  }
}
