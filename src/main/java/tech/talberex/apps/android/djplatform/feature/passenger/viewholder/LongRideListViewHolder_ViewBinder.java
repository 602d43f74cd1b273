package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks up this factory for LongRideListViewHolder, and each bind call returns a new
 * binding over the given source.
 */
public final class LongRideListViewHolder_ViewBinder
        implements ViewBinder<LongRideListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LongRideListViewHolder target, Object source) {
        return new LongRideListViewHolder_ViewBinding<>(target, finder, source);
    }
}
