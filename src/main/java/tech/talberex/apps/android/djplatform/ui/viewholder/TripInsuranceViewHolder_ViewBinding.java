/*
 * Looks up each view the trip insurance row needs in the given source and stores it in the
 * holder's fields; unbind later sets those fields back to null. The target is kept between the two
 * calls so that unbind can reach the holder. A binding can be unbound only once. Five TextView
 * fields and one ImageView field are handled, in the same order in both methods.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripInsuranceViewHolder_ViewBinding<T extends TripInsuranceViewHolder> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredViewAsType fails if an id is missing or has the wrong view class,
   * and its error names the quoted field.
   */
  public TripInsuranceViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTripInsuranceDate = finder.findRequiredViewAsType(source, R.id.trip_insurance_date, "field 'mTripInsuranceDate'", TextView.class);
    target.mTripInsuranceStatus = finder.findRequiredViewAsType(source, R.id.trip_insurance_status, "field 'mTripInsuranceStatus'", TextView.class);
    target.mTripSummary = finder.findRequiredViewAsType(source, R.id.trip_summary, "field 'mTripSummary'", TextView.class);
    target.mTripInsuranceLocationStart = finder.findRequiredViewAsType(source, R.id.trip_insurance_location_start, "field 'mTripInsuranceLocationStart'", TextView.class);
    target.mTripInsuranceLocationEnd = finder.findRequiredViewAsType(source, R.id.trip_insurance_location_end, "field 'mTripInsuranceLocationEnd'", TextView.class);
    target.mArrow = finder.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding clears its holder at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTripInsuranceDate = null;
    target.mTripInsuranceStatus = null;
    target.mTripSummary = null;
    target.mTripInsuranceLocationStart = null;
    target.mTripInsuranceLocationEnd = null;
    target.mArrow = null;

    this.target = null;
  }
}
