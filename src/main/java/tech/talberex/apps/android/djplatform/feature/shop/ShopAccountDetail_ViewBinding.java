/*
 * Binds ShopAccountDetail's wallet RecyclerView by id after the base activity bindings and clears
 * that field in unbind(). The lookup fails if the layout lacks a RecyclerView with that id.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class ShopAccountDetail_ViewBinding<T extends ShopAccountDetail> extends BaseActivity_ViewBinding<T> {
  public ShopAccountDetail_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWalletRv = finder.findRequiredViewAsType(source, R.id.wallet_rv, "field 'mWalletRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mWalletRv = null;
  }
}
