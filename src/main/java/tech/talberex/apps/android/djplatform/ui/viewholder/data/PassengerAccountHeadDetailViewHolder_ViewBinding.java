/*
 * Fills and clears the avatar field of a PassengerAccountHeadDetailViewHolder: the constructor
 * finds the view in source, and unbind sets it back to null.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class PassengerAccountHeadDetailViewHolder_ViewBinding<T extends PassengerAccountHeadDetailViewHolder>
    implements Unbinder {
  protected T target;

  public PassengerAccountHeadDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the view is missing or is not a CircleImageView; the quoted text names the field
    // in that error.
    target.mItemUserDetailAvatar =
        finder.findRequiredViewAsType(source, R.id.item_user_detail_avatar, "field 'mItemUserDetailAvatar'", CircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemUserDetailAvatar = null;

    this.target = null;
  }
}
