/*
 * Shows a single title line among the CellViewHolder rows; bindTo runs the base bind, then writes
 * the InsuranceItems text.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.InsuranceItems;

public class TitleViewHolder extends CellViewHolder {
    @BindView(R.id.item_single_title)
    TextView mItemSingleTitle;

    public TitleViewHolder(Context parent, ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches item views itself, while passing
        // the parent still supplies its layout params.
        super(parent, LayoutInflater.from(parent).inflate(R.layout.list_item_title, viewGroup, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(InsuranceItems settingItem) {
        super.bindTo(settingItem);
        mItemSingleTitle.setText(settingItem.mText);
    }

}
