/*
 * Adapts DesignatedDriversApproveActivity to Butter Knife's ViewBinder interface: bind builds the
 * matching ViewBinding, which looks up the views in source and serves as the returned Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignatedDriversApproveActivity_ViewBinder implements ViewBinder<DesignatedDriversApproveActivity> {
  @Override
  public Unbinder bind(Finder finder, DesignatedDriversApproveActivity target, Object source) {
    return new DesignatedDriversApproveActivity_ViewBinding<>(target, finder, source);
  }
}
