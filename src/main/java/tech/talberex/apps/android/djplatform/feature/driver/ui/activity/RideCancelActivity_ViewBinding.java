/*
 * Assigns RideCancelActivity's reason list, toolbar and toolbar title from views found by id in
 * the source, after the base binding has run. unbind nulls them again after the base unbind. Each
 * lookup is required, so a missing view or a view of the wrong type fails the constructor.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class RideCancelActivity_ViewBinding<T extends RideCancelActivity> extends BaseActivity_ViewBinding<T> {
  public RideCancelActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mDriverRideCancelReasonRv = finder.findRequiredViewAsType(source, R.id.driver_ride_cancel_reason_rv, "field 'mDriverRideCancelReasonRv'", RecyclerView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared
    // through that reference.
    T target = this.target;

    super.unbind();
    target.mDriverRideCancelReasonRv = null;
    target.mToolbar = null;
    target.mTvToolbar = null;
  }
}
