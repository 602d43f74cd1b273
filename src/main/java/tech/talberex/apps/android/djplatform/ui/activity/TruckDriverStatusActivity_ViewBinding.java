/*
 * Finds every bound field of TruckDriverStatusActivity in the source and casts each to its
 * declared type. It also gives the five clickable links debounced listeners that forward to the
 * activity's onClick. It keeps its own references to those five views so unbind can remove the
 * listeners later. The constructor runs once per bind, after the base class has bound the
 * inherited fields. unbind releases the base fields first, then nulls every field on the activity,
 * then detaches the listeners.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TruckDriverStatusActivity_ViewBinding<T extends TruckDriverStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's listener after the activity's own field has been
   * nulled.
   */
  private View mTruckBrowseDriverPhotoView;

  private View mTruckBrowseDrivingPhotoView;

  private View mTruckReeditView;

  private View mTruckBrowseDrivingPhotoHighInsuranceView;

  private View mTruckBrowseDrivingPhotoCommercialInsuranceView;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public TruckDriverStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, finder, source);

    // Shared holder for each clickable view, because the field, the unbind reference and the
    // listener all need the same View instance.
    View view;
    // A required lookup: a missing id or a wrong view type fails here instead of leaving a null
    // field, and the text names the field in the error.
    target.mTruckStatus = finder.findRequiredViewAsType(source, R.id.truck_status, "field 'mTruckStatus'", TextView.class);
    target.mGetTruckRealName = finder.findRequiredViewAsType(source, R.id.get_truck_real_name, "field 'mGetTruckRealName'", TextView.class);
    target.mGetTruckIdNumber = finder.findRequiredViewAsType(source, R.id.get_truck_id_number, "field 'mGetTruckIdNumber'", TextView.class);
    target.mGetTruckPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_truck_phone_number, "field 'mGetTruckPhoneNumber'", TextView.class);
    target.mGetTruckCarType = finder.findRequiredViewAsType(source, R.id.get_truck_car_type, "field 'mGetTruckCarType'", TextView.class);
    // Looked up first as a plain View so the same instance can be cast for the field, kept for
    // unbind and given a listener; the error text names both the field and onClick.
    view = finder.findRequiredView(source, R.id.truck_browse_driver_photo, "field 'mTruckBrowseDriverPhoto' and method 'onClick'");
    target.mTruckBrowseDriverPhoto = finder.castView(view, R.id.truck_browse_driver_photo, "field 'mTruckBrowseDriverPhoto'", TextView.class);
    mTruckBrowseDriverPhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.truck_browse_driving_photo, "field 'mTruckBrowseDrivingPhoto' and method 'onClick'");
    target.mTruckBrowseDrivingPhoto = finder.castView(view, R.id.truck_browse_driving_photo, "field 'mTruckBrowseDrivingPhoto'", TextView.class);
    mTruckBrowseDrivingPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener is attached whatever the link's visibility is; showStatus decides when the link
    // is shown.
    view = finder.findRequiredView(source, R.id.truck_re_edit, "field 'mTruckReedit' and method 'onClick'");
    target.mTruckReedit = finder.castView(view, R.id.truck_re_edit, "field 'mTruckReedit'", TextView.class);
    mTruckReeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, matching the field's declared type.
    target.mLineA = finder.findRequiredView(source, R.id.line_a, "field 'mLineA'");
    target.mTruckRealName = finder.findRequiredViewAsType(source, R.id.truck_real_name, "field 'mTruckRealName'", TextView.class);
    target.mLinearA = finder.findRequiredViewAsType(source, R.id.linear_a, "field 'mLinearA'", LinearLayout.class);
    target.mTruckIdNumber = finder.findRequiredViewAsType(source, R.id.truck_id_number, "field 'mTruckIdNumber'", TextView.class);
    target.mLinearB = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
    target.mTruckPhoneNumber = finder.findRequiredViewAsType(source, R.id.truck_phone_number, "field 'mTruckPhoneNumber'", TextView.class);
    target.mLinearC = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
    target.mTruckPhoneNumberCarNumber = finder.findRequiredViewAsType(source, R.id.truck_phone_number_car_number, "field 'mTruckPhoneNumberCarNumber'", TextView.class);
    target.mGetTruckPhoneNumberCarNumber = finder.findRequiredViewAsType(source, R.id.get_truck_phone_number_car_number, "field 'mGetTruckPhoneNumberCarNumber'", TextView.class);
    target.mLinearCAddCarNumber = finder.findRequiredViewAsType(source, R.id.linear_c_add_car_number, "field 'mLinearCAddCarNumber'", LinearLayout.class);
    target.mTruckCarType = finder.findRequiredViewAsType(source, R.id.truck_car_type, "field 'mTruckCarType'", TextView.class);
    target.mLinearCc = finder.findRequiredViewAsType(source, R.id.linear_cc, "field 'mLinearCc'", LinearLayout.class);
    target.mTruckCarTypeAddCity = finder.findRequiredViewAsType(source, R.id.truck_car_type_add_city, "field 'mTruckCarTypeAddCity'", TextView.class);
    target.mGetTruckCarTypeAddCity = finder.findRequiredViewAsType(source, R.id.get_truck_car_type_add_city, "field 'mGetTruckCarTypeAddCity'", TextView.class);
    target.mLinearCcAddCity = finder.findRequiredViewAsType(source, R.id.linear_cc_add_city, "field 'mLinearCcAddCity'", LinearLayout.class);
    target.mTruckDriverPhoto = finder.findRequiredViewAsType(source, R.id.truck_driver_photo, "field 'mTruckDriverPhoto'", TextView.class);
    target.mLinearE = finder.findRequiredViewAsType(source, R.id.linear_e, "field 'mLinearE'", LinearLayout.class);
    target.mTruckDrivingPhoto = finder.findRequiredViewAsType(source, R.id.truck_driving_photo, "field 'mTruckDrivingPhoto'", TextView.class);
    target.mLinearF = finder.findRequiredViewAsType(source, R.id.linear_f, "field 'mLinearF'", LinearLayout.class);
    target.mTruckDrivingPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.truck_driving_photo_high_insurance, "field 'mTruckDrivingPhotoHighInsurance'", TextView.class);
    // Same lookup, cast, keep and listen sequence as the other clickable links.
    view = finder.findRequiredView(source, R.id.truck_browse_driving_photo_high_insurance, "field 'mTruckBrowseDrivingPhotoHighInsurance' and method 'onClick'");
    target.mTruckBrowseDrivingPhotoHighInsurance = finder.castView(view, R.id.truck_browse_driving_photo_high_insurance, "field 'mTruckBrowseDrivingPhotoHighInsurance'", TextView.class);
    mTruckBrowseDrivingPhotoHighInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearFHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_high_insurance, "field 'mLinearFHighInsurance'", LinearLayout.class);
    target.mTruckDrivingPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.truck_driving_photo_commercial_insurance, "field 'mTruckDrivingPhotoCommercialInsurance'", TextView.class);
    view = finder.findRequiredView(source, R.id.truck_browse_driving_photo_commercial_insurance, "field 'mTruckBrowseDrivingPhotoCommercialInsurance' and method 'onClick'");
    target.mTruckBrowseDrivingPhotoCommercialInsurance = finder.castView(view, R.id.truck_browse_driving_photo_commercial_insurance, "field 'mTruckBrowseDrivingPhotoCommercialInsurance'", TextView.class);
    mTruckBrowseDrivingPhotoCommercialInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearFCommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_commercial_insurance, "field 'mLinearFCommercialInsurance'", LinearLayout.class);
    // The last lookup; construction only completes if every required id above exists in the
    // layout.
    target.mIncludeTruckDriverDetail = finder.findRequiredViewAsType(source, R.id.include_truck_driver_detail, "field 'mIncludeTruckDriverDetail'", RelativeLayout.class);
  }

  /**
   * Meant to run once per binding, because the listener holders it uses are nulled at the end.
   */
  @Override
  public void unbind() {
    // Copies target into a local before super.unbind, so the activity can still be reached for the
    // clearing below.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mTruckStatus = null;
    target.mGetTruckRealName = null;
    target.mGetTruckIdNumber = null;
    target.mGetTruckPhoneNumber = null;
    target.mGetTruckCarType = null;
    target.mTruckBrowseDriverPhoto = null;
    target.mTruckBrowseDrivingPhoto = null;
    target.mTruckReedit = null;
    target.mLineA = null;
    target.mTruckRealName = null;
    target.mLinearA = null;
    target.mTruckIdNumber = null;
    target.mLinearB = null;
    target.mTruckPhoneNumber = null;
    target.mLinearC = null;
    target.mTruckPhoneNumberCarNumber = null;
    target.mGetTruckPhoneNumberCarNumber = null;
    target.mLinearCAddCarNumber = null;
    target.mTruckCarType = null;
    target.mLinearCc = null;
    target.mTruckCarTypeAddCity = null;
    target.mGetTruckCarTypeAddCity = null;
    target.mLinearCcAddCity = null;
    target.mTruckDriverPhoto = null;
    target.mLinearE = null;
    target.mTruckDrivingPhoto = null;
    target.mLinearF = null;
    target.mTruckDrivingPhotoHighInsurance = null;
    target.mTruckBrowseDrivingPhotoHighInsurance = null;
    target.mLinearFHighInsurance = null;
    target.mTruckDrivingPhotoCommercialInsurance = null;
    target.mTruckBrowseDrivingPhotoCommercialInsurance = null;
    target.mLinearFCommercialInsurance = null;
    target.mIncludeTruckDriverDetail = null;

    // Removes the listeners so the views no longer hold the anonymous listeners that capture the
    // activity.
    mTruckBrowseDriverPhotoView.setOnClickListener(null);
    mTruckBrowseDriverPhotoView = null;
    mTruckBrowseDrivingPhotoView.setOnClickListener(null);
    mTruckBrowseDrivingPhotoView = null;
    mTruckReeditView.setOnClickListener(null);
    mTruckReeditView = null;
    mTruckBrowseDrivingPhotoHighInsuranceView.setOnClickListener(null);
    mTruckBrowseDrivingPhotoHighInsuranceView = null;
    mTruckBrowseDrivingPhotoCommercialInsuranceView.setOnClickListener(null);
    mTruckBrowseDrivingPhotoCommercialInsuranceView = null;
  }
}
