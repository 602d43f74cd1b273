/*
 * Shows the header for a Truck: the avatar, a display name and the sex. The name is the nickname,
 * or else the mobile number's last four characters followed by a suffix. It has no buttons and
 * keeps no truck after binding.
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
import tech.talberex.apps.android.djplatform.feature.driver.models.Truck;

public class TruckHeadViewHolder extends EasyViewHolder<Truck> {
    @BindView(R.id.item_head_view)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_user_sex)
    TextView mItemUserSex;
    /**
     * Used only by Glide in bindTo.
     */
    private Context mContext;

    public TruckHeadViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_inner_city_truck_head_view);
        // Binding before the context is stored is fine, because the lookups use only itemView.
        ButterKnife.bind(this, itemView);
        this.mContext = context;

    }

    @Override
    public void bindTo(int dataPos, Truck data) {
        Glide.with(mContext).load(data.avatar()).error(R.mipmap.ic_placeholder_avatar).placeholder(R.mipmap.ic_placeholder_avatar).crossFade()
                .into(mItemHeadView);
        if (data.nickName != null && !TextUtils.isEmpty(data.nickName))
            mItemUserName.setText(data.nickName);
        else if (data.mobile != null && !TextUtils.isEmpty(data.mobile)) {
            // A mobile of exactly 4 characters or fewer is shown whole, e.g. "1234" gives
            // "1234用户".
            if (data.mobile.length() > 4)
                mItemUserName.setText(String.format("%s用户", data.mobile.substring(data.mobile.length() - 4, data.mobile.length())));
            else
                mItemUserName.setText(String.format("%s用户", data.mobile));
        }

        // A sex of 0 shows the first label; any other value shows the second.
        mItemUserSex.setText(data.sex == 0 ? "男" : "女");
    }
}
