/*
 * Shows one washing-shop record as a list row: its time as a date, its order number, its amount in
 * yuan, and a status and summary that are fixed text. The constructor inflates the layout and
 * binds the fields, and then bindTo fills them for each position.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.TripWashing;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class TripWashingShopViewHolder extends EasyViewHolder<TripWashing> {

    @BindView(R.id.trip_washing_shop_date)
    TextView mTripWashingShopDate;
    @BindView(R.id.trip_washing_shop_status)
    TextView mTripWashingShopStatus;
    @BindView(R.id.trip_summary)
    TextView mTripSummary;
    @BindView(R.id.trip_washing_shop_location_start)
    TextView mTripWashingShopLocationStart;
    @BindView(R.id.trip_washing_shop_location_end)
    TextView mTripWashingShopLocationEnd;

    public TripWashingShopViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_trip_washing_shop);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TripWashing value) {
        mTripWashingShopDate.setText(DateConvertUtils.convertDateUnixToString(value.time));
        mTripWashingShopLocationStart.setText(value.orderNum);
        // amount is in hundredths and goes through float division: 1250 gives "12.5元". Zero or a
        // negative amount shows "0.0元".
        if (value.amount > 0) {
            mTripWashingShopLocationEnd.setText(String.valueOf(value.amount / 100f) + "元");
        } else {
            mTripWashingShopLocationEnd.setText("0.0元");
        }
        // Status and summary are constant strings, the same for every record whatever its fields
        // hold.
        mTripWashingShopStatus.setText("已完成");
        mTripSummary.setText("【洗车】");
    }
}
