/*
 * Binds LoginActivity's toolbar, the phone and password inputs, the login button and the
 * login_forget_password view, and routes clicks on the last two to the activity's single onClick.
 * unbind clears the same fields and listeners after the base class has cleared its own.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View loginView;

  private View loginForgetPasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // This required lookup overwrites the optional one made by the base constructor, so a login
    // layout without a toolbar throws here.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginPhone = finder.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhone'", EditText.class);
    target.mLoginPassword = finder.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'", SupportButton.class);
    loginView = view;
    // A debouncing listener, so a rapid second tap on login is dropped rather than reaching
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'mLoginForgetPassword' and method 'onClick'");
    target.mLoginForgetPassword = finder.castView(view, R.id.login_forget_password, "field 'mLoginForgetPassword'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied first, because super.unbind() sets this.target to null; it also throws on a second
    // call, so these fields are cleared only once.
    T target = this.target;

    super.unbind();

    target.mToolbar = null;
    target.mLoginPhone = null;
    target.mLoginPassword = null;
    target.mLogin = null;
    target.mLoginForgetPassword = null;

    // The listeners hold target, so they are removed along with the view references.
    loginView.setOnClickListener(null);
    loginView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
  }
}
