/*
 * Gives ButterKnife a binder for DesignatedDriverCheckActivity: bind returns a new
 * DesignatedDriverCheckActivity_ViewBinding for the target, finder and source, which serves as the
 * Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignatedDriverCheckActivity_ViewBinder implements ViewBinder<DesignatedDriverCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, DesignatedDriverCheckActivity target, Object source) {
    return new DesignatedDriverCheckActivity_ViewBinding<>(target, finder, source);
  }
}
