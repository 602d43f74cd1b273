/*
 * Builds the binding object that fills a WalletPointsViewHolder's view fields from a source and
 * later clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletPointsViewHolder_ViewBinder implements ViewBinder<WalletPointsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WalletPointsViewHolder target, Object source) {
    return new WalletPointsViewHolder_ViewBinding<>(target, finder, source);
  }
}
