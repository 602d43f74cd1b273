/*
 * The Butter Knife entry point for FeedBackActivity: bind passes the finder, target and source to
 * a new FeedBackActivity_ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    return new FeedBackActivity_ViewBinding<>(target, finder, source);
  }
}
