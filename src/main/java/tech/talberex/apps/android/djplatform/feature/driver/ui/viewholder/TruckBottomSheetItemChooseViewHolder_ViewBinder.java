/*
 * Creates the TruckBottomSheetItemChooseViewHolder_ViewBinding for a holder and returns it as the
 * Unbinder the caller uses to clear the bindings.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TruckBottomSheetItemChooseViewHolder_ViewBinder
    implements ViewBinder<TruckBottomSheetItemChooseViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TruckBottomSheetItemChooseViewHolder target, Object source) {
    return new TruckBottomSheetItemChooseViewHolder_ViewBinding<>(target, finder, source);
  }
}
