/*
 * Row holder for a truck type list. It inflates the title layout, binds its single text view
 * through ButterKnife and shows the type's name on each bind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.TruckTypes;

public class BottonSheetViewHolder extends EasyViewHolder<TruckTypes> {

    @BindView(R.id.item_truck_title)
    AppCompatTextView mItemTruckTitle;

    public BottonSheetViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_truck_title);
        // Binding must come after super, which inflates the layout into itemView; before that
        // there are no views to find.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TruckTypes value) {

        mItemTruckTitle.setText(value.name);

    }
}
