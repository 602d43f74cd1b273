/*
 * Binds the three header views of a RideDetailHeadViewHolder by id into its fields on construction
 * and nulls them on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class RideDetailHeadViewHolder_ViewBinding<T extends RideDetailHeadViewHolder> implements Unbinder {
  protected T target;

  public RideDetailHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, when source lacks this id or the view is not of the requested
    // type.
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemUserSex = finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mItemUserSex = null;

    this.target = null;
  }
}
