/*
 * Attaches the long-ride order detail screen's views to the activity's fields, and routes taps on
 * the pay button and the passenger-location view to the activity's onClick. Each view is looked up
 * by resource id in source and must exist with the expected type. The two clickable views are also
 * kept in this binding's own fields, because unbind needs them to remove the listeners after the
 * activity's fields are nulled. unbind therefore depends on the constructor having completed.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class LongRideOrderDetailActivity_ViewBinding<T extends LongRideOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  public LongRideOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Scratch reference reused for the views that need a listener as well as, or instead of, a
    // field.
    View view;
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLongRidePreAvatar = finder.findRequiredViewAsType(source, R.id.long_ride_pre_avatar, "field 'mLongRidePreAvatar'", CircleImageView.class);
    target.mLongPreName = finder.findRequiredViewAsType(source, R.id.long_pre_name, "field 'mLongPreName'", TextView.class);
    target.mLongPreSex = finder.findRequiredViewAsType(source, R.id.long_pre_sex, "field 'mLongPreSex'", TextView.class);
    target.mTruckPrePlate = finder.findRequiredViewAsType(source, R.id.truck_pre_plate, "field 'mTruckPrePlate'", TextView.class);
    target.mLongPreTime = finder.findRequiredViewAsType(source, R.id.long_pre_time, "field 'mLongPreTime'", UnderlineTextView.class);
    target.mLongPreStart = finder.findRequiredViewAsType(source, R.id.long_pre_start, "field 'mLongPreStart'", UnderlineTextView.class);
    target.mLongPreEnd = finder.findRequiredViewAsType(source, R.id.long_pre_end, "field 'mLongPreEnd'", UnderlineTextView.class);
    target.mLongDriveMapView = finder.findRequiredViewAsType(source, R.id.long_drive_map_view, "field 'mLongDriveMapView'", MapView.class);
    target.mLongDrivePrompt = finder.findRequiredViewAsType(source, R.id.long_drive_prompt, "field 'mLongDrivePrompt'", TextView.class);
    // The pay button is fetched as a plain View so that one instance can be cast for the field,
    // remembered, and given a listener. The description names both the field and the method, so a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.long_drive_sb_pay, "field 'mLongDriveSbPay' and method 'onClick'");
    target.mLongDriveSbPay = finder.castView(view, R.id.long_drive_sb_pay, "field 'mLongDriveSbPay'", SupportButton.class);
    sbPayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on pay calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed on, so the one onClick receives taps from both clickable
        // views.
        target.onClick(p0);
      }
    });
    target.iphone = finder.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", ImageView.class);
    // passenger_location has no field in the activity and only gets a listener, so the reference
    // stored here is the only handle for removing it.
    view = finder.findRequiredView(source, R.id.passenger_location, "method 'onClick'");
    passengerLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mLongRidePreAvatar = null;
    target.mLongPreName = null;
    target.mLongPreSex = null;
    target.mTruckPrePlate = null;
    target.mLongPreTime = null;
    target.mLongPreStart = null;
    target.mLongPreEnd = null;
    target.mLongDriveMapView = null;
    target.mLongDrivePrompt = null;
    target.mLongDriveSbPay = null;
    target.iphone = null;

    // Detaching the listeners stops the views from keeping the activity reachable through target.
    // This relies on the constructor having set both fields, and the fields are nulled right
    // after, so unbind runs once per binding.
    sbPayView.setOnClickListener(null);
    sbPayView = null;
    passengerLocationView.setOnClickListener(null);
    passengerLocationView = null;
  }

  /**
   * These are set in the constructor and cleared in unbind. The location view exists only here,
   * because the activity has no field for it.
   */
  private View sbPayView;
  private View passengerLocationView;
}
