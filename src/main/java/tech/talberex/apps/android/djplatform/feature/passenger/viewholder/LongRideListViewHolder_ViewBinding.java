/*
 * Looks up all ten views of the long-ride row layout and assigns them to the holder's fields when
 * created. On unbind, it sets the same ten fields back to null and drops its own target. Both
 * methods handle the same field set, so any view added to the holder must be added to both.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class LongRideListViewHolder_ViewBinding<T extends LongRideListViewHolder> implements Unbinder {
    protected T target;

    public LongRideListViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.mLongRideStartPay = finder.findRequiredViewAsType(source, R.id.long_ride_start_pay, "field 'mLongRideStartPay'", UnderlineTextView.class);
        target.mLongRideAvatarPay = finder.findRequiredViewAsType(source, R.id.long_ride_avatar_pay, "field 'mLongRideAvatarPay'", CircleImageView.class);
        target.mLongRideNameSex = finder.findRequiredViewAsType(source, R.id.long_ride_name_sex, "field 'mLongRideNameSex'", TextView.class);
        target.mLongRideStart = finder.findRequiredViewAsType(source, R.id.long_ride_start, "field 'mLongRideStart'", TextView.class);
        target.mLongRideEnd = finder.findRequiredViewAsType(source, R.id.long_ride_end, "field 'mLongRideEnd'", TextView.class);
        target.mLongRideItemPhoto = finder.findRequiredViewAsType(source, R.id.long_ride_item_photo, "field 'mLongRideItemPhoto'", ImageView.class);
        // The layout id is selectDiver, while the field is select_diver; the two names differ but
        // refer to the same view.
        target.select_diver = finder.findRequiredViewAsType(source, R.id.selectDiver, "field 'select_diver'", TextView.class);
        target.mLongType = finder.findRequiredViewAsType(source, R.id.long_type, "field 'mLongType'", TextView.class);
        target.mLongLocation = finder.findRequiredViewAsType(source, R.id.long_location, "field 'mLongLocation'", TextView.class);
        target.mLongDriverInfo = finder.findRequiredViewAsType(source, R.id.long_driver_info, "field 'mLongDriverInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, a second unbind throws instead of acting on a released
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field stops the holder from keeping the row's views alive after
        // unbinding.
        target.mLongRideStartPay = null;
        target.mLongRideAvatarPay = null;
        target.mLongRideNameSex = null;
        target.mLongRideStart = null;
        target.mLongRideEnd = null;
        target.mLongRideItemPhoto = null;
        target.select_diver = null;
        target.mLongType = null;
        target.mLongLocation = null;
        target.mLongDriverInfo = null;

        // Clearing target last marks this binding as used up, which is the state the check above
        // tests for.
        this.target = null;
    }
}
