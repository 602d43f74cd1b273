/*
 * Looks up a TruckTripProcessingActivity's views through a ButterKnife Finder, stores them in the
 * activity's fields and attaches debounced click listeners that forward to the activity's onClick
 * methods. The base binding binds its views first, then this screen's views are bound. unbind
 * calls the base unbind, nulls the same fields and detaches the listeners.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckTripProcessingActivity_ViewBinding<T extends TruckTripProcessingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the btn_contact view so unbind can detach its listener after the activity field is
   * nulled; the next three fields do the same for btn_next, btn_my_position and btn_navi.
   */
  private View view2131689797;

  private View view2131689798;

  private View view2131689770;

  private View view2131689771;

  public TruckTripProcessingActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if source lacks the view, and the quoted text only feeds that error
    // message; the raw view is fetched once, cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onClick'");
    target.mBtnContact = finder.castView(view, R.id.btn_contact, "field 'mBtnContact'", AppCompatButton.class);
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext', method 'onClick', and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    view2131689798 = view;
    // Unlike the other buttons, a click here calls both onClick overloads, the View one first and
    // then the no-argument one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    view = finder.findRequiredView(source, R.id.btn_my_position, "field 'mBtnMyPosition' and method 'onClick'");
    target.mBtnMyPosition = finder.castView(view, R.id.btn_my_position, "field 'mBtnMyPosition'", ImageButton.class);
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_navi, "field 'mBtnNavi' and method 'onClick'");
    target.mBtnNavi = finder.castView(view, R.id.btn_navi, "field 'mBtnNavi'", ImageButton.class);
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainerTruck = finder.findRequiredViewAsType(source, R.id.container_truck, "field 'mContainerTruck'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the clearing below always
    // works on this activity whatever the base unbind does to its own state.
    T target = this.target;
    super.unbind();
    target.mRecyclerView = null;
    target.mBtnContact = null;
    target.mBtnNext = null;
    target.mMapView = null;
    target.mBtnMyPosition = null;
    target.mBtnNavi = null;
    target.mContainerTruck = null;

    // No null check guards these references, so unbind may run only once per binding; a second
    // call throws.
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
  }
}
