/*
 * Connects LongDriverStatusActivity's annotated fields to the views in its layout and sends clicks
 * on the re-edit link and the four browse links to the activity's onClick(View). After the base
 * binding, each view is looked up by id in source through the Finder; required lookups throw,
 * naming the quoted field, when a view is absent or has the wrong type. Each lookup is independent
 * of the others, so their order carries no meaning. The five clickable views are also kept in
 * private fields, which unbind() uses to remove the listeners after it nulls every target field.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class LongDriverStatusActivity_ViewBinding<T extends LongDriverStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References kept only so unbind() can detach the click listeners from these views.
   */
  private View longBrowseDriverPhotoView;

  private View longBrowseDrivingPhotoView;

  private View longReEditView;

  private View longBrowseDriverPhotoHighInsuranceView;

  private View longBrowseDriverPhotoInsuranceView;

  public LongDriverStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // mCarStatus must be a TextView because showStatus sets both its text and its compound
    // drawables.
    target.mCarStatus = finder.findRequiredViewAsType(source, R.id.long_car_status, "field 'mCarStatus'", TextView.class);
    target.mGetLongRealName = finder.findRequiredViewAsType(source, R.id.get_long_real_name, "field 'mGetLongRealName'", TextView.class);
    target.mGetLongIdNumber = finder.findRequiredViewAsType(source, R.id.get_long_id_number, "field 'mGetLongIdNumber'", TextView.class);
    target.mGetLongPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_long_phone_number, "field 'mGetLongPhoneNumber'", TextView.class);
    target.mGetLongCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_long_car_id_number, "field 'mGetLongCarIdNumber'", TextView.class);
    target.mGetLongType = finder.findRequiredViewAsType(source, R.id.get_long_type, "field 'mGetLongType'", TextView.class);
    View view;
    // Fetched untyped once because the same view is needed as a field, as the stored reference for
    // unbind(), and as the owner of the listener.
    view = finder.findRequiredView(source, R.id.long_browse_driver_photo, "field 'mLongBrowseDriverPhoto' and method 'onClick'");
    target.mLongBrowseDriverPhoto = finder.castView(view, R.id.long_browse_driver_photo, "field 'mLongBrowseDriverPhoto'", TextView.class);
    longBrowseDriverPhotoView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled and forwards the view to target.onClick, which picks the photo to show by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second browse link on the same pattern; its clicks reach the onClick branch that shows
    // journey.drImage.
    view = finder.findRequiredView(source, R.id.long_browse_driving_photo, "field 'mLongBrowseDrivingPhoto' and method 'onClick'");
    target.mLongBrowseDrivingPhoto = finder.castView(view, R.id.long_browse_driving_photo, "field 'mLongBrowseDrivingPhoto'", TextView.class);
    longBrowseDrivingPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The re-edit link gets its listener regardless of visibility; whether a user can tap it
    // depends on the visibility showStatus gives it, which it sets to visible only for status 2.
    view = finder.findRequiredView(source, R.id.long_re_edit, "field 'mLongReedit' and method 'onClick'");
    target.mLongReedit = finder.castView(view, R.id.long_re_edit, "field 'mLongReedit'", TextView.class);
    longReEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under line_a is accepted.
    target.mLineA = finder.findRequiredView(source, R.id.line_a, "field 'mLineA'");
    target.mLongRealName = finder.findRequiredViewAsType(source, R.id.long_real_name, "field 'mLongRealName'", TextView.class);
    target.mLinearA = finder.findRequiredViewAsType(source, R.id.linear_a, "field 'mLinearA'", LinearLayout.class);
    target.mLongIdNumber = finder.findRequiredViewAsType(source, R.id.long_id_number, "field 'mLongIdNumber'", TextView.class);
    target.mLinearB = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
    target.mLongPhoneNumber = finder.findRequiredViewAsType(source, R.id.long_phone_number, "field 'mLongPhoneNumber'", TextView.class);
    target.mLinearC = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
    target.mLongCarIdNumber = finder.findRequiredViewAsType(source, R.id.long_car_id_number, "field 'mLongCarIdNumber'", TextView.class);
    target.mLinearCa = finder.findRequiredViewAsType(source, R.id.linear_ca, "field 'mLinearCa'", LinearLayout.class);
    target.mLongCarIdNumberAddCity = finder.findRequiredViewAsType(source, R.id.long_car_id_number_add_city, "field 'mLongCarIdNumberAddCity'", TextView.class);
    // This is the view showStatus fills from journey.cityID.
    target.mGetLongCarIdNumberAddCity = finder.findRequiredViewAsType(source, R.id.get_long_car_id_number_add_city, "field 'mGetLongCarIdNumberAddCity'", TextView.class);
    target.mLinearCaAddCity = finder.findRequiredViewAsType(source, R.id.linear_ca_add_city, "field 'mLinearCaAddCity'", LinearLayout.class);
    target.mLongCarType = finder.findRequiredViewAsType(source, R.id.long_car_type, "field 'mLongCarType'", TextView.class);
    target.mLinearCc = finder.findRequiredViewAsType(source, R.id.linear_cc, "field 'mLinearCc'", LinearLayout.class);
    target.mLongDriverPhoto = finder.findRequiredViewAsType(source, R.id.long_driver_photo, "field 'mLongDriverPhoto'", TextView.class);
    target.mLinearE = finder.findRequiredViewAsType(source, R.id.linear_e, "field 'mLinearE'", LinearLayout.class);
    target.mLongDrivingPhoto = finder.findRequiredViewAsType(source, R.id.long_driving_photo, "field 'mLongDrivingPhoto'", TextView.class);
    target.mLinearF = finder.findRequiredViewAsType(source, R.id.linear_f, "field 'mLinearF'", LinearLayout.class);
    target.mLongDriverPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.long_driver_photo_high_insurance, "field 'mLongDriverPhotoHighInsurance'", TextView.class);
    // Clicks here reach the onClick branch that shows journey.highInsurance.
    view = finder.findRequiredView(source, R.id.long_browse_driver_photo_high_insurance, "field 'mLongBrowseDriverPhotoHighInsurance' and method 'onClick'");
    target.mLongBrowseDriverPhotoHighInsurance = finder.castView(view, R.id.long_browse_driver_photo_high_insurance, "field 'mLongBrowseDriverPhotoHighInsurance'", TextView.class);
    longBrowseDriverPhotoHighInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearEHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_e_high_insurance, "field 'mLinearEHighInsurance'", LinearLayout.class);
    target.mLongDriverPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.long_driver_photo_commercial_insurance, "field 'mLongDriverPhotoCommercialInsurance'", TextView.class);
    // Despite the shorter id, clicks here reach the onClick branch that shows
    // journey.commercialInsurance.
    view = finder.findRequiredView(source, R.id.long_browse_driver_photo_insurance, "field 'mLongBrowseDriverPhotoInsurance' and method 'onClick'");
    target.mLongBrowseDriverPhotoInsurance = finder.castView(view, R.id.long_browse_driver_photo_insurance, "field 'mLongBrowseDriverPhotoInsurance'", TextView.class);
    longBrowseDriverPhotoInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearECommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_e_commercial_insurance, "field 'mLinearECommercialInsurance'", LinearLayout.class);
    // Bound as a RelativeLayout, so the cast fails if the view under include_long_driver_detail
    // has another type.
    target.mIncludeLongDriverDetail = finder.findRequiredViewAsType(source, R.id.include_long_driver_detail, "field 'mIncludeLongDriverDetail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the nulling below keeps its reference whatever
    // the base teardown does with the field.
    T target = this.target;

    super.unbind();
    // After this point every bound field is null, so code such as showStatus that writes to these
    // views must not run after unbind().
    target.mCarStatus = null;
    target.mGetLongRealName = null;
    target.mGetLongIdNumber = null;
    target.mGetLongPhoneNumber = null;
    target.mGetLongCarIdNumber = null;
    target.mGetLongType = null;
    target.mLongBrowseDriverPhoto = null;
    target.mLongBrowseDrivingPhoto = null;
    target.mLongReedit = null;
    target.mLineA = null;
    target.mLongRealName = null;
    target.mLinearA = null;
    target.mLongIdNumber = null;
    target.mLinearB = null;
    target.mLongPhoneNumber = null;
    target.mLinearC = null;
    target.mLongCarIdNumber = null;
    target.mLinearCa = null;
    target.mLongCarIdNumberAddCity = null;
    target.mGetLongCarIdNumberAddCity = null;
    target.mLinearCaAddCity = null;
    target.mLongCarType = null;
    target.mLinearCc = null;
    target.mLongDriverPhoto = null;
    target.mLinearE = null;
    target.mLongDrivingPhoto = null;
    target.mLinearF = null;
    target.mLongDriverPhotoHighInsurance = null;
    target.mLongBrowseDriverPhotoHighInsurance = null;
    target.mLinearEHighInsurance = null;
    target.mLongDriverPhotoCommercialInsurance = null;
    target.mLongBrowseDriverPhotoInsurance = null;
    target.mLinearECommercialInsurance = null;
    target.mIncludeLongDriverDetail = null;

    // The anonymous listeners capture target, so clearing them means the views no longer reach the
    // activity; each stored view reference is then dropped as well.
    longBrowseDriverPhotoView.setOnClickListener(null);
    longBrowseDriverPhotoView = null;
    longBrowseDrivingPhotoView.setOnClickListener(null);
    longBrowseDrivingPhotoView = null;
    longReEditView.setOnClickListener(null);
    longReEditView = null;
    longBrowseDriverPhotoHighInsuranceView.setOnClickListener(null);
    longBrowseDriverPhotoHighInsuranceView = null;
    longBrowseDriverPhotoInsuranceView.setOnClickListener(null);
    longBrowseDriverPhotoInsuranceView = null;
  }
}
