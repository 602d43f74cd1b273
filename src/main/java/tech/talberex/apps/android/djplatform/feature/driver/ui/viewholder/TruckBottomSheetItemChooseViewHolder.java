/*
 * Shows one truck size in a bottom-sheet list and marks it selected when it is the size held by
 * the hosting TruckMyTripActivity. bindTo builds a label from the dimensions and capacity, then
 * compares the item by identity with getSelectTruckSizes().
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyTripActivity;
import tech.talberex.apps.android.djplatform.model.TruckSizes;

public class TruckBottomSheetItemChooseViewHolder extends EasyViewHolder<TruckSizes> {
    @BindView(R.id.item_content) TextView mItemContent;

    /**
     * The context is cast to TruckMyTripActivity, so creating this holder with any other context
     * throws ClassCastException.
     */
    private TruckMyTripActivity mActivity;

    public TruckBottomSheetItemChooseViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_truck_bottom_sheet_choose);
        ButterKnife.bind(this, itemView);
        mActivity = (TruckMyTripActivity) context;
    }

    @Override
    public void bindTo(int position, TruckSizes item) {
        // Dimensions are divided by 100 and capacity by 1000 as floats. Length 420, width 180,
        // height 190 and capacity 1500 give "4.2mx1.8mx1.9m 1.5T".
        if (item.capacity != 0) {
            mItemContent.setText(
                    item.length / 100f + "m" + "x" + item.width / 100f + "m" + "x" + item.height / 100f + "m " + item.capacity / 1000f + "T");
        } else {
            mItemContent.setText(
                    item.length / 100f + "m" + "x" + item.width / 100f + "m" + "x" + item.height / 100f + "m ");
            // With zero capacity, the first row gets the "(电动货车)" suffix in place of the trailing
            // space.
            if (position==0){
                mItemContent.setText(
                        item.length / 100f + "m" + "x" + item.width / 100f + "m" + "x" + item.height / 100f + "m (电动货车)");
            }
        }
        if (mActivity.getSelectTruckSizes() != null) {
            // Selection uses reference equality, not equals. With no selected size, the selected
            // state is not touched.
            itemView.setSelected(mActivity.getSelectTruckSizes() == item);
        }
    }
}
