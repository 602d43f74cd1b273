/*
 * Assigns TruckMyTripActivity's list, divider, four truck-type radio buttons, radio group, confirm
 * and cancel buttons and right-hand list after the base binding has run. The radio buttons call
 * onClick(View) and the confirm button calls onClick(). The first view with each id in the tree is
 * the one bound. unbind clears the fields and detaches the listeners after the base unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckMyTripActivity_ViewBinding<T extends TruckMyTripActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is also held here as a plain View, so unbind can detach its listener after
   * the typed field on the target has been nulled.
   */
  private View acrbChooseCarAView;

  private View acrbChooseCarBView;

  private View acrbChooseCarCView;

  private View acrbChooseCarDView;

  private View btnSureView;

  /**
   * target is final because the click listeners below capture it; each lookup throws at once if
   * the id is missing, with the quoted text naming the field and method.
   */
  public TruckMyTripActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The divider is kept as a plain View, so no type check is made on it.
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // One local view is reused for every clickable id: it is looked up untyped, cast with a type
    // check, stored for unbind, then given its listener.
    view = finder.findRequiredView(source, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA' and method 'onClick'");
    target.mAcrbChooseCarA = finder.castView(view, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA'", AppCompatRadioButton.class);
    acrbChooseCarAView = view;
    // The debouncing listener drops a click that arrives before the main thread's next pass, so a
    // fast double tap reaches onClick once; the clicked radio button is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB' and method 'onClick'");
    target.mAcrbChooseCarB = finder.castView(view, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB'", AppCompatRadioButton.class);
    acrbChooseCarBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC' and method 'onClick'");
    target.mAcrbChooseCarC = finder.castView(view, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC'", AppCompatRadioButton.class);
    acrbChooseCarCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_d, "field 'mAcrbChooseCarD' and method 'onClick'");
    target.mAcrbChooseCarD = finder.castView(view, R.id.acrb_choose_car_d, "field 'mAcrbChooseCarD'", AppCompatRadioButton.class);
    acrbChooseCarDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this binding the group itself gets no listener; the activity learns of a choice through
    // the per-button clicks above.
    target.mTruckRadioGroup = finder.findRequiredViewAsType(source, R.id.truck_radio_group, "field 'mTruckRadioGroup'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    // Unlike the radio buttons, the confirm button's listener does not pass on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The cancel view is bound as a TextView and gets no listener in this binding.
    target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mRecyclerViewRight = finder.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'mRecyclerViewRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind(), since the unbind methods shown here null this.target
    // at their end and the nulling below still needs it.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mDivider = null;
    target.mAcrbChooseCarA = null;
    target.mAcrbChooseCarB = null;
    target.mAcrbChooseCarC = null;
    target.mAcrbChooseCarD = null;
    target.mTruckRadioGroup = null;
    target.mBtnSure = null;
    target.mBtnCancel = null;
    target.mRecyclerViewRight = null;

    // Listeners are removed so the views no longer hold the activity through the captured target;
    // each stored reference is then dropped.
    acrbChooseCarAView.setOnClickListener(null);
    acrbChooseCarAView = null;
    acrbChooseCarBView.setOnClickListener(null);
    acrbChooseCarBView = null;
    acrbChooseCarCView.setOnClickListener(null);
    acrbChooseCarCView = null;
    acrbChooseCarDView.setOnClickListener(null);
    acrbChooseCarDView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
