/*
 * Renders one cancellation reason as a list row: the constructor inflates the row layout and binds
 * its three views, and bindTo writes only the reason text into the title.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CancelReasonData;

/**
 * 描述：取消行程列表中的viewholder
 */

public class CancelReasonViewHolder extends EasyViewHolder<CancelReasonData> {

    @BindView(R.id.item_container)
    RelativeLayout mItemContainer;
    @BindView(R.id.item_cancel_title)
    TextView mItemCancelTitle;
    @BindView(R.id.item_radio_btn)
    AppCompatCheckBox mItemRadioBtn;

    public CancelReasonViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.list_item_cancel_reason);
        // itemView is set by the super call, so view binding can only run after it.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindTo(int position, CancelReasonData list) {
        // A null item is skipped, so the row keeps the text it showed for its previous item.
        if (list != null){
            mItemCancelTitle.setText(list.reason);
        }
    }
}
