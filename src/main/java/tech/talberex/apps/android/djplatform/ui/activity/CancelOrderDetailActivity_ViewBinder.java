/*
 * Hands ButterKnife a factory for CancelOrderDetailActivity: each bind call builds a
 * CancelOrderDetailActivity_ViewBinding from the target, finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelOrderDetailActivity_ViewBinder implements ViewBinder<CancelOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, CancelOrderDetailActivity target, Object source) {
    return new CancelOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
