/*
 * Assigns the image and title views of a HomeItemViewHolder, found by id in source. unbind nulls
 * both fields and the target, and throws if called a second time.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class HomeItemViewHolder_ViewBinding<T extends HomeItemViewHolder> implements Unbinder {
  protected T target;

  public HomeItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemImage = finder.findRequiredViewAsType(source, R.id.item_image, "field 'mItemImage'", ImageView.class);
    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImage = null;
    target.mItemTitle = null;

    this.target = null;
  }
}
