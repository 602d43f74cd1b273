/*
 * Finds the five TextViews of the washing row in the source and assigns them to the holder's
 * fields, and unbind nulls those same fields. The target is held between the two calls so that
 * unbind can reach it.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripWashingViewHolder_ViewBinding<T extends TripWashingViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails right away if its id is missing or the view is not a TextView, and its error
   * names the quoted field.
   */
  public TripWashingViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTripWashingDate = finder.findRequiredViewAsType(source, R.id.trip_washing_date, "field 'mTripWashingDate'", TextView.class);
    target.mTripWashingStatus = finder.findRequiredViewAsType(source, R.id.trip_washing_status, "field 'mTripWashingStatus'", TextView.class);
    target.mTripSummary = finder.findRequiredViewAsType(source, R.id.trip_summary, "field 'mTripSummary'", TextView.class);
    target.mTripWashingLocationStart = finder.findRequiredViewAsType(source, R.id.trip_washing_location_start, "field 'mTripWashingLocationStart'", TextView.class);
    target.mTripWashingLocationEnd = finder.findRequiredViewAsType(source, R.id.trip_washing_location_end, "field 'mTripWashingLocationEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTripWashingDate = null;
    target.mTripWashingStatus = null;
    target.mTripSummary = null;
    target.mTripWashingLocationStart = null;
    target.mTripWashingLocationEnd = null;

    this.target = null;
  }
}
