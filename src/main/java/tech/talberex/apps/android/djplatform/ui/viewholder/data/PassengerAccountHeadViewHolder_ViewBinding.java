/*
 * Fills and clears the three view fields of a PassengerAccountHeadViewHolder: the constructor
 * looks up avatar, name and sex in source, and unbind sets them back to null and drops the holder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class PassengerAccountHeadViewHolder_ViewBinding<T extends PassengerAccountHeadViewHolder>
    implements Unbinder {
  protected T target;

  public PassengerAccountHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, naming the field from the
    // quoted text.
    target.itemUserAvatar =
        finder.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'itemUserAvatar'", CircleImageView.class);
    target.itemUserName =
        finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
    target.itemUserSex =
        finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'itemUserSex'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemUserAvatar = null;
    target.itemUserName = null;
    target.itemUserSex = null;

    this.target = null;
  }
}
