/*
 * Assigns TruckDriverActivity's recycler view, confirm button, content container, swipe-refresh
 * layout and default container from views found by id in the source, after the base binding has
 * run. unbind clears the same fields after the base unbind. Each lookup is required.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class TruckDriverActivity_ViewBinding<T extends TruckDriverActivity> extends BaseActivity_ViewBinding<T> {
  public TruckDriverActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDefaultContainer = finder.findRequiredViewAsType(source, R.id.default_container, "field 'mDefaultContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the fields below are cleared through this
    // reference no matter what super.unbind() does to this.target.
    T target = this.target;

    super.unbind();
    target.mRecyclerView = null;
    target.mBtnSure = null;
    target.mSupportUiContentContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mDefaultContainer = null;
  }
}
