/*
 * Factory that ButterKnife's bind call uses to create TruckDriverStatusActivity_ViewBinding for
 * the given target, finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDriverStatusActivity_ViewBinder implements ViewBinder<TruckDriverStatusActivity> {
  @Override public Unbinder bind(Finder finder, TruckDriverStatusActivity target, Object source) {
    return new TruckDriverStatusActivity_ViewBinding<>(target, finder, source);
  }
}
