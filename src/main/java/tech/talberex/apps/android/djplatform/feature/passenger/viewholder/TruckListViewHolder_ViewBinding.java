/*
 * Assigns the truck row's five view fields and attaches a click listener to the imageView view
 * that forwards to the holder's onClick. Unbinding nulls the fields, detaches that listener and
 * drops the target, after which the binding can't be used again.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class TruckListViewHolder_ViewBinding<T extends TruckListViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener it set.
     */
    private View imageView;

    public TruckListViewHolder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mListItemTime = finder.findRequiredViewAsType(source, R.id.list_item_time, "field 'mListItemTime'", TextView.class);
        target.mItemTruckUserAvatar = finder.findRequiredViewAsType(source, R.id.item_truck_user_avatar, "field 'mItemTruckUserAvatar'", CircleImageView.class);
        target.mItemTruckUserName = finder.findRequiredViewAsType(source, R.id.item_truck_user_name, "field 'mItemTruckUserName'", TextView.class);
        target.mItemTruckCar = finder.findRequiredViewAsType(source, R.id.item_truck_car, "field 'mItemTruckCar'", TextView.class);
        target.selectDriver = finder.findRequiredViewAsType(source, R.id.select_truck_driver, "field 'selectDriver'", TextView.class);
        // The description names the method that needs this view, and appears in the error if the
        // view is missing.
        View view = finder.findRequiredView(source, R.id.imageView, "method 'onClick'");
        imageView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a rapid
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListItemTime = null;
        target.mItemTruckUserAvatar = null;
        target.mItemTruckUserName = null;
        target.mItemTruckCar = null;
        target.selectDriver = null;

        // Removing the listener releases the anonymous class, which holds target, from the view.
        imageView.setOnClickListener(null);
        imageView = null;

        this.target = null;
    }
}
