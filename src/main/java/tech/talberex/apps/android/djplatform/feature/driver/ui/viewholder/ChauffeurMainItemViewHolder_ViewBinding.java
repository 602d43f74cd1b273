/*
 * Fills the eight view fields of a ChauffeurMainItemViewHolder from source by id on construction,
 * and nulls each of them on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class ChauffeurMainItemViewHolder_ViewBinding<T extends ChauffeurMainItemViewHolder> implements Unbinder {
  protected T target;

  public ChauffeurMainItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has the wrong type.
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    // mDivider is a plain View, so it uses findRequiredView, which has no type to check.
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemSexAndType = finder.findRequiredViewAsType(source, R.id.item_sex_and_type, "field 'mItemSexAndType'", TextView.class);
    target.mItemLocationStart = finder.findRequiredViewAsType(source, R.id.item_location_start, "field 'mItemLocationStart'", TextView.class);
    target.mItemMoney = finder.findRequiredViewAsType(source, R.id.item_money, "field 'mItemMoney'", TextView.class);
    target.mItemLocationEnd = finder.findRequiredViewAsType(source, R.id.item_location_end, "field 'mItemLocationEnd'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemTime = null;
    target.mDivider = null;
    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mItemSexAndType = null;
    target.mItemLocationStart = null;
    target.mItemMoney = null;
    target.mItemLocationEnd = null;

    this.target = null;
  }
}
