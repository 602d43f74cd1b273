/*
 * Binds the car-driver approval screen's views into the activity and sends taps on four image
 * views and the submit button to the activity's single onClick method. Each clickable view is
 * found once, cast into its typed field, and also kept in a private View field so that unbind can
 * detach its listener. The recycler and the text views are only stored. unbind first clears the
 * activity's fields and then removes the listeners, so it depends on the constructor having set
 * all five private fields.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class CarDriverApproveActivity_ViewBinding<T extends CarDriverApproveActivity>
    extends BaseActivity_ViewBinding<T> {
  /**
   * These five fields hold the untyped clickable views only so that unbind can remove their
   * listeners; they are null after unbind.
   */
  private View viewImageDriverLicense;
  private View viewImageDrivingLicense;
  private View viewImageHighInsurance;
  private View viewImageCommercialInsurance;
  private View viewBtnCarInformationSubmit;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public CarDriverApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mCarApproveRecycler =
        finder.findRequiredViewAsType(source, R.id.car_approve_recycler, "field 'mCarApproveRecycler'",
            RecyclerView.class);
    View view;
    // The lookup and the cast are done in two steps so the untyped view can be kept for listener
    // removal while the field still gets its type check. The description names both the field and
    // onClick, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.image_driver_license, "field 'mImageDriverLicense' and method 'onClick'");
    target.mImageDriverLicense = finder.castView(view, R.id.image_driver_license, "field 'mImageDriverLicense'", ImageView.class);
    viewImageDriverLicense = view;
    // All five listeners forward the tapped view to target.onClick, so the activity tells them
    // apart by view id. The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriver =
        finder.findRequiredViewAsType(source, R.id.up_car_driver, "field 'mUpCarDriver'",
            TextView.class);
    view = finder.findRequiredView(source, R.id.image_driving_license, "field 'mImageDrivingLicense' and method 'onClick'");
    target.mImageDrivingLicense = finder.castView(view, R.id.image_driving_license, "field 'mImageDrivingLicense'", ImageView.class);
    viewImageDrivingLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriving =
        finder.findRequiredViewAsType(source, R.id.up_car_driving, "field 'mUpCarDriving'",
            TextView.class);
    view = finder.findRequiredView(source, R.id.image_high_insurance, "field 'mImageHighInsurance' and method 'onClick'");
    target.mImageHighInsurance = finder.castView(view, R.id.image_high_insurance, "field 'mImageHighInsurance'", ImageView.class);
    viewImageHighInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarHighInsurance =
        finder.findRequiredViewAsType(source, R.id.up_car_high_insurance, "field 'mUpCarHighInsurance'",
            TextView.class);
    view = finder.findRequiredView(source, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance' and method 'onClick'");
    target.mImageCommercialInsurance = finder.castView(view, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance'", ImageView.class);
    viewImageCommercialInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarCommercialInsurance =
        finder.findRequiredViewAsType(source, R.id.up_car_commercial_insurance, "field 'mUpCarCommercialInsurance'",
            TextView.class);
    view = finder.findRequiredView(source, R.id.btn_car_information_submit, "field 'mBtnCarInformationSubmit' and method 'onClick'");
    target.mBtnCarInformationSubmit = finder.castView(view, R.id.btn_car_information_submit, "field 'mBtnCarInformationSubmit'", SupportButton.class);
    viewBtnCarInformationSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads the target before the base unbind, then releases this screen's fields and listeners.
   */
  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.mCarApproveRecycler = null;
    target.mImageDriverLicense = null;
    target.mUpCarDriver = null;
    target.mImageDrivingLicense = null;
    target.mUpCarDriving = null;
    target.mImageHighInsurance = null;
    target.mUpCarHighInsurance = null;
    target.mImageCommercialInsurance = null;
    target.mUpCarCommercialInsurance = null;
    target.mBtnCarInformationSubmit = null;

    // Each listener is detached before its reference is dropped. On a second call these fields are
    // already null, so unbind must run only once.
    viewImageDriverLicense.setOnClickListener(null);
    viewImageDriverLicense = null;
    viewImageDrivingLicense.setOnClickListener(null);
    viewImageDrivingLicense = null;
    viewImageHighInsurance.setOnClickListener(null);
    viewImageHighInsurance = null;
    viewImageCommercialInsurance.setOnClickListener(null);
    viewImageCommercialInsurance = null;
    viewBtnCarInformationSubmit.setOnClickListener(null);
    viewBtnCarInformationSubmit = null;
  }
}
