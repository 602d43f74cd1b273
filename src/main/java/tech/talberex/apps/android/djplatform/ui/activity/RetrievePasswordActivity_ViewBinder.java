/*
 * Gives ButterKnife the binder for RetrievePasswordActivity; bind creates the view binding, whose
 * constructor does the lookups, and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetrievePasswordActivity_ViewBinder implements ViewBinder<RetrievePasswordActivity> {
  @Override public Unbinder bind(Finder finder, RetrievePasswordActivity target, Object source) {
    return new RetrievePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
