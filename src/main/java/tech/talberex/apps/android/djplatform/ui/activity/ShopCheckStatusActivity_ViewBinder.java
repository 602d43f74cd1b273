/*
 * ButterKnife's hook for binding ShopCheckStatusActivity: bind only builds a
 * ShopCheckStatusActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCheckStatusActivity_ViewBinder implements ViewBinder<ShopCheckStatusActivity> {
  @Override public Unbinder bind(Finder finder, final ShopCheckStatusActivity target, Object source) {
    return new ShopCheckStatusActivity_ViewBinding<>(target, finder, source);
  }
}
