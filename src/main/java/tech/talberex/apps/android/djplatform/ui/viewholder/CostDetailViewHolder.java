/*
 * Renders one fee line of a payment cost list, writing the CostDetail title and detail into two
 * text views bound from the row layout.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CostDetail;

/**
 * 描述：支付界面 费用列表中的viewholder
 */

public class CostDetailViewHolder extends EasyViewHolder<CostDetail> {

    @BindView(R.id.passenger_cost_title)
    TextView mPassengerCostTitle;
    @BindView(R.id.passenger_cost_detail)
    TextView mPassengerCostDetail;

    public CostDetailViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.list_item_cost_detail);
        // itemView exists only after the super call, so binding must follow it.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindTo(int position, CostDetail list) {
        mPassengerCostTitle.setText(list.title);
        mPassengerCostDetail.setText(list.detail);
    }
}
