package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks up this factory for TruckListViewHolder, and each bind call returns a new
 * binding that also wires the click handler.
 */
public final class TruckListViewHolder_ViewBinder
        implements ViewBinder<TruckListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TruckListViewHolder target, Object source) {
        return new TruckListViewHolder_ViewBinding<>(target, finder, source);
    }
}
