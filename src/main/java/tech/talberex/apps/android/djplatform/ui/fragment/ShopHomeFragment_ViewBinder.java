/*
 * Factory that ButterKnife uses to bind a ShopHomeFragment: each call creates a
 * ShopHomeFragment_ViewBinding for the given source.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopHomeFragment_ViewBinder implements ViewBinder<ShopHomeFragment> {
  @Override public Unbinder bind(Finder finder, ShopHomeFragment target, Object source) {
    return new ShopHomeFragment_ViewBinding<>(target, finder, source);
  }
}
