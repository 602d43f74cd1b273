/*
 * Butter Knife entry point for BankActivity: bind constructs a BankActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankActivity_ViewBinder implements ViewBinder<BankActivity> {
  @Override
  public Unbinder bind(Finder finder, BankActivity target, Object source) {
    return new BankActivity_ViewBinding<>(target, finder, source);
  }
}
