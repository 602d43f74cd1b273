/*
 * Assigns TruckDetailHeadViewHolder's avatar, name and sex views from the layout by id and type,
 * and unbind nulls them again. There are no click listeners to detach.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class TruckDetailHeadViewHolder_ViewBinding<T extends TruckDetailHeadViewHolder> implements Unbinder {
  protected T target;

  public TruckDetailHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has the wrong
    // type.
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemUserSex = finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mItemUserSex = null;

    this.target = null;
  }
}
