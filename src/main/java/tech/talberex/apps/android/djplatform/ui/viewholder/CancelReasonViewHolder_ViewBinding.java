/*
 * Fills and clears the three view fields of a CancelReasonViewHolder. The constructor looks each
 * view up by id in source and assigns it to the target, and unbind nulls them and drops the
 * target.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class CancelReasonViewHolder_ViewBinding<T extends CancelReasonViewHolder> implements Unbinder {
  protected T target;

  public CancelReasonViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.mItemCancelTitle = finder.findRequiredViewAsType(source, R.id.item_cancel_title, "field 'mItemCancelTitle'", TextView.class);
    target.mItemRadioBtn = finder.findRequiredViewAsType(source, R.id.item_radio_btn, "field 'mItemRadioBtn'", AppCompatCheckBox.class);
    target.mItemContainer = finder.findRequiredViewAsType(source, R.id.item_container, "field 'mItemContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemCancelTitle = null;
    target.mItemRadioBtn = null;
    target.mItemContainer = null;

    this.target = null;
  }
}
