/*
 * Creates the TruckDetailHeadViewHolder_ViewBinding for a holder and returns it as the Unbinder
 * used to release the three bound views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckDetailHeadViewHolder_ViewBinder
    implements ViewBinder<TruckDetailHeadViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TruckDetailHeadViewHolder target, Object source) {
    return new TruckDetailHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
