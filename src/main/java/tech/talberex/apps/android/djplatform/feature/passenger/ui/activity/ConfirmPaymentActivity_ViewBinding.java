/*
 * Binds ConfirmPaymentActivity's view fields on top of whatever BaseActivity_ViewBinding binds.
 * The constructor runs the superclass binding first, then looks up 16 views by id into target's
 * fields. Two of them, the passengers_taxi_phone_pay image and the passenger_btn_sure_pay button,
 * get debounced click listeners that forward to target.onClick. unbind runs the superclass unbind,
 * then nulls the 16 fields and detaches both listeners.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class ConfirmPaymentActivity_ViewBinding<T extends ConfirmPaymentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These two fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131689656;

  private View view2131689874;

  public ConfirmPaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Runs the superclass lookups before any of this class's lookups.
    super(target, finder, source);

    View view;
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengersTaxiAvatarPay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_avatar_pay, "field 'mPassengersTaxiAvatarPay'", CircleImageView.class);
    target.mPassengersTaxiNamePay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_name_pay, "field 'mPassengersTaxiNamePay'", TextView.class);
    target.mPassengersTaxiSexPay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_sex_pay, "field 'mPassengersTaxiSexPay'", TextView.class);
    target.mPassengersTaxiLicensePlatePay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_license_plate_pay, "field 'mPassengersTaxiLicensePlatePay'", TextView.class);
    target.mPassengersTaxiBrandsPay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_brands_pay, "field 'mPassengersTaxiBrandsPay'", TextView.class);
    view = finder.findRequiredView(source, R.id.passengers_taxi_phone_pay, "field 'mPassengersTaxiPhonePay' and method 'onClick'");
    target.mPassengersTaxiPhonePay = finder.castView(view, R.id.passengers_taxi_phone_pay, "field 'mPassengersTaxiPhonePay'", ImageView.class);
    view2131689656 = view;
    // Both listeners here call the same target.onClick, so the activity tells the phone image and
    // the pay button apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengersTaxiStartPay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_start_pay, "field 'mPassengersTaxiStartPay'", UnderlineTextView.class);
    target.mPassengersTaxiEndPay = finder.findRequiredViewAsType(source, R.id.passengers_taxi_end_pay, "field 'mPassengersTaxiEndPay'", UnderlineTextView.class);
    target.mPassengerLlContainer = finder.findRequiredViewAsType(source, R.id.passenger_ll_container, "field 'mPassengerLlContainer'", LinearLayout.class);
    // Both RecyclerViews are only looked up here. No adapter or layout manager is set.
    target.mPassengerPayDetailRv = finder.findRequiredViewAsType(source, R.id.passenger_pay_detail_rv, "field 'mPassengerPayDetailRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.passenger_btn_sure_pay, "field 'mPassengerBtnSurePay' and method 'onClick'");
    target.mPassengerBtnSurePay = finder.castView(view, R.id.passenger_btn_sure_pay, "field 'mPassengerBtnSurePay'", SupportButton.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengerBottomSheetTitle = finder.findRequiredViewAsType(source, R.id.passenger_bottom_sheet_title, "field 'mPassengerBottomSheetTitle'", UnderlineTextView.class);
    target.mPassengerBottomSheetList = finder.findRequiredViewAsType(source, R.id.passenger_bottom_sheet_list, "field 'mPassengerBottomSheetList'", RecyclerView.class);
    target.mPassengerBottomSheetContainer = finder.findRequiredViewAsType(source, R.id.passenger_bottom_sheet_container, "field 'mPassengerBottomSheetContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, and the clearing below goes through
    // that local, so it does not depend on what the superclass leaves in this.target.
    T target = this.target;
    super.unbind();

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
    target.mPassengerLlContainer = null;
    target.mPassengerPayDetailRv = null;
    target.mPassengerBtnSurePay = null;
    target.mPassengerBottomSheetTitle = null;
    target.mPassengerBottomSheetList = null;
    target.mPassengerBottomSheetContainer = null;

    // Listeners are detached before the references are dropped, because they capture target and
    // would otherwise keep calling it.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
