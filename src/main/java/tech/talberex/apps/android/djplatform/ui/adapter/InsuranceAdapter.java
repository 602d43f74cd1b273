/*
 * Feeds a RecyclerView from a list of InsuranceItems, choosing a holder class per row.
 * getItemViewType reads each item's mItemViewType, RecyclerView passes that value to
 * onCreateViewHolder to build a check, title or shadow holder, and onBindViewHolder hands the item
 * to the holder's bindView. The list is held by reference, so changes made to it by the caller
 * show up after the adapter is notified.
 */
package tech.talberex.apps.android.djplatform.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.ui.viewholder.CellViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.CheckTextViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.ShadowCellViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.TitleViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.InsuranceItems;

public class InsuranceAdapter extends RecyclerView.Adapter<CellViewHolder> {
    private Context mContext;
    private ArrayList<InsuranceItems> mSettingItems;
    private EasyViewHolder.OnItemClickListener itemClickListener;


    public InsuranceAdapter(Context context, ArrayList<InsuranceItems> settingItems) {
        mContext = context;
        mSettingItems = settingItems;
    }

    /**
     * The viewType comes from getItemViewType, so every item's mItemViewType has to match one of
     * the three cases for a holder to be built here.
     */
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellViewHolder viewHolder = null;
        switch (viewType) {

            case InsuranceItems.VIEW_TYPE_CHECK:
                viewHolder = new CheckTextViewHolder(mContext, parent);
                break;

            case InsuranceItems.VIEW_TYPE_TEXT:
                viewHolder = new TitleViewHolder(mContext, parent);
                break;

            case InsuranceItems.VIEW_TYPE_SHADOW:
                // Unlike the other two holders, the shadow cell is built from the context alone,
                // without the parent group.
                viewHolder = new ShadowCellViewHolder(mContext);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, final int position) {
        // Binding is left entirely to the holder; the adapter only picks the item at this
        // position.
        InsuranceItems item = mSettingItems.get(position);
        holder.bindView(item);
    }

    @Override
    public int getItemCount() {
        return mSettingItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        InsuranceItems items = mSettingItems.get(position);
        return items.mItemViewType;
    }
}
