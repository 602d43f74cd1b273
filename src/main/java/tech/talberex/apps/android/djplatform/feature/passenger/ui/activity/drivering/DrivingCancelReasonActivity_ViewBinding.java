/*
 * Looks up the toolbar title, the toolbar and the reason list of DrivingCancelReasonActivity by id
 * and assigns them to its fields, after the base class has bound its own views; unbind reverses
 * this.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class DrivingCancelReasonActivity_ViewBinding<T extends DrivingCancelReasonActivity>
    extends BaseActivity_ViewBinding<T> {
  public DrivingCancelReasonActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if a view id is absent or has the wrong type, and the quoted
    // field name appears in that error.
    target.mTvToolbar =
        finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar =
        finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengerDrivingCancelReasonRv =
        finder.findRequiredViewAsType(source, R.id.passenger_driving_cancel_reason_rv, "field 'mPassengerDrivingCancelReasonRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mPassengerDrivingCancelReasonRv = null;
  }
}
