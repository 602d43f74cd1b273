/*
 * Assigns the required list view to mDriverRideOrderPublish and clears it on unbind. With no click
 * listeners here, unbind only nulls that field after the base unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckMyPublishActivity_ViewBinding<T extends TruckMyPublishActivity> extends BaseActivity_ViewBinding<T> {
  public TruckMyPublishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mDriverRideOrderPublish = finder.findRequiredViewAsType(source, R.id.driver_ride_order_publish, "field 'mDriverRideOrderPublish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mDriverRideOrderPublish = null;
  }
}
