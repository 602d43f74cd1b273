/*
 * Wires the publish screen's views in the constructor and takes them apart in unbind, where the
 * base class clears its part first. Each of the eight listeners is a DebouncingOnClickListener
 * that passes the tapped view on. The target's single onClick therefore tells the sources apart
 * only by that view. The eight View fields exist so unbind can remove those listeners afterwards.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

/**
 * Binds the truck publish screen's views to fields on the target and routes clicks on the four
 * truck type views, the price rule, the submit button and the two bottom sheet buttons to the
 * target's single onClick(View). Base-class views are bound first by the super constructor. The
 * list is the framework's android.R.id.list.
 */
public class TruckPublishActivity_ViewBinding<T extends TruckPublishActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these eight references is held only to detach its listener in unbind, which then sets
   * it to null.
   */
  private View viewTruckPublishPayRule;
  private View viewTruckPublishSupportButton;
  private View viewTruckPublishCancel;
  private View viewTruckPublishOk;
  private View viewAcrbChooseCarA;
  private View viewAcrbChooseCarB;
  private View viewAcrbChooseCarC;
  private View viewAcrbChooseCarD;

  /**
   * target is final so the anonymous listeners can call target.onClick. Every required lookup
   * fails during construction if its id is absent from source, and the quoted text names the field
   * or method in that error.
   */
  public TruckPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base constructor binds the base-class views and stores target, which unbind later reads
    // back through this.target.
    super(target, finder, source);

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mList = finder.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
    target.mTruckPublishBottomSheetDetail = finder.findRequiredViewAsType(source, R.id.truck_publish_bottom_sheet_detail, "field 'mTruckPublishBottomSheetDetail'", RecyclerView.class);
    target.mTruckPublishBottomSheet = finder.findRequiredViewAsType(source, R.id.truck_publish_bottom_sheet, "field 'mTruckPublishBottomSheet'", RelativeLayout.class);
    target.mTruckPublishPayMoney = finder.findRequiredViewAsType(source, R.id.truck_publish_pay_money, "field 'mTruckPublishPayMoney'", AppCompatTextView.class);
    // For a field that is also a click target, the one View found gets the cast for the field
    // and the listener; the view is kept so unbind can detach it.
    view = finder.findRequiredView(source, R.id.truck_publish_pay_rule, "field 'mTruckPublishPayRule' and method 'onClick'");
    target.mTruckPublishPayRule = finder.castView(view, R.id.truck_publish_pay_rule, "field 'mTruckPublishPayRule'", AppCompatTextView.class);
    viewTruckPublishPayRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.truck_publish_support_button, "field 'mTruckPublishSupportButton' and method 'onClick'");
    target.mTruckPublishSupportButton = finder.castView(view, R.id.truck_publish_support_button, "field 'mTruckPublishSupportButton'", SupportButton.class);
    viewTruckPublishSupportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.truck_publish_cancel, "field 'mTruckPublishCancel' and method 'onClick'");
    target.mTruckPublishCancel = finder.castView(view, R.id.truck_publish_cancel, "field 'mTruckPublishCancel'", AppCompatTextView.class);
    viewTruckPublishCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.truck_publish_ok, "field 'mTruckPublishOk' and method 'onClick'");
    target.mTruckPublishOk = finder.castView(view, R.id.truck_publish_ok, "field 'mTruckPublishOk'", AppCompatTextView.class);
    viewTruckPublishOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityTruckPublish = finder.findRequiredViewAsType(source, R.id.activity_truck_publish, "field 'mActivityTruckPublish'", CoordinatorLayout.class);
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    // The four truck type views only get a click listener and no field.
    view = finder.findRequiredView(source, R.id.acrb_choose_car_a, "method 'onClick'");
    viewAcrbChooseCarA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_b, "method 'onClick'");
    viewAcrbChooseCarB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_c, "method 'onClick'");
    viewAcrbChooseCarC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_d, "method 'onClick'");
    viewAcrbChooseCarD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the field resets below, even if the base
    // unbind clears its own reference.
    T target = this.target;
    super.unbind();

    // Only the eleven fields bound in this subclass are reset here; the base-class fields are left
    // to super.unbind.
    target.mToolbar = null;
    target.mList = null;
    target.mTruckPublishBottomSheetDetail = null;
    target.mTruckPublishBottomSheet = null;
    target.mTruckPublishPayMoney = null;
    target.mTruckPublishPayRule = null;
    target.mTruckPublishSupportButton = null;
    target.mTruckPublishCancel = null;
    target.mTruckPublishOk = null;
    target.mActivityTruckPublish = null;
    target.mTvToolbar = null;

    // Listeners are removed through the kept views, because the fields above are already null and
    // the four truck type views never had fields.
    viewTruckPublishPayRule.setOnClickListener(null);
    viewTruckPublishPayRule = null;
    viewTruckPublishSupportButton.setOnClickListener(null);
    viewTruckPublishSupportButton = null;
    viewTruckPublishCancel.setOnClickListener(null);
    viewTruckPublishCancel = null;
    viewTruckPublishOk.setOnClickListener(null);
    viewTruckPublishOk = null;
    viewAcrbChooseCarA.setOnClickListener(null);
    viewAcrbChooseCarA = null;
    viewAcrbChooseCarB.setOnClickListener(null);
    viewAcrbChooseCarB = null;
    viewAcrbChooseCarC.setOnClickListener(null);
    viewAcrbChooseCarC = null;
    viewAcrbChooseCarD.setOnClickListener(null);
    viewAcrbChooseCarD = null;
  }
}
