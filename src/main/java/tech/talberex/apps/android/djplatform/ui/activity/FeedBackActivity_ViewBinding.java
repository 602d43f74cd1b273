/*
 * Lets the base binding run first, then looks up FeedBackActivity's submit button and feedback
 * input by id and assigns them to its fields. unbind clears them again. findRequiredViewAsType
 * fails when an id is missing or has another view type, so the layout must contain both views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.TextInputEditText;

import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

// Generated code from Butter Knife. Do not modify!
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseActivity_ViewBinding<T> {
  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", SupportButton.class);
    target.mInputFeedback = finder.findRequiredViewAsType(source, R.id.input_feedback, "field 'mInputFeedback'", TextInputEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    // Setting the fields to null drops the activity's references to the views.
    target.mBtnSubmit = null;
    target.mInputFeedback = null;
  }
}
