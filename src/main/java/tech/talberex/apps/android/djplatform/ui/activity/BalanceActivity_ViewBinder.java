/*
 * Butter Knife entry point for BalanceActivity: bind only constructs a
 * BalanceActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BalanceActivity_ViewBinder implements ViewBinder<BalanceActivity> {
  @Override
  public Unbinder bind(Finder finder, BalanceActivity target, Object source) {
    return new BalanceActivity_ViewBinding<>(target, finder, source);
  }
}
