/*
 * Renders one truck size row in a bottom-sheet list. Dimensions stored in centimetres are divided
 * by 100 and joined into a metre string. The row is marked selected when it is the size that the
 * hosting TruckPublishActivity currently holds. The host is reached through the constructor
 * context, so the holder works only inside that activity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPublishActivity;
import tech.talberex.apps.android.djplatform.model.TruckSizes;

public class BottomSheetValueViewHolder extends EasyViewHolder<TruckSizes> {

    @BindView(R.id.item_truck_size)
    AppCompatTextView mItemTruckSize;

    /**
     * Host activity taken from the constructor context, and read on every bind to find the current
     * selection.
     */
    private TruckPublishActivity mActivity;

    public BottomSheetValueViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_truck_size);
        ButterKnife.bind(this, itemView);

        // The context must be a TruckPublishActivity, or this cast throws.
        mActivity = ((TruckPublishActivity) context);
    }

    @Override
    public void bindTo(int position, TruckSizes value) {

        // A zero height gives the two-part length*width form, and any other height gives
        // length*width*height.
        if (value.height != 0) {
            mItemTruckSize.setText(value.length / 100f + "m" + "*" + value.width / 100f + "m" + "*" + value.height / 100f + "m");
            Log.v("truck_size", value.length / 100f + "m" + "*" + value.width / 100f + "m" + "*" + value.height / 100f + "m");
            // Length 420, width 180 and height 180 give 4.2m*1.8m*1.8m, the one size that gets a
            // fixed label appended.
            if((value.length / 100f + "m" + "*" + value.width / 100f + "m" + "*" + value.height / 100f + "m").equals("4.2m*1.8m*1.8m")){
                mItemTruckSize.setText(value.length / 100f + "m" + "*" + value.width / 100f + "m" + "*" + value.height / 100f + "m" + " (电动货车)");
            }
        } else {
            mItemTruckSize.setText(value.length / 100f + "m" + "*" + value.width / 100f + "m");
        }

        // This is a reference comparison, so the row is selected only when the activity holds this
        // very list instance; with no selection, the selected state is left as it was.
        if (mActivity.getSelectTruckSizes() != null) {
            mItemTruckSize.setSelected(mActivity.getSelectTruckSizes() == value);
        }
    }
}
