/*
 * Hands ButterKnife a factory for BuyInsuranceActivity: each bind call builds a
 * BuyInsuranceActivity_ViewBinding that finds and wires the activity's views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyInsuranceActivity_ViewBinder implements ViewBinder<BuyInsuranceActivity> {
  @Override public Unbinder bind(Finder finder, BuyInsuranceActivity target, Object source) {
    return new BuyInsuranceActivity_ViewBinding<>(target, finder, source);
  }
}
