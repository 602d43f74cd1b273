/*
 * Sets the activity's WebView field from the source after the base binding, failing at bind time
 * if the layout lacks the id. unbind clears the field after the base class has released its own
 * fields.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.webkit.WebView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> extends BaseActivity_ViewBinding<T> {
  public UserAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mUserAgreementWebview = finder.findRequiredViewAsType(source, R.id.user_agreement_webview, "field 'mUserAgreementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mUserAgreementWebview = null;
  }
}
