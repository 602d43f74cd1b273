/*
 * Binds the shop header's single title view, shop_title, onto target.mShopTitle, and nulls it on
 * unbind(). It has no listeners to detach, and a second unbind() throws.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class ShopAccountHead_ViewBinding<T extends ShopAccountHead> implements Unbinder {
  protected T target;

  public ShopAccountHead_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mShopTitle = finder.findRequiredViewAsType(source, R.id.shop_title, "field 'mShopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopTitle = null;

    this.target = null;
  }
}
