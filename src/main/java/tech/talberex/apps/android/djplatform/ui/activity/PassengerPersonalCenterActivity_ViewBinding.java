/*
 * Assigns PassengerPersonalCenterActivity's account RecyclerView after the base class's bindings
 * and nulls it on unbind. The lookup fails during construction if R.id.account_rv is missing or is
 * not a RecyclerView.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class PassengerPersonalCenterActivity_ViewBinding<T extends PassengerPersonalCenterActivity> extends BaseActivity_ViewBinding<T> {
  public PassengerPersonalCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.accountRv = finder.findRequiredViewAsType(source, R.id.account_rv, "field 'accountRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before super.unbind(), so the field is cleared on that same
    // object.
    T target = this.target;

    super.unbind();

    target.accountRv = null;
  }
}
