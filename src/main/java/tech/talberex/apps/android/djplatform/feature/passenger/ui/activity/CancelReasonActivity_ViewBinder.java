/*
 * Creates a CancelReasonActivity_ViewBinding for the given activity, passing the target, finder
 * and source straight through; ButterKnife uses it to bind the activity's views.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelReasonActivity_ViewBinder implements ViewBinder<CancelReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, CancelReasonActivity target, Object source) {
    return new CancelReasonActivity_ViewBinding<CancelReasonActivity>(target, finder, source);
  }
}
