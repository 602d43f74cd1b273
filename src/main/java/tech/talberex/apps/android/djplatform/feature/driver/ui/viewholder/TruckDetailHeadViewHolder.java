/*
 * Shows a trip's passenger as a header: the avatar through Glide, a display name and a sex label.
 * All of these are read from TripStatus.passenger, so bindTo expects passenger to be non-null.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

public class TruckDetailHeadViewHolder extends EasyViewHolder<TripStatus> {

    @BindView(R.id.item_head_view)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_user_sex)
    TextView mItemUserSex;

    private Context mContext;

    public TruckDetailHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_inner_city_truck_head_view);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindTo(int position, TripStatus value) {
        // The placeholder shows while the avatar loads, and the same image is used when loading
        // fails.
        Glide.with(mContext).load(value.passenger.avatar()).error(R.mipmap.ic_placeholder_avatar)
                .placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);

        // The name uses the nickname first, otherwise the phone's last four characters with "用户",
        // so "13912345678" gives "5678用户". Phones of four or fewer characters are shown whole, and
        // with neither value the name is left unchanged.
        if (!TextUtils.isEmpty(value.passenger.nickName)) {
            mItemUserName.setText(value.passenger.nickName);
        } else if (!TextUtils.isEmpty(value.passenger.phone)) {
            if (value.passenger.phone.length() > 4) {
                mItemUserName.setText(String.format("%s用户", value.passenger.phone
                        .substring(value.passenger.phone.length() - 4, value.passenger.phone.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", value.passenger.phone));
            }
        }

        // sex 0 maps to "男"; every other value maps to "女".
        mItemUserSex.setText(value.passenger.sex == 0 ? "男" : "女");
    }
}
