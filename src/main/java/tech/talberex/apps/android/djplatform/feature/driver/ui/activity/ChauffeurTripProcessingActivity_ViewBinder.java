/*
 * Binder entry for ChauffeurTripProcessingActivity: bind creates its ViewBinding for the given
 * source and returns it as the Unbinder that later releases the views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChauffeurTripProcessingActivity_ViewBinder implements ViewBinder<ChauffeurTripProcessingActivity> {
  @Override public Unbinder bind(Finder finder, ChauffeurTripProcessingActivity target, Object source) {
    return new ChauffeurTripProcessingActivity_ViewBinding<>(target, finder, source);
  }
}
