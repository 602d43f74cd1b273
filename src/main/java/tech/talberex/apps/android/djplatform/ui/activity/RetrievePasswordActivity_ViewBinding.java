/*
 * Connects RetrievePasswordActivity to its layout for ButterKnife. After the base binding runs,
 * the constructor looks up each annotated view by id, casts it to the field's type, assigns it,
 * and wires the retrieve button to onclick. unbind undoes this by clearing those fields and
 * removing the button listener, so the activity no longer holds the views after unbinding.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View butRetrieveView;

  public RetrievePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // error message uses the quoted field name.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetrievePhone = finder.findRequiredViewAsType(source, R.id.retrieve_phone, "field 'mRetrievePhone'", TextInputEditText.class);
    target.mRetrieveGetCode = finder.findRequiredViewAsType(source, R.id.retrieve_get_code, "field 'mRetrieveGetCode'", AppCompatTextView.class);
    target.mRetrieveVerifyCode = finder.findRequiredViewAsType(source, R.id.retrieve_verify_code, "field 'mRetrieveVerifyCode'", TextInputEditText.class);
    target.mRetrievePassword = finder.findRequiredViewAsType(source, R.id.retrieve_password, "field 'mRetrievePassword'", TextInputEditText.class);
    target.mRetrievePasswordConfirm = finder.findRequiredViewAsType(source, R.id.retrieve_password_confirm, "field 'mRetrievePasswordConfirm'", TextInputEditText.class);
    View view;
    // The button is looked up once and used for both the field and the listener, so its
    // description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.but_retrieve, "field 'mButRetrieve' and method 'onclick'");
    target.mButRetrieve = finder.castView(view, R.id.but_retrieve, "field 'mButRetrieve'", SupportButton.class);
    butRetrieveView = view;
    // The debouncing listener forwards clicks to onclick and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local reference is taken before super.unbind() so the subclass fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mToolbar = null;
    target.mRetrievePhone = null;
    target.mRetrieveGetCode = null;
    target.mRetrieveVerifyCode = null;
    target.mRetrievePassword = null;
    target.mRetrievePasswordConfirm = null;
    target.mButRetrieve = null;

    butRetrieveView.setOnClickListener(null);
    butRetrieveView = null;
  }
}
