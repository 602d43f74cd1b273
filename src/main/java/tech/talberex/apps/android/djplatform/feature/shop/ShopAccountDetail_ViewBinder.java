/*
 * Supplies the binding for a ShopAccountDetail: bind() returns a ShopAccountDetail_ViewBinding,
 * whose unbind() later releases the view.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopAccountDetail_ViewBinder implements ViewBinder<ShopAccountDetail> {
  @Override
  public Unbinder bind(Finder finder, ShopAccountDetail target, Object source) {
    return new ShopAccountDetail_ViewBinding<>(target, finder, source);
  }
}
