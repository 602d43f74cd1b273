/*
 * Fills TruckHeadViewHolder's avatar, name and sex fields with views found by id in source, each
 * required and checked against its type. unbind sets the fields to null and forgets the target, so
 * a second call throws IllegalStateException. There is no click handling here.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class TruckHeadViewHolder_ViewBinding<T extends TruckHeadViewHolder> implements Unbinder {
  protected T target;

  public TruckHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemUserSex = finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mItemUserSex = null;

    this.target = null;
  }
}
