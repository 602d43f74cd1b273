/*
 * Butter Knife binding for PaymentSuccessActivity. After the base binding has run, the constructor
 * looks up each view by id in the source and stores it in the matching field of the target; unbind
 * clears those fields again. It is created through PaymentSuccessActivity_ViewBinder when the
 * activity calls ButterKnife.bind. The returned instance is the handle for undoing the binding.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;

// Generated code from Butter Knife. Do not modify!
public class PaymentSuccessActivity_ViewBinding<T extends PaymentSuccessActivity> extends BaseActivity_ViewBinding<T> {
  public PaymentSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    // The base binding runs first, so whatever it handles is bound before the fields below.
    super(target, finder, source);

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view is not of the given class, so every view here must exist in the inflated
    // layout.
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

  @Override public void unbind() {
    // The target is copied before super.unbind so the nulling below still has it even if the base
    // unbind clears this.target.
    T target = this.target;
    super.unbind();

    // Dropping the view references lets the views be garbage-collected while the activity object
    // lives on; reading these fields after unbind gives null.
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
