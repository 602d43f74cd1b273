/*
 * Attaches TruckMyPublishActivity's bound fields and click handlers to the views found in source,
 * and detaches them again on unbind. The constructor first lets BaseActivity_ViewBinding bind its
 * part, then looks up every id as required, so each must exist in the layout with the declared
 * type. The cancel and OK buttons both route clicks to the activity's onClick, which tells them
 * apart by view id; the two views are kept so unbind can remove those listeners.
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

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckMyPublishActivity_ViewBinding<T extends TruckMyPublishActivity> extends BaseActivity_ViewBinding<T> {
  private View cancelView;
  private View okView;

  public TruckMyPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTruckMyPublishList = finder.findRequiredViewAsType(source, R.id.truck_my_publish_list, "field 'mTruckMyPublishList'", RecyclerView.class);
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTruckMyPublishBottom = finder.findRequiredViewAsType(source, R.id.truck_my_publish_bottom, "field 'mTruckMyPublishBottom'", RecyclerView.class);
    target.mActivityTruckMyPublish = finder.findRequiredViewAsType(source, R.id.activity_truck_my_publish, "field 'mActivityTruckMyPublish'", CoordinatorLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.truck_my_publish_cancel, "field 'mTruckMyPublishCancel' and method 'onClick'");
    target.mTruckMyPublishCancel = finder.castView(view, R.id.truck_my_publish_cancel, "field 'mTruckMyPublishCancel'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.truck_my_publish_ok, "field 'mTruckMyPublishOk' and method 'onClick'");
    target.mTruckMyPublishOk = finder.castView(view, R.id.truck_my_publish_ok, "field 'mTruckMyPublishOk'", AppCompatTextView.class);
    okView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // OK does not send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain View needs no cast, so findRequiredView alone is used.
    target.mTruckNyPublishLine = finder.findRequiredView(source, R.id.truck_ny_publish_line, "field 'mTruckNyPublishLine'");
    target.mTruckMyPublishBottomSheet = finder.findRequiredViewAsType(source, R.id.truck_my_publish_bottom_sheet, "field 'mTruckMyPublishBottomSheet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so the clears below use it whatever the
    // base class does with the field.
    T target = this.target;
    super.unbind();

    target.mTruckMyPublishList = null;
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mTruckMyPublishBottom = null;
    target.mActivityTruckMyPublish = null;
    target.mTruckMyPublishCancel = null;
    target.mTruckMyPublishOk = null;
    target.mTruckNyPublishLine = null;
    target.mTruckMyPublishBottomSheet = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the buttons
    // no longer reference it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
