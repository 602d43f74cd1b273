/*
 * Assigns the title and detail text views of a CostDetailViewHolder, each found by id in source.
 * unbind nulls both fields and drops the target.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class CostDetailViewHolder_ViewBinding<T extends CostDetailViewHolder> implements Unbinder {
  protected T target;

  public CostDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPassengerCostTitle = finder.findRequiredViewAsType(source, R.id.passenger_cost_title, "field 'mPassengerCostTitle'", TextView.class);
    target.mPassengerCostDetail = finder.findRequiredViewAsType(source, R.id.passenger_cost_detail, "field 'mPassengerCostDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPassengerCostTitle = null;
    target.mPassengerCostDetail = null;

    this.target = null;
  }
}
