/*
 * Assigns ChauffeurDriverActivity's text view, content container, list, swipe-refresh layout,
 * default container and button after the base binding has run; unbind clears them after the base
 * unbind. The button's listener is set by the activity itself.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

/**
 * Generic over T so that a subclass of ChauffeurDriverActivity can reuse this binding; the super
 * call binds the base activity's views before these.
 */
public class ChauffeurDriverActivity_ViewBinding<T extends ChauffeurDriverActivity> extends BaseActivity_ViewBinding<T> {
  public ChauffeurDriverActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mTextView = finder.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mSupportUiContentContainer = finder.findRequiredViewAsType(source, R.id.support_ui_content_container, "field 'mSupportUiContentContainer'", FrameLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDefaultContainer = finder.findRequiredViewAsType(source, R.id.default_container, "field 'mDefaultContainer'", LinearLayout.class);
    target.mBtnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Copies target before the base unbind runs, so the fields below can still be cleared through
    // the local reference afterwards.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the views be collected while the activity object stays alive.
    // Touching them after unbind throws a NullPointerException.
    target.mTextView = null;
    target.mSupportUiContentContainer = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mDefaultContainer = null;
    target.mBtnSure = null;
  }
}
