package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks up this factory for PayModelViewHolder, and each bind call returns a new
 * binding for its two views.
 */
public final class PayModelViewHolder_ViewBinder
        implements ViewBinder<PayModelViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PayModelViewHolder target, Object source) {
        return new PayModelViewHolder_ViewBinding<>(target, finder, source);
    }
}
