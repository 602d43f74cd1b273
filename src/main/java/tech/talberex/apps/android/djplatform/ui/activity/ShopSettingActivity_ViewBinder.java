/*
 * ButterKnife's hook for binding ShopSettingActivity: bind only builds a
 * ShopSettingActivity_ViewBinding, which is returned as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopSettingActivity_ViewBinder implements ViewBinder<ShopSettingActivity> {
  @Override public Unbinder bind(Finder finder, final ShopSettingActivity target, Object source) {
    return new ShopSettingActivity_ViewBinding<>(target, finder, source);
  }
}
