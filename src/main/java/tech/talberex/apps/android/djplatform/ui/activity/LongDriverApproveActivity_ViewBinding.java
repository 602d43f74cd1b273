/*
 * Binds the views of LongDriverApproveActivity's layout to the activity's fields and routes clicks
 * on four image views and the submit button to the activity's single onClick(View) method. The
 * constructor runs the base binding first, then looks each view up by id in source through the
 * Finder and writes it into the target; clickable views are also kept in private fields here.
 * unbind() undoes both steps, nulling every target field and removing every listener, so it relies
 * on the constructor having completed.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class LongDriverApproveActivity_ViewBinding<T extends LongDriverApproveActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five fields hold the clickable views only so that unbind() can detach their listeners;
   * the target's own fields are cleared separately.
   */
  private View imageDriverLicenseView;

  private View imageDrivingLicenseView;

  private View imageHighInsuranceView;

  private View imageCommercialInsuranceView;

  private View btnLongInformationSubmitView;

  public LongDriverApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view is not a RecyclerView, so a layout mismatch fails at bind time instead of
    // leaving a null field.
    target.mLongApproveRecycler = finder.findRequiredViewAsType(source, R.id.long_approve_recycler, "field 'mLongApproveRecycler'", RecyclerView.class);
    View view;
    // A view that is both a field and a click source is fetched untyped once, then cast and
    // stored; the description names both uses so the error message covers either failure.
    view = finder.findRequiredView(source, R.id.image_driver_license, "field 'mImageDriverLicense' and method 'onClick'");
    target.mImageDriverLicense = finder.castView(view, R.id.image_driver_license, "field 'mImageDriverLicense'", ImageView.class);
    imageDriverLicenseView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then passes the view to target.onClick, which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriver = finder.findRequiredViewAsType(source, R.id.up_car_driver, "field 'mUpCarDriver'", TextView.class);
    view = finder.findRequiredView(source, R.id.image_driving_license, "field 'mImageDrivingLicense' and method 'onClick'");
    target.mImageDrivingLicense = finder.castView(view, R.id.image_driving_license, "field 'mImageDrivingLicense'", ImageView.class);
    imageDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriving = finder.findRequiredViewAsType(source, R.id.up_car_driving, "field 'mUpCarDriving'", TextView.class);
    target.mContainerAa = finder.findRequiredViewAsType(source, R.id.container_aa, "field 'mContainerAa'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.image_high_insurance, "field 'mImageHighInsurance' and method 'onClick'");
    target.mImageHighInsurance = finder.castView(view, R.id.image_high_insurance, "field 'mImageHighInsurance'", ImageView.class);
    imageHighInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarHighInsurance = finder.findRequiredViewAsType(source, R.id.up_car_high_insurance, "field 'mUpCarHighInsurance'", TextView.class);
    view = finder.findRequiredView(source, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance' and method 'onClick'");
    target.mImageCommercialInsurance = finder.castView(view, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance'", ImageView.class);
    imageCommercialInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarCommercialInsurance = finder.findRequiredViewAsType(source, R.id.up_car_commercial_insurance, "field 'mUpCarCommercialInsurance'", TextView.class);
    target.mContainerAaAdd1 = finder.findRequiredViewAsType(source, R.id.container_aa_add_1, "field 'mContainerAaAdd1'", LinearLayout.class);
    // castView throws if the layout declares something other than a SupportButton under this id.
    view = finder.findRequiredView(source, R.id.btn_long_information_submit, "field 'mBtnLongInformationSubmit' and method 'onClick'");
    target.mBtnLongInformationSubmit = finder.castView(view, R.id.btn_long_information_submit, "field 'mBtnLongInformationSubmit'", SupportButton.class);
    btnLongInformationSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so the clearing below keeps a
    // reference whatever the base teardown does with the field.
    T target = this.target;

    super.unbind();
    target.mLongApproveRecycler = null;
    target.mImageDriverLicense = null;
    target.mUpCarDriver = null;
    target.mImageDrivingLicense = null;
    target.mUpCarDriving = null;
    target.mContainerAa = null;
    target.mImageHighInsurance = null;
    target.mUpCarHighInsurance = null;
    target.mImageCommercialInsurance = null;
    target.mUpCarCommercialInsurance = null;
    target.mContainerAaAdd1 = null;
    target.mBtnLongInformationSubmit = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the activity reachable.
    imageDriverLicenseView.setOnClickListener(null);
    imageDriverLicenseView = null;
    imageDrivingLicenseView.setOnClickListener(null);
    imageDrivingLicenseView = null;
    imageHighInsuranceView.setOnClickListener(null);
    imageHighInsuranceView = null;
    imageCommercialInsuranceView.setOnClickListener(null);
    imageCommercialInsuranceView = null;
    btnLongInformationSubmitView.setOnClickListener(null);
    btnLongInformationSubmitView = null;
  }
}
