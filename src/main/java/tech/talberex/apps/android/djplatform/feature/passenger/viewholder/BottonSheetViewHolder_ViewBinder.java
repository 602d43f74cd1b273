package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks up this factory for BottonSheetViewHolder, and each bind call returns a new
 * binding that fills the title text view field.
 */
public final class BottonSheetViewHolder_ViewBinder
        implements ViewBinder<BottonSheetViewHolder> {
    @Override
    public Unbinder bind(Finder finder, BottonSheetViewHolder target, Object source) {
        return new BottonSheetViewHolder_ViewBinding<>(target, finder, source);
    }
}
