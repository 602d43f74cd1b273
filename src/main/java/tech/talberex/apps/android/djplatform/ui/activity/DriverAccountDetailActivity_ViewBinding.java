/*
 * Binds the account detail activity's single RecyclerView. After the base binding runs, mWalletRv
 * is looked up by id in source and must exist. unbind clears it after the base unbind has run.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class DriverAccountDetailActivity_ViewBinding<T extends DriverAccountDetailActivity> extends BaseActivity_ViewBinding<T> {
  public DriverAccountDetailActivity_ViewBinding(T target, Finder finder, Object source) {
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
