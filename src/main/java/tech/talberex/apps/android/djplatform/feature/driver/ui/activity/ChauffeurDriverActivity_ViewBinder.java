/*
 * A ButterKnife ViewBinder for ChauffeurDriverActivity: each bind call creates a new
 * ChauffeurDriverActivity_ViewBinding and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChauffeurDriverActivity_ViewBinder implements ViewBinder<ChauffeurDriverActivity> {
  @Override
  public Unbinder bind(Finder finder, ChauffeurDriverActivity target, Object source) {
    return new ChauffeurDriverActivity_ViewBinding<>(target, finder, source);
  }
}
