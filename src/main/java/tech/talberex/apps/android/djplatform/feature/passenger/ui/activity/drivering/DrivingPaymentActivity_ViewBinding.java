/*
 * Binds the payment screen's views into fields of a DrivingPaymentActivity and sends clicks on the
 * confirm-pay and phone views to its Onclick method, on top of what the base binding sets up. The
 * constructor must run after the layout is in place, because each lookup is required and throws if
 * its id is missing. unbind later clears the fields and detaches both listeners, so the views no
 * longer call back into the activity.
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

public class DrivingPaymentActivity_ViewBinding<T extends DrivingPaymentActivity>
		extends BaseActivity_ViewBinding<T> {

	/**
	 * Both click-target views are kept so that unbind can remove the listeners attached in the
	 * constructor.
	 */
	private View viewBtnSurePay;
  private View viewPhonePay;

	public DrivingPaymentActivity_ViewBinding(final T target, Finder finder,
											  Object source) {

		super(target, finder, source);

		target.mPassengersDrivingAvatarPay = finder
				.findRequiredViewAsType(source,
						R.id.passengers_driving_avatar_pay,
						"field 'mPassengersDrivingAvatarPay'",
						CircleImageView.class);
		target.mPassengersDrivingLicensePlatePay = finder
				.findRequiredViewAsType(source,
						R.id.passengers_driving_license_plate_pay,
						"field 'mPassengersDrivingLicensePlatePay'",
						TextView.class);
		target.mPassengersDrivingName = finder.findRequiredViewAsType(source,
				R.id.passengers_driving_name_pay,
				"field 'mPassengersDrivingName'", TextView.class);
		target.mPassengersDrivingStartPay = finder.findRequiredViewAsType(
				source, R.id.passengers_driving_start_pay,
				"field 'mPassengersDrivingStartPay'", UnderlineTextView.class);
		target.mPassengersDrivingEndPay = finder.findRequiredViewAsType(source,
				R.id.passengers_driving_end_pay,
				"field 'mPassengersDrivingEndPay'", UnderlineTextView.class);
		target.mPassengerPayDetailDrivingRv = finder.findRequiredViewAsType(
				source, R.id.passenger_pay_detail_driving_rv,
				"field 'mPassengerPayDetailDrivingRv'", RecyclerView.class);
		View view;
		view = finder
				.findRequiredView(source, R.id.passenger_driving_btn_sure_pay,
						"method 'Onclick'");
		viewBtnSurePay = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
		// been handled, so a quick double tap on confirm-pay reaches Onclick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
		// The phone view shares the same Onclick handler, so Onclick has to tell the two apart by
		// the view passed in.
		view = finder.findRequiredView(source, R.id.passengers_driving_phone_pay, "method 'Onclick'");
		viewPhonePay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local before the base unbind runs, so the clearing below goes through the
		// reference held at this point.
		T target = this.target;
		super.unbind();

		target.mPassengersDrivingAvatarPay = null;
		target.mPassengersDrivingLicensePlatePay = null;
		target.mPassengersDrivingName = null;
		target.mPassengersDrivingStartPay = null;
		target.mPassengersDrivingEndPay = null;
		target.mPassengerPayDetailDrivingRv = null;

		// Each listener is removed before its view reference is dropped, so a later tap cannot
		// reach the unbound activity.
		viewBtnSurePay.setOnClickListener(null);
		viewBtnSurePay = null;
    viewPhonePay.setOnClickListener(null);
    viewPhonePay = null;
	}
}
