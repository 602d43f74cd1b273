/*
 * Builds a ReChargeActivity_ViewBinding for the target and source; its constructor looks up the
 * views and wires the recharge button.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReChargeActivity_ViewBinder implements ViewBinder<ReChargeActivity> {
  @Override
  public Unbinder bind(Finder finder, ReChargeActivity target, Object source) {
    return new ReChargeActivity_ViewBinding<>(target, finder, source);
  }
}
