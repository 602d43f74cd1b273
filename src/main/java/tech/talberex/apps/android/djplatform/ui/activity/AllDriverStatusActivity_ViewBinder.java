/*
 * Factory that ButterKnife.bind calls for this activity; it creates an
 * AllDriverStatusActivity_ViewBinding that performs the view lookups and click wiring against the
 * given source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllDriverStatusActivity_ViewBinder implements ViewBinder<AllDriverStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, AllDriverStatusActivity target, Object source) {
    return new AllDriverStatusActivity_ViewBinding<>(target, finder, source);
  }
}
