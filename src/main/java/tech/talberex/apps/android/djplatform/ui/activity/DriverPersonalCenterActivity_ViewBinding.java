/*
 * Looks up the required account_rv RecyclerView from the source and assigns it to the activity's
 * mAccountRv after the base binding runs; unbind runs the base unbind, then clears the field.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class DriverPersonalCenterActivity_ViewBinding<T extends DriverPersonalCenterActivity> extends BaseActivity_ViewBinding<T> {
  public DriverPersonalCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mAccountRv = finder.findRequiredViewAsType(source, R.id.account_rv, "field 'mAccountRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mAccountRv = null;
  }
}
