/*
 * Binds the publish screen's list and toolbar views to the activity's fields by resource id after
 * the base binding has run. unbind clears them again so the activity stops holding the views.
 * ButterKnife.bind in onCreate must run before initView or preSetupToolbar touch these fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideOrderPublishActivity_ViewBinding<T extends LongRideOrderPublishActivity> extends BaseActivity_ViewBinding<T> {
  public LongRideOrderPublishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mLongRideOrderPublish = finder.findRequiredViewAsType(source, R.id.long_ride_order_publish, "field 'mLongRideOrderPublish'", RecyclerView.class);
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the fields can still be nulled even if the base
    // class drops its reference.
    T target = this.target;
    super.unbind();

    target.mLongRideOrderPublish = null;
    target.mTvToolbar = null;
    target.mToolbar = null;
  }
}
