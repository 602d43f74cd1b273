/*
 * Looks up the three views of a ChauffeurDetailHeadViewHolder by id when constructed and stores
 * them in its fields, then nulls them on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class ChauffeurDetailHeadViewHolder_ViewBinding<T extends ChauffeurDetailHeadViewHolder> implements Unbinder {
  protected T target;

  public ChauffeurDetailHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if source has no view with this id or the
    // view is of another type.
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemUserSex = finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mItemUserSex = null;

    this.target = null;
  }
}
