/*
 * Looks up every view the cancel-order detail screen needs by resource id, stores each one in a
 * field of the target activity, and clears those fields again in unbind. The constructor lets the
 * base binding run first and then fills this screen's own fields. unbind keeps a local reference
 * to the target, lets the base class release its part, and then nulls each field so the activity
 * holds no views after teardown. A new field must be assigned in the constructor and nulled in
 * unbind, or it stays bound.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

/**
 * T is bounded by CancelOrderDetailActivity so that this binding can write that activity's view
 * fields directly while the base binding handles the shared ones.
 */
public class CancelOrderDetailActivity_ViewBinding<T extends CancelOrderDetailActivity>
    extends BaseActivity_ViewBinding<T> {

  /**
   * Each lookup passes the source, an id, a text naming the target field and the expected class.
   * Because the lookups are required, a missing or wrongly typed view fails at bind time with that
   * text, instead of leaving a null field to fail later.
   */
  public CancelOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    // Runs first so the base binding's views are in place before this class adds the
    // screen-specific ones.
    super(target, finder, source);

    target.mTvToolbar =
        finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar =
        finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengersTaxiAvatarPay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_avatar_pay,
            "field 'mPassengersTaxiAvatarPay'", CircleImageView.class);
    target.mPassengersTaxiNamePay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_name_pay,
            "field 'mPassengersTaxiNamePay'", TextView.class);
    target.mPassengersTaxiSexPay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_sex_pay,
            "field 'mPassengersTaxiSexPay'", TextView.class);
    target.mPassengersTaxiLicensePlatePay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_license_plate_pay,
            "field 'mPassengersTaxiLicensePlatePay'", TextView.class);
    target.mPassengersTaxiBrandsPay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_brands_pay,
            "field 'mPassengersTaxiBrandsPay'", TextView.class);
    target.mPassengersTaxiPhonePay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_phone_pay,
            "field 'mPassengersTaxiPhonePay'", ImageView.class);
    target.mPassengersTaxiStartPay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_start_pay,
            "field 'mPassengersTaxiStartPay'", UnderlineTextView.class);
    target.mPassengersTaxiEndPay =
        finder.findRequiredViewAsType(source, R.id.passengers_taxi_end_pay,
            "field 'mPassengersTaxiEndPay'", UnderlineTextView.class);
    target.mCancelTime =
        finder.findRequiredViewAsType(source, R.id.cancel_time, "field 'mCancelTime'",
            UnderlineTextView.class);
    target.mCancelTruck =
        finder.findRequiredViewAsType(source, R.id.cancel_truck, "field 'mCancelTruck'",
            UnderlineTextView.class);
    target.mCancelMan =
        finder.findRequiredViewAsType(source, R.id.cancel_man, "field 'mCancelMan'",
            UnderlineTextView.class);
    target.mPassengersPayDetail =
        finder.findRequiredViewAsType(source, R.id.passengers_pay_detail,
            "field 'mPassengersPayDetail'", BgLTextView.class);
    target.mCancelTitle =
        finder.findRequiredViewAsType(source, R.id.cancel_title, "field 'mCancelTitle'",
            TextView.class);
    target.mCancelContent =
        finder.findRequiredViewAsType(source, R.id.cancel_content, "field 'mCancelContent'",
            TextView.class);
    target.mPassengerLlContainer =
        finder.findRequiredViewAsType(source, R.id.passenger_ll_container,
            "field 'mPassengerLlContainer'", LinearLayout.class);
    // The field name and the layout id differ here, so look for the id, not the field name, when
    // tracing this view in the layout.
    target.mHeadHide =
        finder.findRequiredViewAsType(source, R.id.fuck_id, "field 'mHeadHide'",
            RelativeLayout.class);
  }

  /**
   * Must be called once, after the constructor, to release every view this binding set on the
   * activity.
   */
  @Override public void unbind() {
    // A local copy is taken so the target's fields can still be reached once the base unbind has
    // run.
    T target = this.target;
    super.unbind();


    // Nulling the fields drops the activity's references to the view tree, so the views are not
    // kept alive after the screen is torn down.
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mPassengersTaxiAvatarPay = null;
    target.mPassengersTaxiNamePay = null;
    target.mPassengersTaxiSexPay = null;
    target.mPassengersTaxiLicensePlatePay = null;
    target.mPassengersTaxiBrandsPay = null;
    target.mPassengersTaxiPhonePay = null;
    target.mPassengersTaxiStartPay = null;
    target.mPassengersTaxiEndPay = null;
    target.mCancelTime = null;
    target.mCancelTruck = null;
    target.mCancelMan = null;
    target.mPassengersPayDetail = null;
    target.mCancelTitle = null;
    target.mCancelContent = null;
    target.mPassengerLlContainer = null;
    target.mHeadHide = null;
  }
}
