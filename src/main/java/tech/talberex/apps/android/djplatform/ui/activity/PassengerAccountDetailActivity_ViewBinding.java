/*
 * Assigns PassengerAccountDetailActivity's wallet RecyclerView after the base class's bindings and
 * nulls it again on unbind. findRequiredViewAsType fails during construction if R.id.wallet_rv is
 * missing from the layout or is not a RecyclerView.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class PassengerAccountDetailActivity_ViewBinding<T extends PassengerAccountDetailActivity> extends BaseActivity_ViewBinding<T> {
  public PassengerAccountDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWalletRv = finder.findRequiredViewAsType(source, R.id.wallet_rv, "field 'mWalletRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before super.unbind(), so the field is still cleared on that
    // same object.
    T target = this.target;

    super.unbind();

    target.mWalletRv = null;
  }
}
