/*
 * Binds the driver-status activity's view fields to their layout views by ID, on top of whatever
 * the base binding sets up, and sends clicks from five of those views to target.onClick. The
 * constructor calls super first and then looks up each view. Every lookup here is a required one,
 * so a missing ID or a wrong view class throws, with the quoted text naming the field involved.
 * The five clickable views are also kept in member fields so that unbind can later detach their
 * listeners. unbind copies the target, runs the base unbind, nulls every field it set, and then
 * clears the listeners.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class CarDriverStatusActivity_ViewBinding<T extends CarDriverStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the driver-photo browse view so that unbind can remove its click listener; the four
   * fields below do the same for the other clickable views.
   */
  private View view2131690223;

  private View view2131690226;

  private View view2131690206;

  private View view2131690229;

  private View view2131690232;

  /**
   * target is final because each anonymous click listener captures it and calls back into it.
   */
  public CarDriverStatusActivity_ViewBinding(final T target,
                                             Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType looks up and casts in one step; these fields must be TextViews or the
    // cast fails at bind time.
    target.mCarStatus = finder.findRequiredViewAsType(source, R.id.car_status, "field 'mCarStatus'", TextView.class);
    target.mGetCarRealName = finder.findRequiredViewAsType(source, R.id.get_car_real_name, "field 'mGetCarRealName'", TextView.class);
    target.mGetCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_car_id_number, "field 'mGetCarIdNumber'", TextView.class);
    target.mGetCarPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_car_phone_number, "field 'mGetCarPhoneNumber'", TextView.class);
    target.mGetCarCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_car_car_id_number, "field 'mGetCarCarIdNumber'", TextView.class);
    target.mGetCarType = finder.findRequiredViewAsType(source, R.id.get_car_type, "field 'mGetCarType'", TextView.class);
    // view is reused for each clickable widget in turn: raw lookup, typed cast into the target
    // field, a copy kept in a member, then a listener is attached.
    View view;
    // The description names both the field and onClick because both depend on this view, so a
    // lookup error points at each.
    view = finder.findRequiredView(source, R.id.car_browse_driver_photo, "field 'mCarBrowseDriverPhoto' and method 'onClick'");
    target.mCarBrowseDriverPhoto = finder.castView(view, R.id.car_browse_driver_photo, "field 'mCarBrowseDriverPhoto'", TextView.class);
    view2131690223 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, which has to tell the sources apart
        // from p0's ID.
        target.onClick(p0);
      }
    });
    // Same pattern for the driving-photo browse view.
    view = finder.findRequiredView(source, R.id.car_browse_driving_photo, "field 'mCarBrowseDrivingPhoto' and method 'onClick'");
    target.mCarBrowseDrivingPhoto = finder.castView(view, R.id.car_browse_driving_photo, "field 'mCarBrowseDrivingPhoto'", TextView.class);
    view2131690226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the re-edit view, whose click also goes to onClick.
    view = finder.findRequiredView(source, R.id.car_re_edit, "field 'mCarReedit' and method 'onClick'");
    target.mCarReedit = finder.castView(view, R.id.car_re_edit, "field 'mCarReedit'", TextView.class);
    view2131690206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLineA is bound as a plain View with no cast, so any view class is accepted for this ID.
    target.mLineA = finder.findRequiredView(source, R.id.line_a, "field 'mLineA'");
    target.mCarRealName = finder.findRequiredViewAsType(source, R.id.car_real_name, "field 'mCarRealName'", TextView.class);
    target.mLinearA = finder.findRequiredViewAsType(source, R.id.linear_a, "field 'mLinearA'", LinearLayout.class);
    target.mCarIdNumber = finder.findRequiredViewAsType(source, R.id.car_id_number, "field 'mCarIdNumber'", TextView.class);
    target.mLinearB = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
    target.mCarPhoneNumber = finder.findRequiredViewAsType(source, R.id.car_phone_number, "field 'mCarPhoneNumber'", TextView.class);
    target.mLinearC = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
    target.mCarCarIdNumber = finder.findRequiredViewAsType(source, R.id.car_car_id_number, "field 'mCarCarIdNumber'", TextView.class);
    target.mLinearCa = finder.findRequiredViewAsType(source, R.id.linear_ca, "field 'mLinearCa'", LinearLayout.class);
    target.mCarCarType = finder.findRequiredViewAsType(source, R.id.car_car_type, "field 'mCarCarType'", TextView.class);
    target.mLinearCc = finder.findRequiredViewAsType(source, R.id.linear_cc, "field 'mLinearCc'", LinearLayout.class);
    target.mCarCarCity = finder.findRequiredViewAsType(source, R.id.car_car_city, "field 'mCarCarCity'", TextView.class);
    target.mGetCarCity = finder.findRequiredViewAsType(source, R.id.get_car_city, "field 'mGetCarCity'", TextView.class);
    target.mLinearCcAddCity = finder.findRequiredViewAsType(source, R.id.linear_cc_add_city, "field 'mLinearCcAddCity'", LinearLayout.class);
    target.mCarDriverPhoto = finder.findRequiredViewAsType(source, R.id.car_driver_photo, "field 'mCarDriverPhoto'", TextView.class);
    target.mLinearE = finder.findRequiredViewAsType(source, R.id.linear_e, "field 'mLinearE'", LinearLayout.class);
    target.mCarDrivingPhoto = finder.findRequiredViewAsType(source, R.id.car_driving_photo, "field 'mCarDrivingPhoto'", TextView.class);
    target.mLinearF = finder.findRequiredViewAsType(source, R.id.linear_f, "field 'mLinearF'", LinearLayout.class);

    // Insurance rows follow: a text field, a clickable browse view and the row's LinearLayout,
    // first for high insurance and then for commercial insurance.
    target.mCarDrivingPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.car_driving_photo_high_insurance, "field 'mCarDrivingPhotoHighInsurance'", TextView.class);
    view = finder.findRequiredView(source, R.id.car_browse_driving_photo_high_insurance, "field 'mCarBrowseDrivingPhotoHighInsurance' and method 'onClick'");
    target.mCarBrowseDrivingPhotoHighInsurance = finder.castView(view, R.id.car_browse_driving_photo_high_insurance, "field 'mCarBrowseDrivingPhotoHighInsurance'", TextView.class);
    view2131690229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearFAddHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_add_high_insurance, "field 'mLinearFAddHighInsurance'", LinearLayout.class);
    target.mCarDrivingPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.car_driving_photo_commercial_insurance, "field 'mCarDrivingPhotoCommercialInsurance'", TextView.class);
    view = finder.findRequiredView(source, R.id.car_browse_driving_photo_commercial_insurance, "field 'mCarBrowseDrivingPhotoCommercialInsurance' and method 'onClick'");
    target.mCarBrowseDrivingPhotoCommercialInsurance = finder.castView(view, R.id.car_browse_driving_photo_commercial_insurance, "field 'mCarBrowseDrivingPhotoCommercialInsurance'", TextView.class);
    view2131690232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearFAddCommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_add_commercial_insurance, "field 'mLinearFAddCommercialInsurance'", LinearLayout.class);
    // The included detail block must be a RelativeLayout at this ID, or the cast throws.
    target.mIncludeCarDriverDetail = finder.findRequiredViewAsType(source, R.id.include_car_driver_detail, "field 'mIncludeCarDriverDetail'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor; the activity's view fields cannot be used after this returns.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the nulling below still works
    // even if the base unbind clears its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to its views; any later use of
    // these fields throws a NullPointerException.
    target.mCarStatus = null;
    target.mGetCarRealName = null;
    target.mGetCarIdNumber = null;
    target.mGetCarPhoneNumber = null;
    target.mGetCarCarIdNumber = null;
    target.mGetCarType = null;
    target.mCarBrowseDriverPhoto = null;
    target.mCarBrowseDrivingPhoto = null;
    target.mCarReedit = null;
    target.mLineA = null;
    target.mCarRealName = null;
    target.mLinearA = null;
    target.mCarIdNumber = null;
    target.mLinearB = null;
    target.mCarPhoneNumber = null;
    target.mLinearC = null;
    target.mCarCarIdNumber = null;
    target.mLinearCa = null;
    target.mCarCarType = null;
    target.mLinearCc = null;
    target.mCarCarCity = null;
    target.mGetCarCity = null;
    target.mLinearCcAddCity = null;
    target.mCarDriverPhoto = null;
    target.mLinearE = null;
    target.mCarDrivingPhoto = null;
    target.mLinearF = null;

    target.mCarDrivingPhotoHighInsurance = null;
    target.mCarBrowseDrivingPhotoHighInsurance = null;
    target.mLinearFAddHighInsurance = null;
    target.mCarDrivingPhotoCommercialInsurance = null;
    target.mCarBrowseDrivingPhotoCommercialInsurance = null;
    target.mLinearFAddCommercialInsurance = null;

    target.mIncludeCarDriverDetail = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener; these member fields are null afterwards, so unbind must run only once
    // per binding.
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131690206.setOnClickListener(null);
    view2131690206 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;
    view2131690232.setOnClickListener(null);
    view2131690232 = null;
  }
}
