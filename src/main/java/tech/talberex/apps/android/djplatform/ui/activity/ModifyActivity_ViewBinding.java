/*
 * Binds ModifyActivity's two password EditTexts and its SupportButton after the superclass
 * bindings, failing through the finder if a required view is missing. Button clicks go through a
 * DebouncingOnClickListener to target.Onclick. unbind reverses this, clearing the fields and the
 * button's listener.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> extends BaseActivity_ViewBinding<T> {
  private View modifyButSureView;

  public ModifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEditPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditNewPassword = finder.findRequiredViewAsType(source, R.id.edit_new_password, "field 'mEditNewPassword'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.modify_but_sure, "field 'mModifyButSure' and method 'Onclick'");
    target.mModifyButSure = finder.castView(view, R.id.modify_but_sure, "field 'mModifyButSure'", SupportButton.class);
    modifyButSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mEditPassword = null;
    target.mEditNewPassword = null;
    target.mModifyButSure = null;

    // Removing the listener keeps the button from still calling into the unbound activity.
    modifyButSureView.setOnClickListener(null);
    modifyButSureView = null;
  }
}
