/*
 * Binds the toolbar title text, the toolbar and the cancel-reason list of a CancelReasonActivity
 * into its fields after the base binding has bound its own views, and clears those fields on
 * unbind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class CancelReasonActivity_ViewBinding<T extends CancelReasonActivity>
    extends BaseActivity_ViewBinding<T> {
  public CancelReasonActivity_ViewBinding(T target, Finder finder, Object source) {
    // The base binding runs first, then each lookup below; a lookup fails if the id is absent or
    // the view has another type.
    super(target, finder, source);

    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengerCancelReasonRv = finder.findRequiredViewAsType(source, R.id.passenger_cancel_reason_rv, "field 'mPassengerCancelReasonRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling these fields lets the activity drop its view references once unbinding is done.
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mPassengerCancelReasonRv = null;
  }
}
