/*
 * Assigns InnerCityDetailActivity's map, bottom button, position and navigation buttons
 * and list after the base binding has run. The bottom button calls onClick(); the two map buttons
 * call onClick(View). unbind clears the fields and detaches the listeners after the base unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class InnerCityDetailActivity_ViewBinding<T extends InnerCityDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View bottomButtonView;

  private View btnMyPositionView;

  private View btnNaviView;

  public InnerCityDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'mBottomButton' and method 'onClick'");
    target.mBottomButton = finder.castView(view, R.id.bottom_button, "field 'mBottomButton'", AppCompatButton.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_position, "field 'mBtnMyPosition' and method 'onClick'");
    target.mBtnMyPosition = finder.castView(view, R.id.btn_my_position, "field 'mBtnMyPosition'", ImageButton.class);
    btnMyPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_navi, "field 'mBtnNavi' and method 'onClick'");
    target.mBtnNavi = finder.castView(view, R.id.btn_navi, "field 'mBtnNavi'", ImageButton.class);
    btnNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mMapView = null;
    target.mBottomButton = null;
    target.mBtnMyPosition = null;
    target.mBtnNavi = null;
    target.mRecyclerView = null;

    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    btnMyPositionView.setOnClickListener(null);
    btnMyPositionView = null;
    btnNaviView.setOnClickListener(null);
    btnNaviView = null;
  }
}
