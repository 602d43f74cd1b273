/*
 * Looks up the check box and text view of a ComplainViewHolder by id in source and assigns them.
 * unbind nulls both fields and the target, and throws if called again because the target is then
 * already null.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class ComplainViewHolder_ViewBinding<T extends ComplainViewHolder> implements Unbinder {
  protected T target;

  public ComplainViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", AppCompatCheckBox.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckbox = null;
    target.mText = null;

    this.target = null;
  }
}
