/*
 * Binds a RideTripProcessingFragment's views from a ButterKnife Finder: the constructor looks up
 * the map, list, buttons, current-user and passenger views, scroll view and container, stores each
 * in the fragment's fields and puts debounced click listeners on four buttons. unbind nulls every
 * field it set, detaches those listeners through references kept here, and finally clears its own
 * target. The binding is constructed once and unbound once.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class RideTripProcessingFragment_ViewBinding<T extends RideTripProcessingFragment> implements Unbinder {
  /**
   * Set first in the constructor and nulled last in unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the btn_contact view so unbind can remove its listener after the fragment's field is
   * nulled; the next three fields do the same for btn_my_position, btn_navi and btn_next.
   */
  private View view2131689797;

  private View view2131689770;

  private View view2131689771;

  private View view2131689798;

  public RideTripProcessingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if source lacks the view or it is not of the given
    // class, so a layout missing any of these views fails here rather than later.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onClick'");
    target.mBtnContact = finder.castView(view, R.id.btn_contact, "field 'mBtnContact'", AppCompatButton.class);
    view2131689797 = view;
    // DebouncingOnClickListener drops further clicks until the one being handled is released on
    // the main thread, then passes the clicked View to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mCurrentUserHead = finder.findRequiredViewAsType(source, R.id.current_user_head, "field 'mCurrentUserHead'", CircleImageView.class);
    target.mCurrentUserName = finder.findRequiredViewAsType(source, R.id.current_user_name, "field 'mCurrentUserName'", TextView.class);
    target.mCurrentUserSex = finder.findRequiredViewAsType(source, R.id.current_user_sex, "field 'mCurrentUserSex'", TextView.class);
    target.mPassenger3Head = finder.findRequiredViewAsType(source, R.id.passenger3_head, "field 'mPassenger3Head'", CircleImageView.class);
    target.mPassenger3Name = finder.findRequiredViewAsType(source, R.id.passenger3_name, "field 'mPassenger3Name'", TextView.class);
    target.mContainerPassenger3 = finder.findRequiredViewAsType(source, R.id.container_passenger3, "field 'mContainerPassenger3'", RelativeLayout.class);
    target.mPassenger2Head = finder.findRequiredViewAsType(source, R.id.passenger2_head, "field 'mPassenger2Head'", CircleImageView.class);
    target.mPassenger2Name = finder.findRequiredViewAsType(source, R.id.passenger2_name, "field 'mPassenger2Name'", TextView.class);
    target.mContainerPassenger2 = finder.findRequiredViewAsType(source, R.id.container_passenger2, "field 'mContainerPassenger2'", RelativeLayout.class);
    target.mPassenger1Head = finder.findRequiredViewAsType(source, R.id.passenger1_head, "field 'mPassenger1Head'", CircleImageView.class);
    target.mPassenger1Name = finder.findRequiredViewAsType(source, R.id.passenger1_name, "field 'mPassenger1Name'", TextView.class);
    target.mContainerPassenger1 = finder.findRequiredViewAsType(source, R.id.container_passenger1, "field 'mContainerPassenger1'", RelativeLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    // btn_next is looked up after the container views, and its listener calls only the no-argument
    // onClick, so the clicked View is not passed on.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, and this throws
    // IllegalStateException instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMapView = null;
    target.mRecyclerView = null;
    target.mBtnContact = null;
    target.mBtnMyPosition = null;
    target.mBtnNavi = null;
    target.mCurrentUserHead = null;
    target.mCurrentUserName = null;
    target.mCurrentUserSex = null;
    target.mPassenger3Head = null;
    target.mPassenger3Name = null;
    target.mContainerPassenger3 = null;
    target.mPassenger2Head = null;
    target.mPassenger2Name = null;
    target.mContainerPassenger2 = null;
    target.mPassenger1Head = null;
    target.mPassenger1Name = null;
    target.mContainerPassenger1 = null;
    target.mScrollView = null;
    target.mContainer = null;
    target.mBtnNext = null;

    // Listeners are removed through the binding's own references because the fragment fields were
    // already nulled above.
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;

    // Cleared last, so only a fully completed unbind makes a later call fail at the check above.
    this.target = null;
  }
}
