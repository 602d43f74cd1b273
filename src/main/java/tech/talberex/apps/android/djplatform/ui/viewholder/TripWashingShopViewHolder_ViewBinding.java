/*
 * Finds the five TextViews of the washing-shop row in the source and assigns them to the holder's
 * fields, and unbind nulls those same fields. The target is held only between construction and
 * unbind, so a binding serves one bind and one unbind.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class TripWashingShopViewHolder_ViewBinding<T extends TripWashingShopViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view that is not a TextView makes findRequiredViewAsType fail, and its error
   * names the quoted field.
   */
  public TripWashingShopViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTripWashingShopDate = finder.findRequiredViewAsType(source, R.id.trip_washing_shop_date, "field 'mTripWashingShopDate'", TextView.class);
    target.mTripWashingShopStatus = finder.findRequiredViewAsType(source, R.id.trip_washing_shop_status, "field 'mTripWashingShopStatus'", TextView.class);
    target.mTripSummary = finder.findRequiredViewAsType(source, R.id.trip_summary, "field 'mTripSummary'", TextView.class);
    target.mTripWashingShopLocationStart = finder.findRequiredViewAsType(source, R.id.trip_washing_shop_location_start, "field 'mTripWashingShopLocationStart'", TextView.class);
    target.mTripWashingShopLocationEnd = finder.findRequiredViewAsType(source, R.id.trip_washing_shop_location_end, "field 'mTripWashingShopLocationEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTripWashingShopDate = null;
    target.mTripWashingShopStatus = null;
    target.mTripSummary = null;
    target.mTripWashingShopLocationStart = null;
    target.mTripWashingShopLocationEnd = null;

    this.target = null;
  }
}
