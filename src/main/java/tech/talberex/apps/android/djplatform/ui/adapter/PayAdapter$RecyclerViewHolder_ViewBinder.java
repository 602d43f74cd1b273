/*
 * Connects PayAdapter.RecyclerViewHolder to its binding class by building a
 * PayAdapter$RecyclerViewHolder_ViewBinding for the given target and view source.
 */
package tech.talberex.apps.android.djplatform.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayAdapter$RecyclerViewHolder_ViewBinder implements ViewBinder<PayAdapter.RecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PayAdapter.RecyclerViewHolder target, Object source) {
    return new PayAdapter$RecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
