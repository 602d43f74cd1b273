/*
 * Fills CompanyInformationActivity's fields after the base activity bindings. It also sends clicks
 * on the license image and on the submit button to the activity's single onClick(View). Each view
 * is found by id in source and cast to its field's type, so every id must exist in the layout with
 * a matching type. unbind() reverses this: it clears the four fields, then removes both click
 * listeners through the views held here, so it relies on the constructor having completed.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class CompanyInformationActivity_ViewBinding<T extends CompanyInformationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held apart from the target's fields so that unbind() can still detach the click listeners
   * after those fields are nulled.
   */
  private View imageEnterpriseLicenseView;
  private View btnEnterpriseInformationSubmitView;

  public CompanyInformationActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEnterpriseInformationRecycler = finder.findRequiredViewAsType(source, R.id.enterprise_information_recycler, "field 'mEnterpriseInformationRecycler'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.image_enterprise_license, "field 'mImageEnterpriseLicense' and method 'onClick'");
    target.mImageEnterpriseLicense = finder.castView(view, R.id.image_enterprise_license, "field 'mImageEnterpriseLicense'", ImageView.class);
    imageEnterpriseLicenseView = view;
    // Both clickable views share target.onClick, which must tell them apart by the view passed in.
    // The debouncing wrapper ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_enterprise_information_submit, "field 'mBtnEnterpriseInformationSubmit' and method 'onClick'");
    target.mBtnEnterpriseInformationSubmit = finder.castView(view, R.id.btn_enterprise_information_submit, "field 'mBtnEnterpriseInformationSubmit'", SupportButton.class);
    btnEnterpriseInformationSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTipsCompany = finder.findRequiredViewAsType(source, R.id.text_tips_company, "field 'mTextTipsCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so that its fields can still be nulled after the
    // base bindings are released.
    T target = this.target;
    super.unbind();

    target.mEnterpriseInformationRecycler = null;
    target.mImageEnterpriseLicense = null;
    target.mBtnEnterpriseInformationSubmit = null;
    target.mTextTipsCompany = null;

    imageEnterpriseLicenseView.setOnClickListener(null);
    imageEnterpriseLicenseView = null;
    btnEnterpriseInformationSubmitView.setOnClickListener(null);
    btnEnterpriseInformationSubmitView = null;
  }
}
