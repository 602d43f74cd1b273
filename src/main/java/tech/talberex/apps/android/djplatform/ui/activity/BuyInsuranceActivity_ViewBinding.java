/*
 * Binds BuyInsuranceActivity's views and click handlers through ButterKnife after the base binding
 * has run. The constructor finds each required view in source by id, casts it to the declared
 * widget type and stores it in the target's fields. Three views also get click listeners, and all
 * of them forward to target.onClick, so the activity must tell them apart by the view it receives.
 * unbind reverses this by clearing the fields and detaching the listeners.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class BuyInsuranceActivity_ViewBinding<T extends BuyInsuranceActivity>
    extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove it;
   * view2131689644 is the only handle on the choose-company view, which has no field in the
   * target.
   */
  private View view2131689641;
  private View view2131689647;
  private View view2131689644;

  public BuyInsuranceActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInsuranceRecyclerView = finder.findRequiredViewAsType(source, R.id.insurance_recycler_view, "field 'mInsuranceRecyclerView'", RecyclerView.class);
    target.mInsuranceCarNum = finder.findRequiredViewAsType(source, R.id.insurance_car_num, "field 'mInsuranceCarNum'", TextView.class);
    target.mGetInsuranceCompany = finder.findRequiredViewAsType(source, R.id.get_insurance_company_name, "field 'mGetInsuranceCompany'", TextView.class);
    target.mGetInsuranceCarNum = finder.findRequiredViewAsType(source, R.id.get_insurance_car_num, "field 'mGetInsuranceCarNum'", EditText.class);
    // Found as a plain View first because it serves both a field and a click handler; the
    // description names both uses, so an error for a missing view reports each of them.
    View view = finder.findRequiredView(source, R.id.insurance_driving_pic, "field 'mInsuranceDrivingPic' and method 'onClick'");
    target.mInsuranceDrivingPic = finder.castView(view, R.id.insurance_driving_pic, "field 'mInsuranceDrivingPic'", AppCompatImageView.class);
    view2131689641 = view;
    // The debouncing listener keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInsuranceContainer = finder.findRequiredViewAsType(source, R.id.insurance_container, "field 'mInsuranceContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.but_washing_pay, "field 'mButWashingPay' and method 'onClick'");
    target.mButWashingPay = finder.castView(view, R.id.but_washing_pay, "field 'mButWashingPay'", SupportButton.class);
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click, so it is never cast or stored in the target.
    view = finder.findRequiredView(source, R.id.choose_insurance_company, "method 'onClick'");
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields can still be cleared
    // afterwards.
    T target = (T) this.target;
    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mInsuranceRecyclerView = null;
    target.mInsuranceCarNum = null;
    target.mGetInsuranceCompany = null;
    target.mGetInsuranceCarNum = null;
    target.mInsuranceDrivingPic = null;
    target.mInsuranceContainer = null;
    target.mButWashingPay = null;

    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;
  }
}
