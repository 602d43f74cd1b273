/*
 * Connects TruckDriverApproveActivity's fields and its onClick handler to the inflated views.
 * After the base binding runs, the constructor finds each required view by id, casts it and
 * assigns it to the activity field. The four document image views and the submit button also get
 * debounced listeners, and all five of them forward to the same onClick, which tells them apart by
 * the clicked view. unbind nulls every field and detaches the five listeners so that no view keeps
 * the activity reachable.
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

public class TruckDriverApproveActivity_ViewBinding<T extends TruckDriverApproveActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The five view fields keep each clickable view that gets a listener, so unbind can remove that
   * listener later.
   */
  private View view2131689732;

  private View view2131689734;

  private View view2131689737;

  private View view2131689739;

  private View view2131689765;

  public TruckDriverApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A missing view or a wrong type makes the lookup fail, and the description string names the
    // field in that error.
    target.mTruckInformationRecycler = finder.findRequiredViewAsType(source, R.id.truck_information_recycler, "field 'mTruckInformationRecycler'", RecyclerView.class);
    // Each clickable view is looked up once and then used both for its field and for its listener,
    // so the description names both the field and onClick.
    view = finder.findRequiredView(source, R.id.image_driver_license, "field 'mImageDriverLicense' and method 'onClick'");
    target.mImageDriverLicense = finder.castView(view, R.id.image_driver_license, "field 'mImageDriverLicense'", ImageView.class);
    view2131689732 = view;
    // Rapid repeated clicks are ignored, so a double tap on an image calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views that sit next to each image are bound without listeners, so clicks on them do
    // not reach onClick.
    target.mUpCarDriver = finder.findRequiredViewAsType(source, R.id.up_car_driver, "field 'mUpCarDriver'", TextView.class);
    view = finder.findRequiredView(source, R.id.image_driving_license, "field 'mImageDrivingLicense' and method 'onClick'");
    target.mImageDrivingLicense = finder.castView(view, R.id.image_driving_license, "field 'mImageDrivingLicense'", ImageView.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriving = finder.findRequiredViewAsType(source, R.id.up_car_driving, "field 'mUpCarDriving'", TextView.class);
    // The containers are only assigned as fields; the binding gives them no behavior.
    target.mContainerAa = finder.findRequiredViewAsType(source, R.id.container_aa, "field 'mContainerAa'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.image_high_insurance, "field 'mImageHighInsurance' and method 'onClick'");
    target.mImageHighInsurance = finder.castView(view, R.id.image_high_insurance, "field 'mImageHighInsurance'", ImageView.class);
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarHighInsurance = finder.findRequiredViewAsType(source, R.id.up_car_high_insurance, "field 'mUpCarHighInsurance'", TextView.class);
    view = finder.findRequiredView(source, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance' and method 'onClick'");
    target.mImageCommercialInsurance = finder.castView(view, R.id.image_commercial_insurance, "field 'mImageCommercialInsurance'", ImageView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarCommercialInsurance = finder.findRequiredViewAsType(source, R.id.up_car_commercial_insurance, "field 'mUpCarCommercialInsurance'", TextView.class);
    target.mContainerAaAdd1 = finder.findRequiredViewAsType(source, R.id.container_aa_add_1, "field 'mContainerAaAdd1'", LinearLayout.class);
    // The submit button also routes through the shared onClick, so that handler has to tell it
    // apart from the image views by the view it receives.
    view = finder.findRequiredView(source, R.id.btn_driver_information_submit, "field 'mBtnDriverInformationSubmit' and method 'onClick'");
    target.mBtnDriverInformationSubmit = finder.castView(view, R.id.btn_driver_information_submit, "field 'mBtnDriverInformationSubmit'", SupportButton.class);
    view2131689765 = view;
    // The same debouncing applies here, so quick repeated taps on submit call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured as a local before super.unbind, so the fields below are cleared on
    // that reference.
    T target = (T) this.target;

    super.unbind();

    // Nulling all twelve fields means any use of a view after unbind shows up as a null rather
    // than reaching a detached view.
    target.mTruckInformationRecycler = null;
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
    target.mBtnDriverInformationSubmit = null;

    // Each of the five stored views has its listener removed before the reference is dropped,
    // which breaks the link from the view back to the activity.
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
  }
}
