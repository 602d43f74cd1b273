/*
 * Gives ButterKnife the binding for a RideItemViewHolderAdd; bind builds a
 * RideItemViewHolderAdd_ViewBinding over source and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RideItemViewHolderAdd_ViewBinder implements ViewBinder<RideItemViewHolderAdd> {
  @Override
  public Unbinder bind(Finder finder, RideItemViewHolderAdd target, Object source) {
    return new RideItemViewHolderAdd_ViewBinding<>(target, finder, source);
  }
}
