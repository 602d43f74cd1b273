/*
 * Wires the long-ride payment screen's views into a LongRidePaymentActivity and later undoes that
 * wiring. The constructor first lets the base binding attach its own views. It then looks up ten
 * required views by id and stores them in the target's fields. It also attaches debounced click
 * listeners that send both the phone view and the confirm-pay button to the single target.onClick.
 * The two clickable views are also kept in this object so that unbind can reverse every step,
 * nulling the target's fields and clearing both listeners.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class LongRidePaymentActivity_ViewBinding<T extends LongRidePaymentActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Held only so that unbind can remove the listener from the phone view; it is null after
     * unbind.
     */
    private View phonePayView;
    private View btnSurePayView;

    public LongRidePaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each lookup fails at bind time if the id is missing from the layout or the view is not
        // of the given class; the quoted text names the field in that failure message.
        target.mPassengersLongRideAvatarPay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_avatar_pay, "field 'mPassengersLongRideAvatarPay'", CircleImageView.class);
        target.mPassengersLongRideNamePay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_name_pay, "field 'mPassengersLongRideNamePay'", TextView.class);
        target.mPassengersLongRideSexPay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_sex_pay, "field 'mPassengersLongRideSexPay'", TextView.class);
        target.mPassengersLongRideLicensePlatePay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_license_plate_pay, "field 'mPassengersLongRideLicensePlatePay'", TextView.class);
        target.mPassengersLongRideBrandsPay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_brands_pay, "field 'mPassengersLongRideBrandsPay'", TextView.class);
        target.mPassengersLongRideTimePay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_time_pay, "field 'mPassengersLongRideTimePay'", UnderlineTextView.class);
        target.mPassengersLongRideStartPay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_start_pay, "field 'mPassengersLongRideStartPay'", UnderlineTextView.class);
        target.mPassengersLongRideEndPay = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_end_pay, "field 'mPassengersLongRideEndPay'", UnderlineTextView.class);
        target.mPassengersLongRidePayDetail = finder.findRequiredViewAsType(source, R.id.passengers_long_ride_pay_detail, "field 'mPassengersLongRidePayDetail'", BgLTextView.class);
        target.mPassengerLongRidePayDetailRv = finder.findRequiredViewAsType(source, R.id.passenger_long_ride_pay_detail_rv, "field 'mPassengerLongRidePayDetailRv'", RecyclerView.class);
        // Reused for both clickable views; its value is copied into the matching field before the
        // listener is set.
        View view;
        view = finder.findRequiredView(source, R.id.passengers_long_ride_phone_pay, "method 'onClick'");
        phonePayView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views go to the same onClick, so the activity must tell them apart by the
                // view it receives.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.passenger_long_ride_btn_sure_pay, "method 'onClick'");
        btnSurePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the nulling below still has the target
        // whatever the base class does to this.target.
        T target = this.target;

        super.unbind();
        target.mPassengersLongRideAvatarPay = null;
        target.mPassengersLongRideNamePay = null;
        target.mPassengersLongRideSexPay = null;
        target.mPassengersLongRideLicensePlatePay = null;
        target.mPassengersLongRideBrandsPay = null;
        target.mPassengersLongRideTimePay = null;
        target.mPassengersLongRideStartPay = null;
        target.mPassengersLongRideEndPay = null;
        target.mPassengersLongRidePayDetail = null;
        target.mPassengerLongRidePayDetailRv = null;

        // Listeners are cleared on the retained views because the target no longer holds
        // references to them. This way the views stop holding the anonymous listeners, which
        // capture target.
        phonePayView.setOnClickListener(null);
        phonePayView = null;
        btnSurePayView.setOnClickListener(null);
        btnSurePayView = null;
    }
}
