/*
 * Fills the holder's title text view from the row layout when created, and sets it back to null
 * when unbound, after which this binding can't be used again.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class BottonSheetViewHolder_ViewBinding<T extends BottonSheetViewHolder> implements Unbinder {
    protected T target;

    public BottonSheetViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if the layout lacks this id, or if the view there is not an AppCompatTextView.
        target.mItemTruckTitle = finder.findRequiredViewAsType(source, R.id.item_truck_title, "field 'mItemTruckTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemTruckTitle = null;

        this.target = null;
    }
}
