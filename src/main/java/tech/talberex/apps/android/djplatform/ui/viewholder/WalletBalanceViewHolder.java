/*
 * Shows one balance record in the wallet list: its cause, its amount text from showBalance, and
 * its creation time as a date. The constructor inflates the layout and binds the fields, and then
 * bindTo fills them for each position.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Balance;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class WalletBalanceViewHolder extends EasyViewHolder<Balance> {

    @BindView(R.id.balance_type)
    TextView mBalanceType;
    @BindView(R.id.balance_status)
    TextView mBalanceStatus;
    @BindView(R.id.balance_detail_date)
    TextView mBalanceDetailDate;

    public WalletBalanceViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_wallet_balance);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, Balance value) {
        mBalanceType.setText(value.cause);
        // The amount text comes entirely from Balance.showBalance, so its formatting lives in the
        // model.
        mBalanceStatus.setText(value.showBalance());
        mBalanceDetailDate.setText(DateConvertUtils.convertDateUnixToString(value.createdAt));
    }

}
