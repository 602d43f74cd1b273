/*
 * Shows one points record in the wallet list: its cause, its signed points text, and its creation
 * time as a date. The constructor inflates the layout and binds the fields, and then bindTo fills
 * them for each position.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Points;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class WalletPointsViewHolder extends EasyViewHolder<Points> {

    @BindView(R.id.points_type)
    TextView mPointsType;
    @BindView(R.id.points_status)
    TextView mPointsStatus;
    @BindView(R.id.points_detail_date)
    TextView mPointsDetailDate;

    public WalletPointsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_wallet_points);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, Points value) {
        mPointsType.setText(value.cause);
        // changes is in hundredths; showPoints gives the signed points, e.g. 5000 gives "+50.00".
        mPointsStatus.setText(value.showPoints());
        // created_at is passed to DateConvertUtils as a Unix time, the same way the other rows
        // convert their times.
        mPointsDetailDate.setText(DateConvertUtils.convertDateUnixToString(value.created_at));
    }
}
