/*
 * Shows one washing record as a list row with its order number, its amount in yuan, its time as a
 * date, and a summary and status that are fixed text. The constructor inflates the layout and
 * binds the fields, and bindTo fills them for each position.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.TripWashing;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class TripWashingViewHolder extends EasyViewHolder<TripWashing> {

    @BindView(R.id.trip_washing_date)
    TextView mTripWashingDate;
    @BindView(R.id.trip_washing_status)
    TextView mTripWashingStatus;
    @BindView(R.id.trip_summary)
    TextView mTripSummary;
    @BindView(R.id.trip_washing_location_start)
    TextView mTripWashingLocationStart;
    @BindView(R.id.trip_washing_location_end)
    TextView mTripWashingLocationEnd;

    public TripWashingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_trip_washing);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TripWashing value) {
        mTripWashingLocationStart.setText(value.orderNum);
        // amount is in hundredths: it is divided by 100 as a float and passed to
        // PassengersUtils.getDoubleDecimal before the unit is appended. Zero or a negative amount
        // shows "0.0元".
        if (value.amount > 0) {
            mTripWashingLocationEnd.setText(PassengersUtils.getDoubleDecimal(value.amount / 100f) + "元");
        } else {
            mTripWashingLocationEnd.setText("0.0" + "元");
        }
        mTripWashingDate.setText(DateConvertUtils.convertDateUnixToString(value.time));
        mTripSummary.setText("【商家】");
        mTripWashingStatus.setText("已完成");
    }
}
