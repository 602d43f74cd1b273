/*
 * Looks up the progress bar, web view and toolbar title of AboutUsActivity after the base
 * bindings, failing if any id is missing. On unbind it clears these fields after the base class
 * has unbound.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  public AboutUsActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The quoted strings only name the field in the error raised when the view is missing.
    target.mPrgBar = finder.findRequiredViewAsType(source, R.id.prgBar, "field 'mPrgBar'", ProgressBar.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mPrgBar = null;
    target.mWebView = null;
    target.mTvToolbar = null;
  }
}
