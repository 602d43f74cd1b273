/*
 * Finds the five TextViews of the taxi trip row in the source and assigns them to the holder's
 * fields; unbind nulls the same fields. The target reference lives between the two calls and is
 * dropped at the end of unbind.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripTaxiViewHolder_ViewBinding<T extends TripTaxiViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if its id is absent or is not a TextView, and the error names the
   * quoted field.
   */
  public TripTaxiViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTripTaxiDate = finder.findRequiredViewAsType(source, R.id.trip_taxi_date, "field 'mTripTaxiDate'", TextView.class);
    target.mTripTaxiStatus = finder.findRequiredViewAsType(source, R.id.trip_taxi_status, "field 'mTripTaxiStatus'", TextView.class);
    target.mTripSummary = finder.findRequiredViewAsType(source, R.id.trip_summary, "field 'mTripSummary'", TextView.class);
    target.mTripTaxiLocationStart = finder.findRequiredViewAsType(source, R.id.trip_taxi_location_start, "field 'mTripTaxiLocationStart'", TextView.class);
    target.mTripTaxiLocationEnd = finder.findRequiredViewAsType(source, R.id.trip_taxi_location_end, "field 'mTripTaxiLocationEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTripTaxiDate = null;
    target.mTripTaxiStatus = null;
    target.mTripSummary = null;
    target.mTripTaxiLocationStart = null;
    target.mTripTaxiLocationEnd = null;

    this.target = null;
  }
}
