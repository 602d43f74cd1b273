/*
 * Connects CityTaxiActivity's view fields to its inflated layout and later undoes that. The
 * constructor looks up 31 views in source by id and stores each in the matching field of target.
 * Ten of them also get a debounced click listener that calls target.onClick with the clicked view,
 * and those ten views are kept in this object's own fields. unbind reverses this: it nulls the 31
 * fields, detaches the ten listeners, then clears target, so each binding can be unbound only
 * once.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

public class CityTaxiActivity_ViewBinding<T extends CityTaxiActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the end of unbind, which
   * treats null here as a sign of a repeated call.
   */
  protected T target;

  /**
   * Each of these ten fields keeps one view that received a click listener, only so that unbind
   * can remove that listener later; nothing else reads them.
   */
  private View view2131690185;

  private View view2131690198;

  private View view2131690199;

  private View view2131689788;

  private View view2131689789;

  private View view2131689790;

  private View view2131690203;

  private View view2131689672;

  private View view2131690195;

  private View view2131689806;

  public CityTaxiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for every clickable view. The view is found untyped first so the
    // same reference can be cast into the field and also given a listener.
    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type. A failure stops binding part way, and fields assigned before it stay set.
    target.mPassengersTaxiAvatar = finder.findRequiredViewAsType(source, R.id.passengers_taxi_avatar, "field 'mPassengersTaxiAvatar'", CircleImageView.class);
    target.mPassengersTaxiName = finder.findRequiredViewAsType(source, R.id.passengers_taxi_name, "field 'mPassengersTaxiName'", TextView.class);
    target.mPassengersTaxiSex = finder.findRequiredViewAsType(source, R.id.passengers_taxi_sex, "field 'mPassengersTaxiSex'", TextView.class);
    target.mPassengersTaxiLicensePlate = finder.findRequiredViewAsType(source, R.id.passengers_taxi_license_plate, "field 'mPassengersTaxiLicensePlate'", TextView.class);
    target.mPassengersTaxiBrands = finder.findRequiredViewAsType(source, R.id.passengers_taxi_brands, "field 'mPassengersTaxiBrands'", TextView.class);
    // The description names both the field and onClick, so a lookup error points at both bindings
    // that depend on this id.
    view = finder.findRequiredView(source, R.id.passengers_taxi_phone, "field 'mPassengersTaxiPhone' and method 'onClick'");
    target.mPassengersTaxiPhone = finder.castView(view, R.id.passengers_taxi_phone, "field 'mPassengersTaxiPhone'", ImageView.class);
    view2131690185 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every listener
    // in this constructor forwards to the same target.onClick, so the activity must tell the
    // sources apart from the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The passengers_taxi_start and passengers_taxi_end views get no listener, unlike
    // ultv_city_taxi_start and ultv_city_taxi_end, which are bound next.
    target.mPassengersTaxiStart = finder.findRequiredViewAsType(source, R.id.passengers_taxi_start, "field 'mPassengersTaxiStart'", UnderlineTextView.class);
    target.mPassengersTaxiEnd = finder.findRequiredViewAsType(source, R.id.passengers_taxi_end, "field 'mPassengersTaxiEnd'", UnderlineTextView.class);
    target.mPassengersTaxiStatus = finder.findRequiredViewAsType(source, R.id.passengers_taxi_status, "field 'mPassengersTaxiStatus'", TextView.class);
    target.mPassengersTaxiTopContainer = finder.findRequiredViewAsType(source, R.id.passengers_taxi_top_container, "field 'mPassengersTaxiTopContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ultv_city_taxi_start, "field 'mUltvCityTaxiStart' and method 'onClick'");
    target.mUltvCityTaxiStart = finder.castView(view, R.id.ultv_city_taxi_start, "field 'mUltvCityTaxiStart'", UnderlineTextView.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ultv_city_taxi_end, "field 'mUltvCityTaxiEnd' and method 'onClick'");
    target.mUltvCityTaxiEnd = finder.castView(view, R.id.ultv_city_taxi_end, "field 'mUltvCityTaxiEnd'", UnderlineTextView.class);
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the three choice buttons is bound and wired separately. The RadioGroup at
    // rg_city_taxi is looked up below with no listener, so these choices reach the activity only
    // through onClick.
    view = finder.findRequiredView(source, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA' and method 'onClick'");
    target.mAcrbChooseCarA = finder.castView(view, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA'", AppCompatRadioButton.class);
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB' and method 'onClick'");
    target.mAcrbChooseCarB = finder.castView(view, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB'", AppCompatRadioButton.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC' and method 'onClick'");
    target.mAcrbChooseCarC = finder.castView(view, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC'", AppCompatRadioButton.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgCityTaxi = finder.findRequiredViewAsType(source, R.id.rg_city_taxi, "field 'mRgCityTaxi'", RadioGroup.class);
    // Bound with plain findRequiredView, so the field gets an untyped View and no cast check is
    // made. The same applies to passenger_divider below.
    target.mVCityTaxiLine = finder.findRequiredView(source, R.id.v_city_taxi_line, "field 'mVCityTaxiLine'");
    target.mActvPassengersPoints = finder.findRequiredViewAsType(source, R.id.actv_passengers_points, "field 'mActvPassengersPoints'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.actv_passengers_rule, "field 'mActvPassengersRule' and method 'onClick'");
    target.mActvPassengersRule = finder.castView(view, R.id.actv_passengers_rule, "field 'mActvPassengersRule'", AppCompatTextView.class);
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", SupportButton.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCityTaxiContainer = finder.findRequiredViewAsType(source, R.id.rl_city_taxi_container, "field 'mRlCityTaxiContainer'", RelativeLayout.class);
    target.mPassengersCenterLabel = finder.findRequiredViewAsType(source, R.id.passengers_center_label, "field 'mPassengersCenterLabel'", ImageView.class);
    target.mPassengersTaxiFrameContainer = finder.findRequiredViewAsType(source, R.id.passengers_taxi_frame_container, "field 'mPassengersTaxiFrameContainer'", FrameLayout.class);
    // The MapView is bound like any other view. Nothing here calls its lifecycle methods.
    target.mMvCityTaxiMap = finder.findRequiredViewAsType(source, R.id.mv_city_taxi_map, "field 'mMvCityTaxiMap'", MapView.class);
    target.mPassengerTvToolbar = finder.findRequiredViewAsType(source, R.id.passenger_tv_toolbar, "field 'mPassengerTvToolbar'", TextView.class);
    target.mPassengerToolbar = finder.findRequiredViewAsType(source, R.id.passenger_toolbar, "field 'mPassengerToolbar'", Toolbar.class);
    target.mPassengerAppBarLayout = finder.findRequiredViewAsType(source, R.id.passenger_appBarLayout, "field 'mPassengerAppBarLayout'", AppBarLayout.class);
    target.mPassengerDivider = finder.findRequiredView(source, R.id.passenger_divider, "field 'mPassengerDivider'");
    view = finder.findRequiredView(source, R.id.passenger_tv_toolbar_menu, "field 'mPassengerTvToolbarMenu' and method 'onClick'");
    target.mPassengerTvToolbarMenu = finder.castView(view, R.id.passenger_tv_toolbar_menu, "field 'mPassengerTvToolbarMenu'", TextView.class);
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUiViewCustomTimer = finder.findRequiredViewAsType(source, R.id.ui_view_custom_timer, "field 'mUiViewCustomTimer'", CustomChronometer.class);
    // The field name mLocationLogo differs from the id passenger_location. Error messages use the
    // field name.
    view = finder.findRequiredView(source, R.id.passenger_location, "field 'mLocationLogo' and method 'onClick'");
    target.mLocationLogo = finder.castView(view, R.id.passenger_location, "field 'mLocationLogo'", ImageView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run at most once. The first call clears target, and a second call finds it null and throws
   * before changing anything.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 31 view fields, after which the activity holds none of these views. Any code that
    // touches them after unbind sees null.
    target.mPassengersTaxiAvatar = null;
    target.mPassengersTaxiName = null;
    target.mPassengersTaxiSex = null;
    target.mPassengersTaxiLicensePlate = null;
    target.mPassengersTaxiBrands = null;
    target.mPassengersTaxiPhone = null;
    target.mPassengersTaxiStart = null;
    target.mPassengersTaxiEnd = null;
    target.mPassengersTaxiStatus = null;
    target.mPassengersTaxiTopContainer = null;
    target.mUltvCityTaxiStart = null;
    target.mUltvCityTaxiEnd = null;
    target.mAcrbChooseCarA = null;
    target.mAcrbChooseCarB = null;
    target.mAcrbChooseCarC = null;
    target.mRgCityTaxi = null;
    target.mVCityTaxiLine = null;
    target.mActvPassengersPoints = null;
    target.mActvPassengersRule = null;
    target.mBtnSubmit = null;
    target.mRlCityTaxiContainer = null;
    target.mPassengersCenterLabel = null;
    target.mPassengersTaxiFrameContainer = null;
    target.mMvCityTaxiMap = null;
    target.mPassengerTvToolbar = null;
    target.mPassengerToolbar = null;
    target.mPassengerAppBarLayout = null;
    target.mPassengerDivider = null;
    target.mPassengerTvToolbarMenu = null;
    target.mUiViewCustomTimer = null;
    target.mLocationLogo = null;

    // Each listener is removed before its view reference is dropped. The listeners capture target,
    // so a view that outlives this binding would otherwise still call target.onClick.
    view2131690185.setOnClickListener(null);
    view2131690185 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;

    // Cleared last, which arms the null check at the top of unbind for any later call.
    this.target = null;
  }
}
