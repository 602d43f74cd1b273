/*
 * Wires the views of OrderFinishActivity's layout into its @BindView fields and later releases
 * them. The constructor first lets BaseActivity_ViewBinding bind the base class's views. It then
 * looks up each field by its resource id, checking that the view exists and has the declared type.
 * unbind reverses this: the base unbinding runs first, then every field set here is cleared.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;

public class OrderFinishActivity_ViewBinding<T extends OrderFinishActivity> extends BaseActivity_ViewBinding<T> {
  public OrderFinishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // class, and the quoted field description is what that error reports. Removing or retyping any
    // of these views in the layout therefore fails at the ButterKnife.bind call in onCreate.
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengersTaxiAvatarPaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_avatar_pay_success, "field 'mPassengersTaxiAvatarPaySuccess'", CircleImageView.class);
    target.mPassengersTaxiNamePaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_name_pay_success, "field 'mPassengersTaxiNamePaySuccess'", AppCompatTextView.class);
    target.mPassengersTaxiSexPaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_sex_pay_success, "field 'mPassengersTaxiSexPaySuccess'", AppCompatTextView.class);
    target.mPassengersTaxiLicensePlatePaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_license_plate_pay_success, "field 'mPassengersTaxiLicensePlatePaySuccess'", AppCompatTextView.class);
    target.mPassengersTaxiBrandsPaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_brands_pay_success, "field 'mPassengersTaxiBrandsPaySuccess'", AppCompatTextView.class);
    target.mPassengersTaxiPhonePaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_taxi_phone_pay_success, "field 'mPassengersTaxiPhonePaySuccess'", ImageView.class);
    target.mPassengerRlContainerHead = finder.findRequiredViewAsType(source, R.id.passenger_rl_container_head, "field 'mPassengerRlContainerHead'", RelativeLayout.class);
    target.mPassengersPaySuccess = finder.findRequiredViewAsType(source, R.id.passengers_pay_success, "field 'mPassengersPaySuccess'", BgLTextView.class);
    target.mPassengerAppTvMoney = finder.findRequiredViewAsType(source, R.id.passenger_app_tv_money, "field 'mPassengerAppTvMoney'", AppCompatTextView.class);
    target.mPassengersPaySuccessComment = finder.findRequiredViewAsType(source, R.id.passengers_pay_success_comment, "field 'mPassengersPaySuccessComment'", BgLTextView.class);
    target.mPassengersRatingBar = finder.findRequiredViewAsType(source, R.id.passengers_rating_bar, "field 'mPassengersRatingBar'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared
    // through that reference whatever the base unbinding does to this.target.
    T target = (T) this.target;
    super.unbind();

    // Nulling each field drops the activity's references to its views so they can be released with
    // the layout; the activity must not use these fields after unbind.
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mPassengersTaxiAvatarPaySuccess = null;
    target.mPassengersTaxiNamePaySuccess = null;
    target.mPassengersTaxiSexPaySuccess = null;
    target.mPassengersTaxiLicensePlatePaySuccess = null;
    target.mPassengersTaxiBrandsPaySuccess = null;
    target.mPassengersTaxiPhonePaySuccess = null;
    target.mPassengerRlContainerHead = null;
    target.mPassengersPaySuccess = null;
    target.mPassengerAppTvMoney = null;
    target.mPassengersPaySuccessComment = null;
    target.mPassengersRatingBar = null;
  }
}
