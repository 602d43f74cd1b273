/*
 * Finds each view of the truck payment screen in the source through the Finder and stores it in
 * the target activity's fields, after the base binding has run its own lookups. Two of these
 * views, the phone image and the confirm button, also get debounced click listeners that forward
 * to target.onClick. Those two views are kept in fields here so that unbind can detach the
 * listeners. unbind lets the base class clean up first, then nulls every field this class set on
 * the target and removes both listeners.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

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
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class TruckPaymentActivity_ViewBinding<T extends TruckPaymentActivity> extends
    BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set in the constructor; the target's
   * mTruckPhonePay field holds the same view cast to ImageView.
   */
  private View truckPhonePayView;
  private View truckSurePayView;

  public TruckPaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding runs first, so whatever it binds exists before any of the truck views below
    // are resolved.
    super(target, finder, source);

    // Each required lookup throws when the id is absent from the source or the view is not of the
    // given class, and the quoted description names the field in that error.
    target.mTvToolbar =
        finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar =
        finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTruckAvatarPay = finder.findRequiredViewAsType(source, R.id.truck_avatar_pay,
        "field 'mTruckAvatarPay'", CircleImageView.class);
    target.mTruckNamePay =
        finder.findRequiredViewAsType(source, R.id.truck_name_pay, "field 'mTruckNamePay'", TextView.class);
    target.mTruckSexPay =
        finder.findRequiredViewAsType(source, R.id.truck_sex_pay, "field 'mTruckSexPay'", TextView.class);
    target.mTruckLicensePlatePay = finder.findRequiredViewAsType(source,
        R.id.truck_license_plate_pay, "field 'mTruckLicensePlatePay'", TextView.class);
    target.mTruckBrandsPay = finder.findRequiredViewAsType(source, R.id.truck_brands_pay,
        "field 'mTruckBrandsPay'", TextView.class);
    View view;
    // Looked up untyped first because this one view both fills a field and receives a listener;
    // the description names both for the error message.
    view = finder.findRequiredView(source, R.id.truck_phone_pay,
        "field 'mTruckPhonePay' and method 'onClick'");
    target.mTruckPhonePay = finder.castView(view, R.id.truck_phone_pay,
        "field 'mTruckPhonePay'", ImageView.class);
    truckPhonePayView = view;
    // Debouncing suppresses rapid repeat taps so onClick runs once per burst; onClick receives the
    // clicked view, so it must tell the phone image and the confirm button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTruckStartPay = finder.findRequiredViewAsType(source, R.id.truck_start_pay,
        "field 'mTruckStartPay'", UnderlineTextView.class);
    target.mTruckEndPay = finder.findRequiredViewAsType(source, R.id.truck_end_pay,
        "field 'mTruckEndPay'", UnderlineTextView.class);
    target.mTruckPayDetail = finder.findRequiredViewAsType(source, R.id.truck_pay_detail,
        "field 'mTruckPayDetail'", BgLTextView.class);
    target.mTruckLlContainer = finder.findRequiredViewAsType(source, R.id.truck_ll_container,
        "field 'mTruckLlContainer'", LinearLayout.class);
    target.mTruckDetailRv = finder.findRequiredViewAsType(source, R.id.truck_detail_rv,
        "field 'mTruckDetailRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.truck_sure_pay,
        "field 'mTruckSurePay' and method 'onClick'");
    target.mTruckSurePay = finder.castView(view, R.id.truck_sure_pay,
        "field 'mTruckSurePay'", SupportButton.class);
    // Held, like truckPhonePayView, only so unbind can clear this listener.
    truckSurePayView = view;
    // The confirm button forwards to the same onClick handler as the phone image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTruckBottomSheetTitle = finder.findRequiredViewAsType(source, R.id.truck_bottom_sheet_title,
        "field 'mTruckBottomSheetTitle'", UnderlineTextView.class);
    target.mTruckBottomSheetList = finder.findRequiredViewAsType(source, R.id.truck_bottom_sheet_list,
        "field 'mTruckBottomSheetList'", RecyclerView.class);
    target.mTruckBottomSheetContainer = finder.findRequiredViewAsType(source, R.id.truck_bottom_sheet_container,
        "field 'mTruckBottomSheetContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the clearing below keeps the activity even after super.unbind has
    // handled the inherited target field.
    T target = this.target;

    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mTruckAvatarPay = null;
    target.mTruckNamePay = null;
    target.mTruckSexPay = null;
    target.mTruckLicensePlatePay = null;
    target.mTruckBrandsPay = null;
    target.mTruckPhonePay = null;
    target.mTruckStartPay = null;
    target.mTruckEndPay = null;
    target.mTruckPayDetail = null;
    target.mTruckLlContainer = null;
    target.mTruckDetailRv = null;
    target.mTruckSurePay = null;
    target.mTruckBottomSheetTitle = null;
    target.mTruckBottomSheetList = null;
    target.mTruckBottomSheetContainer = null;

    // Detaching the listeners drops the anonymous classes' references to the activity; the views
    // themselves are released afterwards.
    truckPhonePayView.setOnClickListener(null);
    truckPhonePayView = null;
    truckSurePayView.setOnClickListener(null);
    truckSurePayView = null;
  }
}
