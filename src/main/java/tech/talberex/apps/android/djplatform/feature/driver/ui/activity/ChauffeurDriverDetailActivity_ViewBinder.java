/*
 * Binder entry for ChauffeurDriverDetailActivity: bind creates the ViewBinding that looks up its
 * views and click handler on the given source, and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChauffeurDriverDetailActivity_ViewBinder implements ViewBinder<ChauffeurDriverDetailActivity> {
  @Override public Unbinder bind(Finder finder, ChauffeurDriverDetailActivity target, Object source) {
    return new ChauffeurDriverDetailActivity_ViewBinding<>(target, finder, source);
  }
}
