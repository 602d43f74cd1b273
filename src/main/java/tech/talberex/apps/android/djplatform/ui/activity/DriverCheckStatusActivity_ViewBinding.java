/*
 * Binds the six TextViews of the driver check status activity. The constructor runs the base
 * binding, then looks up each view by id in source. A lookup fails if the view is missing or is
 * not a TextView. unbind clears the fields after the base unbind has run.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class DriverCheckStatusActivity_ViewBinding<T extends DriverCheckStatusActivity> extends BaseActivity_ViewBinding<T> {
  public DriverCheckStatusActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mDriverStatus = finder.findRequiredViewAsType(source, R.id.driver_status, "field 'mDriverStatus'", TextView.class);
    target.mGetRealName = finder.findRequiredViewAsType(source, R.id.get_real_name, "field 'mGetRealName'", TextView.class);
    target.mGetPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_phone_number, "field 'mGetPhoneNumber'", TextView.class);
    target.mGetCarNumber = finder.findRequiredViewAsType(source, R.id.get_car_number, "field 'mGetCarNumber'", TextView.class);
    target.mBrowseDriverPhoto = finder.findRequiredViewAsType(source, R.id.browse_driver_photo, "field 'mBrowseDriverPhoto'", TextView.class);
    target.mBrowseDrivingPhoto = finder.findRequiredViewAsType(source, R.id.browse_driving_photo, "field 'mBrowseDrivingPhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so that the fields below are cleared on the same
    // activity the constructor bound.
    T target = this.target;

    super.unbind();

    target.mDriverStatus = null;
    target.mGetRealName = null;
    target.mGetPhoneNumber = null;
    target.mGetCarNumber = null;
    target.mBrowseDriverPhoto = null;
    target.mBrowseDrivingPhoto = null;
  }
}
