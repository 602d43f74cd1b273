/*
 * Fills the holder's size text view from the row layout when created, and sets it back to null
 * when unbound, after which this binding can't be used again.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class BottomSheetValueViewHolder_ViewBinding<T extends BottomSheetValueViewHolder> implements Unbinder {
    protected T target;

    public BottomSheetValueViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not an
        // AppCompatTextView.
        target.mItemTruckSize = finder.findRequiredViewAsType(source, R.id.item_truck_size, "field 'mItemTruckSize'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemTruckSize = null;

        this.target = null;
    }
}
