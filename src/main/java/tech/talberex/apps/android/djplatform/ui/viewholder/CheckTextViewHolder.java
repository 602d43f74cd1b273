/*
 * Shows one insurance sort as a checkable text row among the CellViewHolder rows and posts it on
 * the RxBus when the row is tapped. bindTo stores the sort taken from the row's InsuranceItems, so
 * the click handler and getInsuranceSort both use the item last bound to this holder.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.InsuranceSort;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.InsuranceItems;

import work.wanghao.library.RxBus;

public class CheckTextViewHolder extends CellViewHolder {
    @BindView(R.id.item_check)
    public AppCompatCheckBox mItemCheck;
    @BindView(R.id.item_text)
    public TextView mItemText;
    public InsuranceSort mInsuranceSort;

    public CheckTextViewHolder(Context parent,ViewGroup viewGroup) {
        super(parent, LayoutInflater.from(parent).inflate(R.layout.list_item_check,viewGroup,false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(InsuranceItems settingItem) {
        super.bindTo(settingItem);
        // mObject must hold an InsuranceSort; any other type makes this cast throw
        // ClassCastException.
        mInsuranceSort = (InsuranceSort) settingItem.mObject;
        mItemText.setText(mInsuranceSort.name);
    }

    @OnClick(R.id.holder_view)
    public void onClick(View view){
        // Posts whichever sort the latest bindTo stored; before any bind the field is still null.
        RxBus.getDefault().post(mInsuranceSort);
    }

    public InsuranceSort getInsuranceSort(){
        return mInsuranceSort;
    }
}
