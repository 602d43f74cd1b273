/*
 * Finds the three TextViews of the points row in the source and assigns them to the holder, and
 * unbind nulls them again. The target is kept between the two calls, and a second unbind throws.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class WalletPointsViewHolder_ViewBinding<T extends WalletPointsViewHolder> implements Unbinder {
  protected T target;

  /**
   * A lookup fails if its id is missing or the view is not a TextView.
   */
  public WalletPointsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPointsType = finder.findRequiredViewAsType(source, R.id.points_type, "field 'mPointsType'", TextView.class);
    target.mPointsStatus = finder.findRequiredViewAsType(source, R.id.points_status, "field 'mPointsStatus'", TextView.class);
    target.mPointsDetailDate = finder.findRequiredViewAsType(source, R.id.points_detail_date, "field 'mPointsDetailDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPointsType = null;
    target.mPointsStatus = null;
    target.mPointsDetailDate = null;

    this.target = null;
  }
}
