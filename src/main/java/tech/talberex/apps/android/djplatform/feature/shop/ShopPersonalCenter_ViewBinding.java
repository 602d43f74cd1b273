/*
 * Binds ShopPersonalCenter's list RecyclerView by id after the base activity bindings and nulls it
 * in unbind(). ShopPersonalCenter.initView() depends on this field being set first.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class ShopPersonalCenter_ViewBinding<T extends ShopPersonalCenter> extends BaseActivity_ViewBinding<T> {
  public ShopPersonalCenter_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mShopCenter = finder.findRequiredViewAsType(source, R.id.shop_center, "field 'mShopCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mShopCenter = null;
  }
}
