/*
 * Hands ButterKnife the binding for OfflineDialogActivity, returned as the Unbinder for that
 * activity's views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfflineDialogActivity_ViewBinder implements ViewBinder<OfflineDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, OfflineDialogActivity target, Object source) {
    return new OfflineDialogActivity_ViewBinding<>(target, finder, source);
  }
}
