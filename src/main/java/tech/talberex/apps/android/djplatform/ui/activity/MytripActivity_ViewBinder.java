/*
 * Hands ButterKnife the binding for MytripActivity, returned as the Unbinder that later clears its
 * views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MytripActivity_ViewBinder implements ViewBinder<MytripActivity> {
  @Override
  public Unbinder bind(Finder finder, MytripActivity target, Object source) {
    return new MytripActivity_ViewBinding<>(target, finder, source);
  }
}
