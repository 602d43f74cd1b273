/*
 * Factory that ButterKnife's bind call uses to create UserAgreementActivity_ViewBinding for the
 * given target, finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAgreementActivity_ViewBinder implements ViewBinder<UserAgreementActivity> {
  @Override public Unbinder bind(Finder finder, UserAgreementActivity target, Object source) {
    return new UserAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
