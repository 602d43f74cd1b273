/*
 * Binds a RidePublishActivity's list, confirm button, three car choice radio buttons, radio group
 * and map view to its fields. The confirm button calls the no-argument onClick(), while each radio
 * button calls onClick(View) with itself, so one handler can tell the choices apart. Each
 * clickable view is kept in its own field so unbind can remove its listener after clearing the
 * target's fields.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class RidePublishActivity_ViewBinding<T extends RidePublishActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the listeners; the radio group and map view get no listener, so
   * they have no such field.
   */
  private View btnSureView;
  private View acrbChooseCarAView;
  private View acrbChooseCarBView;
  private View acrbChooseCarCView;

  public RidePublishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    // Each listener debounces rapid repeated taps before calling into the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA' and method 'onClick'");
    target.mAcrbChooseCarA = finder.castView(view, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA'", AppCompatRadioButton.class);
    acrbChooseCarAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view p0 through, unlike the confirm button, so the handler sees which
        // radio button was pressed.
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
    // The group and map view are only assigned; no listener is set on them here.
    target.mLongRadioGroup = finder.findRequiredViewAsType(source, R.id.long_radio_group, "field 'mLongRadioGroup'", RadioGroup.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the fields below can be cleared
    // whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mBtnSure = null;
    target.mAcrbChooseCarA = null;
    target.mAcrbChooseCarB = null;
    target.mAcrbChooseCarC = null;
    target.mLongRadioGroup = null;
    target.mMapView = null;

    // Removing each listener drops the view's link back to the target, and nulling the kept view
    // drops this binding's link to the view.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    acrbChooseCarAView.setOnClickListener(null);
    acrbChooseCarAView = null;
    acrbChooseCarBView.setOnClickListener(null);
    acrbChooseCarBView = null;
    acrbChooseCarCView.setOnClickListener(null);
    acrbChooseCarCView = null;
  }
}
