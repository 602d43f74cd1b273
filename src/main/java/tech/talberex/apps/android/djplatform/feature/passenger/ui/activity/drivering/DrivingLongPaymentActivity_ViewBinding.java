/*
 * Binds the views of the long-distance ride payment screen to fields on the activity and sends
 * clicks from two of its views to the activity's onClick method. It builds on the base activity's
 * binding. The constructor looks up each view by resource ID with Butterknife's required lookups,
 * which fail when a view is missing. It keeps the two clickable views in its own fields so that
 * unbind can detach their listeners. unbind clears the base bindings first, then nulls every
 * activity field and listener view that the constructor set.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class DrivingLongPaymentActivity_ViewBinding<T extends DrivingLongPaymentActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These two fields hold the clickable views only so that unbind can reach them, because the
     * activity has no fields for them.
     */
    private View view2131689656;
    private View view2131689899;

    public DrivingLongPaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
        // The base binding runs first, so its views are bound before the subclass fields are
        // assigned.
        super(target, finder, source);

        // The quoted string names the target field and is only used in the finder's error message
        // when the lookup fails.
        target.mPassengersLongAvatarPay = finder.findRequiredViewAsType(source, R.id.passengers_long_avatar_pay, "field 'mPassengersLongAvatarPay'", CircleImageView.class);
        target.mPassengersLongNamePay = finder.findRequiredViewAsType(source, R.id.passengers_long_name_pay, "field 'mPassengersLongNamePay'", TextView.class);
        target.mPassengersLongSexPay = finder.findRequiredViewAsType(source, R.id.passengers_long_sex_pay, "field 'mPassengersLongSexPay'", TextView.class);
        target.mPassengersLongLicensePlatePay = finder.findRequiredViewAsType(source, R.id.passengers_long_license_plate_pay, "field 'mPassengersLongLicensePlatePay'", TextView.class);
        target.mPassengersLongTimePay = finder.findRequiredViewAsType(source, R.id.passengers_long_time_pay, "field 'mPassengersLongTimePay'", UnderlineTextView.class);
        target.mPassengersLongStartPay = finder.findRequiredViewAsType(source, R.id.passengers_long_start_pay, "field 'mPassengersLongStartPay'", UnderlineTextView.class);
        target.mPassengersLongEndPay = finder.findRequiredViewAsType(source, R.id.passengers_long_end_pay, "field 'mPassengersLongEndPay'", UnderlineTextView.class);
        target.mPassengerLongPayDetailRv = finder.findRequiredViewAsType(source, R.id.passenger_long_pay_detail_rv, "field 'mPassengerLongPayDetailRv'", RecyclerView.class);
        // A plain View lookup is enough here because only a click listener is attached, with no
        // typed field.
        view2131689656 = finder.findRequiredView(source, R.id.passengers_taxi_phone_pay, "method 'onClick'");
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // double tap calls onClick only once.
        view2131689656.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same onClick, which must tell them apart by the
                // View passed in.
                target.onClick(p0);
            }
        });
        view2131689899 = finder.findRequiredView(source, R.id.passenger_long_btn_sure_pay, "method 'onClick'");
        view2131689899.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below can still be
        // cleared whatever the base does with this.target.
        DrivingLongPaymentActivity target = (DrivingLongPaymentActivity) this.target;
        super.unbind();

        target.mPassengersLongAvatarPay = null;
        target.mPassengersLongNamePay = null;
        target.mPassengersLongSexPay = null;
        target.mPassengersLongLicensePlatePay = null;
        target.mPassengersLongTimePay = null;
        target.mPassengersLongStartPay = null;
        target.mPassengersLongEndPay = null;
        target.mPassengerLongPayDetailRv = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // the anonymous listeners that capture the activity.
        view2131689656.setOnClickListener(null);
        view2131689656 = null;
        view2131689899.setOnClickListener(null);
        view2131689899 = null;
    }
}
