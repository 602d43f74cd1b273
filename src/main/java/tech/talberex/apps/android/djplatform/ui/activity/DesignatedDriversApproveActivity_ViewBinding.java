/*
 * Wires the approve activity's views. The constructor first lets BaseActivity_ViewBinding bind the
 * shared views, then looks up each required view by id in source and stores it in the target's
 * field. Clicks on the license image and the submit button go to target.onClick. Those two views
 * are also kept here so that unbind can detach their listeners after clearing the target's fields.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class DesignatedDriversApproveActivity_ViewBinding<T extends DesignatedDriversApproveActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so that unbind can remove the click listener from the license image.
   */
  private View imageDriverLicenseView;

  private View btnDriverInformationSubmitView;

  public DesignatedDriversApproveActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    super(target, finder, source);

    target.mDriverInformationRecycler = finder.findRequiredViewAsType(source, R.id.driver_information_recycler, "field 'mDriverInformationRecycler'", RecyclerView.class);
    // The raw View is fetched first because it is needed twice: once cast into the field and once
    // to attach the listener.
    View view = finder.findRequiredView(source, R.id.image_driver_license, "field 'mImageDriverLicense' and method 'onClick'");
    target.mImageDriverLicense = finder.castView(view, R.id.image_driver_license, "field 'mImageDriverLicense'", ImageView.class);
    imageDriverLicenseView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Both views share target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpCarDriver = finder.findRequiredViewAsType(source, R.id.up_car_driver, "field 'mUpCarDriver'", TextView.class);
    target.mContainerAa = finder.findRequiredViewAsType(source, R.id.container_aa, "field 'mContainerAa'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_driver_information_submit, "field 'mBtnDriverInformationSubmit' and method 'onClick'");
    target.mBtnDriverInformationSubmit = finder.castView(view, R.id.btn_driver_information_submit, "field 'mBtnDriverInformationSubmit'", SupportButton.class);
    btnDriverInformationSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DesignatedDriversApproveActivity target = this.target;

    super.unbind();

    target.mDriverInformationRecycler = null;
    target.mImageDriverLicense = null;
    target.mUpCarDriver = null;
    target.mContainerAa = null;
    target.mBtnDriverInformationSubmit = null;

    // Each anonymous listener holds the target, so removing the listeners keeps the views from
    // keeping the activity alive.
    imageDriverLicenseView.setOnClickListener(null);
    imageDriverLicenseView = null;
    btnDriverInformationSubmitView.setOnClickListener(null);
    btnDriverInformationSubmitView = null;
  }
}
