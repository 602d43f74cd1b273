/*
 * The Butter Knife entry point for LongDriverApproveActivity: bind passes the finder, target and
 * source to a new LongDriverApproveActivity_ViewBinding and returns that object as the Unbinder
 * for the activity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LongDriverApproveActivity_ViewBinder implements ViewBinder<LongDriverApproveActivity> {
  @Override public Unbinder bind(Finder finder, LongDriverApproveActivity target, Object source) {
    return new LongDriverApproveActivity_ViewBinding<>(target, finder, source);
  }
}
