/*
 * Finds the toolbar title, the toolbar and the order list of DrivingLongOrderPublishActivity by id
 * and stores them in its fields once the base binding has run. unbind first releases the base
 * bindings, then nulls these three fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class DrivingLongOrderPublishActivity_ViewBinding<T extends DrivingLongOrderPublishActivity>
    extends BaseActivity_ViewBinding<T> {
  public DrivingLongOrderPublishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvToolbar =
        finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar =
        finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrivingLongOrderPublish =
        finder.findRequiredViewAsType(source, R.id.driving_long_order_publish, "field 'mDrivingLongOrderPublish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind so these fields can still be cleared
    // after the base unbinding completes.
    T target = this.target;

    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mDrivingLongOrderPublish = null;
  }
}
