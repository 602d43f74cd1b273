/*
 * Creates a RecommendActivity_ViewBinding for the target, which does the view lookup in its
 * constructor, and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendActivity_ViewBinder implements ViewBinder<RecommendActivity> {
  @Override public Unbinder bind(Finder finder, RecommendActivity target, Object source) {
    return new RecommendActivity_ViewBinding<>(target, finder, source);
  }
}
