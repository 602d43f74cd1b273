/*
 * Binds the title view holder's single TextView from the item_content id when constructed, and
 * sets that field back to null on unbind. The target is dropped last, which makes any repeated
 * unbind of one instance fail with IllegalStateException.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TruckBottomSheetItemTitleViewHolder_ViewBinding<T extends TruckBottomSheetItemTitleViewHolder> implements Unbinder {
  protected T target;

  public TruckBottomSheetItemTitleViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemContent = null;

    this.target = null;
  }
}
