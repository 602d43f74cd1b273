/*
 * Looks up every view of a DrivingPublishActivity layout by resource id, stores each into the
 * activity's fields, and wires four clickable views to the activity's onClick. The constructor
 * does all binding at once and keeps the target plus the four clicked views. unbind() reverses
 * this, nulling every field and detaching the listeners, and it may run only once per binding. A
 * required id missing from the source, or a view of the wrong type, makes the lookup throw during
 * construction, so the layout and these field types must stay in step.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.CustomChronometer;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

/**
 * Generic over subclasses so a subclass of the activity can reuse the same binding; target is
 * protected and also serves as the "still bound" flag that unbind() checks.
 */
public class DrivingPublishActivity_ViewBinding<T extends DrivingPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can clear the click listener set on it; the other three ClickView fields
   * serve the same purpose.
   */
  private View passengerTvToolbarMenuClickView;

  private View drivingSbPayClickView;

  private View passengerLocationClickView;

  private View passengersTaxiPhoneClickView;

  /**
   * Each lookup passes a description string that ButterKnife puts into its error when the id is
   * absent, e.g. "field 'mDrivingPublishTab'".
   */
  public DrivingPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDrivingPublishMapView = finder.findRequiredViewAsType(source, R.id.driving_publish_map_view, "field 'mDrivingPublishMapView'", MapView.class);
    target.mDrivingPublishTab = finder.findRequiredViewAsType(source, R.id.driving_publish_tab, "field 'mDrivingPublishTab'", TabLayout.class);
    target.mDrivingPublishViewpager = finder.findRequiredViewAsType(source, R.id.driving_publish_viewpager, "field 'mDrivingPublishViewpager'", ViewPager.class);
    target.mPassengersCenterLabel = finder.findRequiredViewAsType(source, R.id.passengers_center_label, "field 'mPassengersCenterLabel'", ImageView.class);
    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.mPassengerDivider = finder.findRequiredView(source, R.id.passenger_divider, "field 'mPassengerDivider'");
    target.mPassengersTaxiAvatar = finder.findRequiredViewAsType(source, R.id.passengers_taxi_avatar, "field 'mPassengersTaxiAvatar'", CircleImageView.class);
    target.mPassengersTaxiName = finder.findRequiredViewAsType(source, R.id.passengers_taxi_name, "field 'mPassengersTaxiName'", TextView.class);
    target.mPassengersTaxiSex = finder.findRequiredViewAsType(source, R.id.passengers_taxi_sex, "field 'mPassengersTaxiSex'", TextView.class);
    target.mPassengersTaxiLicensePlate = finder.findRequiredViewAsType(source, R.id.passengers_taxi_license_plate, "field 'mPassengersTaxiLicensePlate'", TextView.class);
    target.mPassengersTaxiBrands = finder.findRequiredViewAsType(source, R.id.passengers_taxi_brands, "field 'mPassengersTaxiBrands'", TextView.class);
    // For views that are both a field and a click target, the raw View is fetched once, then cast
    // for the field, and the same instance gets the listener, so both refer to one view.
    View view = finder.findRequiredView(source, R.id.passengers_taxi_phone, "field 'mPassengersTaxiPhone' and method 'onClick'");
    target.mPassengersTaxiPhone = finder.castView(view, R.id.passengers_taxi_phone, "field 'mPassengersTaxiPhone'", ImageView.class);
    passengersTaxiPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengersTaxiStart = finder.findRequiredViewAsType(source, R.id.passengers_taxi_start, "field 'mPassengersTaxiStart'", UnderlineTextView.class);
    target.mPassengersTaxiEnd = finder.findRequiredViewAsType(source, R.id.passengers_taxi_end, "field 'mPassengersTaxiEnd'", UnderlineTextView.class);
    target.mPassengersTaxiStatus = finder.findRequiredViewAsType(source, R.id.passengers_taxi_status, "field 'mPassengersTaxiStatus'", TextView.class);
    target.mPassengerTvToolbar = finder.findRequiredViewAsType(source, R.id.passenger_tv_toolbar, "field 'mPassengerTvToolbar'", TextView.class);
    view = finder.findRequiredView(source, R.id.passenger_tv_toolbar_menu, "field 'mPassengerTvToolbarMenu' and method 'onClick'");
    target.mPassengerTvToolbarMenu = finder.castView(view, R.id.passenger_tv_toolbar_menu, "field 'mPassengerTvToolbarMenu'", TextView.class);
    passengerTvToolbarMenuClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // previous one, so a fast double tap reaches onClick once; all four listeners forward to the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengerToolbar = finder.findRequiredViewAsType(source, R.id.passenger_toolbar, "field 'mPassengerToolbar'", Toolbar.class);
    target.mPassengersTaxiTopContainer = finder.findRequiredViewAsType(source, R.id.passengers_taxi_top_container, "field 'mPassengersTaxiTopContainer'", LinearLayout.class);
    target.mPassengerTaxiTime = finder.findRequiredViewAsType(source, R.id.passenger_taxi_time, "field 'mPassengerTaxiTime'", UnderlineTextView.class);
    target.mDrivingPrompt = finder.findRequiredViewAsType(source, R.id.driving_prompt, "field 'mDrivingPrompt'", TextView.class);
    view = finder.findRequiredView(source, R.id.driving_sb_pay, "field 'mDrivingSbPay' and method 'onClick'");
    target.mDrivingSbPay = finder.castView(view, R.id.driving_sb_pay, "field 'mDrivingSbPay'", SupportButton.class);
    drivingSbPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDrivingContainer = finder.findRequiredViewAsType(source, R.id.driving_container, "field 'mDrivingContainer'", LinearLayout.class);
    target.mCustomTimer = finder.findRequiredViewAsType(source, R.id.custom_timer, "field 'mCustomTimer'", CustomChronometer.class);
    // This view only gets a click listener and no activity field, so its description names just
    // the method.
    view = finder.findRequiredView(source, R.id.passenger_location, "method 'onClick'");
    passengerLocationClickView = view;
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
    // A second unbind() on the same instance throws here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrivingPublishMapView = null;
    target.mDrivingPublishTab = null;
    target.mDrivingPublishViewpager = null;
    target.mPassengersCenterLabel = null;
    target.mContainer = null;
    target.mPassengerDivider = null;
    target.mPassengersTaxiAvatar = null;
    target.mPassengersTaxiName = null;
    target.mPassengersTaxiSex = null;
    target.mPassengersTaxiLicensePlate = null;
    target.mPassengersTaxiBrands = null;
    target.mPassengersTaxiPhone = null;
    target.mPassengersTaxiStart = null;
    target.mPassengersTaxiEnd = null;
    target.mPassengersTaxiStatus = null;
    target.mPassengerTvToolbar = null;
    target.mPassengerTvToolbarMenu = null;
    target.mPassengerToolbar = null;
    target.mPassengersTaxiTopContainer = null;
    target.mPassengerTaxiTime = null;
    target.mDrivingPrompt = null;
    target.mDrivingSbPay = null;
    target.mDrivingContainer = null;
    target.mCustomTimer = null;

    // Detaching the listeners stops later clicks from calling onClick on an activity whose view
    // fields are now null.
    passengerTvToolbarMenuClickView.setOnClickListener(null);
    passengerTvToolbarMenuClickView = null;
    drivingSbPayClickView.setOnClickListener(null);
    drivingSbPayClickView = null;
    passengerLocationClickView.setOnClickListener(null);
    passengerLocationClickView = null;
    passengersTaxiPhoneClickView.setOnClickListener(null);
    passengersTaxiPhoneClickView = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
