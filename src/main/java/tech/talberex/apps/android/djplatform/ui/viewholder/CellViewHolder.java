package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tech.talberex.apps.android.djplatform.ui.viewholder.data.InsuranceItems;

/**
 * Base of the insurance list's rows: keeps the bound item, which tells the row's view type.
 */
public abstract class CellViewHolder extends RecyclerView.ViewHolder {
    private InsuranceItems mSettingItem;

    /**
     * The context is not kept; subclasses inflate itemView with it before calling this.
     */
    public CellViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public void bindView(InsuranceItems item) {
        mSettingItem = item;
        bindTo(item);
    }

    /**
     * Subclasses fill their views here and call super first.
     */
    protected void bindTo(InsuranceItems item) {
    }

    public InsuranceItems getSettingItem() {
        return mSettingItem;
    }
}
