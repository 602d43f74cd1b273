/*
 * Supplies the binding for a ShopPersonalCenter: bind() returns a ShopPersonalCenter_ViewBinding,
 * whose unbind() later releases the view.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopPersonalCenter_ViewBinder implements ViewBinder<ShopPersonalCenter> {
  @Override
  public Unbinder bind(Finder finder, ShopPersonalCenter target, Object source) {
    return new ShopPersonalCenter_ViewBinding<>(target, finder, source);
  }
}
