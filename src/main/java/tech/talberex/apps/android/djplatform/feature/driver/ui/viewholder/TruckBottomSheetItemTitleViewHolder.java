/*
 * Shows one truck type's name as a title row in the bottom sheet. The row is marked selected when
 * the item is the same instance as the activity's selected truck type. Like the size rows, it
 * needs a TruckMyTripActivity as its context.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyTripActivity;
import tech.talberex.apps.android.djplatform.model.TruckTypes;

public class TruckBottomSheetItemTitleViewHolder extends EasyViewHolder<TruckTypes> {
    @BindView(R.id.item_content) TextView mItemContent;

    private TruckMyTripActivity mActivity;

    public TruckBottomSheetItemTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_truck_bottom_sheet_title);
        ButterKnife.bind(this, itemView);
        mActivity = (TruckMyTripActivity) context;
    }

    @Override
    public void bindTo(int position, TruckTypes item) {
        // A null item or an empty name leaves the text view as it was.
        if (item != null && !TextUtils.isEmpty(item.name)) {
            mItemContent.setText(item.name);
        }

        // The selected state is set only while the activity has a selected size. The comparison
        // itself is against getSelectTruckTypes(), by reference.
        if (mActivity.getSelectTruckSizes() != null) {
            itemView.setSelected(mActivity.getSelectTruckTypes() == item);
        }
    }
}
