/*
 * Creates the TruckBottomSheetItemTitleViewHolder_ViewBinding for a holder and returns it as the
 * Unbinder that later releases the bound views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckBottomSheetItemTitleViewHolder_ViewBinder
    implements ViewBinder<TruckBottomSheetItemTitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TruckBottomSheetItemTitleViewHolder target, Object source) {
    return new TruckBottomSheetItemTitleViewHolder_ViewBinding<>(target, finder, source);
  }
}
