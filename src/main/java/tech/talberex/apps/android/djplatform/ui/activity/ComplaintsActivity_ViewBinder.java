/*
 * Gives ButterKnife a binder for ComplaintsActivity: bind returns a new
 * ComplaintsActivity_ViewBinding, which looks up the views and serves as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplaintsActivity_ViewBinder implements ViewBinder<ComplaintsActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplaintsActivity target, Object source) {
    return new ComplaintsActivity_ViewBinding<>(target, finder, source);
  }
}
