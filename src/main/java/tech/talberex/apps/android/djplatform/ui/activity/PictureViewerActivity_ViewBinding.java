/*
 * Binds the picture viewer's toolbar, title text, pager, page label and progress bar from the
 * source onto the activity. It stands alone rather than extending a base binding. unbind nulls
 * those fields and the target reference, so it can run only once; a second call throws
 * IllegalStateException.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.CustomViewPager;

public class PictureViewerActivity_ViewBinding<T extends PictureViewerActivity> implements Unbinder {
  protected T target;

  public PictureViewerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbarMainCenterTv = finder.findRequiredViewAsType(source, R.id.toolbar_main_center_tv, "field 'mToolbarMainCenterTv'", TextView.class);
    target.mMainToolbar = finder.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mMainToolbar'", Toolbar.class);
    target.mUiViewViewPager = finder.findRequiredViewAsType(source, R.id.ui_view_view_pager, "field 'mUiViewViewPager'", CustomViewPager.class);
    target.mUiViewPageText = finder.findRequiredViewAsType(source, R.id.ui_view_page_text, "field 'mUiViewPageText'", TextView.class);
    target.mUiProgressBar = finder.findRequiredViewAsType(source, R.id.ui_progress_bar, "field 'mUiProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so clearing twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarMainCenterTv = null;
    target.mMainToolbar = null;
    target.mUiViewViewPager = null;
    target.mUiViewPageText = null;
    target.mUiProgressBar = null;

    // Dropping the reference marks this binder as spent and releases its hold on the activity.
    this.target = null;
  }
}
