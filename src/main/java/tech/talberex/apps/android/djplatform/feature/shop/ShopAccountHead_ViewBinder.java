/*
 * Supplies the binding for a ShopAccountHead row: bind() returns a ShopAccountHead_ViewBinding
 * that links the row's views to the holder.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopAccountHead_ViewBinder implements ViewBinder<ShopAccountHead> {
  @Override
  public Unbinder bind(Finder finder, ShopAccountHead target, Object source) {
    return new ShopAccountHead_ViewBinding<>(target, finder, source);
  }
}
