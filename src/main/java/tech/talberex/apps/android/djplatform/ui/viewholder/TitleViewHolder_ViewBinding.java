/*
 * Butter Knife binding for TitleViewHolder: the constructor sets its title text view, which must
 * exist in the source view, and unbind clears it and the target.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TitleViewHolder_ViewBinding<T extends TitleViewHolder> implements Unbinder {
  protected T target;

  public TitleViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemSingleTitle = finder.findRequiredViewAsType(source, R.id.item_single_title, "field 'mItemSingleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemSingleTitle = null;

    this.target = null;
  }
}
