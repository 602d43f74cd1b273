/*
 * Shows one payment option row, with its text and its icon resource, in a layout whose two views
 * ButterKnife binds in the constructor.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PayModel;

public class PayModelViewHolder extends EasyViewHolder<PayModel> {

    @BindView(R.id.item_pay_text)
    AppCompatTextView mItemPayText;
    @BindView(R.id.item_pay_res)
    ImageView mItemPayRes;

    public PayModelViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_pay);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, PayModel value) {
        mItemPayText.setText(value.text);
        // value.res is passed straight to setImageResource, so it must be a drawable resource id.
        mItemPayRes.setImageResource(value.res);
    }
}
