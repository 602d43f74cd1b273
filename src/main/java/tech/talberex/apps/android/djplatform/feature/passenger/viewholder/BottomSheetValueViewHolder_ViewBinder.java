/*
 * ButterKnife looks up this factory for BottomSheetValueViewHolder, and each bind call returns a
 * new binding that fills the holder's view field from source.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BottomSheetValueViewHolder_ViewBinder
        implements ViewBinder<BottomSheetValueViewHolder> {
    @Override
    public Unbinder bind(Finder finder, BottomSheetValueViewHolder target, Object source) {
        return new BottomSheetValueViewHolder_ViewBinding<>(target, finder, source);
    }
}
