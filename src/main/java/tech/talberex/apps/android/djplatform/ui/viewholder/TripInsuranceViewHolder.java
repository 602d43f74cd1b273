/*
 * Fills one insurance record row from a TripInsurance. The date comes from createdAt through
 * DateConvertUtils, the status from getOrderStatus, then the order number, the car ID and a fixed
 * summary label. insuranceStatus only decides whether the arrow shows.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.TripInsurance;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

/**
 * 投保记录
 */
public class TripInsuranceViewHolder extends EasyViewHolder<TripInsurance> {

    @BindView(R.id.trip_insurance_date)
    TextView mTripInsuranceDate;
    @BindView(R.id.trip_insurance_status)
    TextView mTripInsuranceStatus;
    @BindView(R.id.trip_insurance_location_start)
    TextView mTripInsuranceLocationStart;
    @BindView(R.id.trip_insurance_location_end)
    TextView mTripInsuranceLocationEnd;
    @BindView(R.id.trip_summary)
    TextView mTripSummary;
    @BindView(R.id.arrow)
    ImageView mArrow;

    public TripInsuranceViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_trip_insurance);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TripInsurance tripInsurance) {
        // Status 0 hides the arrow but keeps its space; 1, 2 and 3 show it. Any other value leaves
        // whatever visibility this holder's previous bind set.
        switch (tripInsurance.insuranceStatus) {
            case 0:
                mArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
            case 2:
            case 3:
                mArrow.setVisibility(View.VISIBLE);
                break;
        }
        mTripInsuranceDate.setText(DateConvertUtils.convertDateUnixToString(tripInsurance.createdAt));
        mTripInsuranceStatus.setText(tripInsurance.getOrderStatus());
        mTripInsuranceLocationStart.setText(tripInsurance.orderNum);
        mTripInsuranceLocationEnd.setText(tripInsurance.carID);
        // The summary label is the same for every row.
        mTripSummary.setText("【保险】");
    }
}
