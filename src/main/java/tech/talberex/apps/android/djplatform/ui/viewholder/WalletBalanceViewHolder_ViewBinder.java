/*
 * Builds the binding object that fills a WalletBalanceViewHolder's view fields from a source and
 * later clears them, and returns it as an Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletBalanceViewHolder_ViewBinder implements ViewBinder<WalletBalanceViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WalletBalanceViewHolder target, Object source) {
    return new WalletBalanceViewHolder_ViewBinding<>(target, finder, source);
  }
}
