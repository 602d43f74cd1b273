/*
 * Fills a header row with a Ride's avatar, display name and sex, reusing the same layout as the
 * chauffeur detail header. The constructor inflates and binds the views, and bindTo writes each
 * Ride into them.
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
import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;

public class RideDetailHeadViewHolder extends EasyViewHolder<Ride> {

    private Context mContext;
    @BindView(R.id.item_head_view)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_user_sex)
    TextView mItemUserSex;

    public RideDetailHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_inner_city_truck_head_view);
        // Binding needs itemView, which super has just inflated from the layout.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindTo(int position, Ride value) {
        Glide.with(mContext).load(value.avatar())
                .error(R.mipmap.ic_placeholder_avatar)
                .placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);

        // Uses the nickname, else the phone; if both are empty the earlier name text stays.
        if (!TextUtils.isEmpty(value.nickName)) {
            mItemUserName.setText(value.nickName);
        } else if (!TextUtils.isEmpty(value.phone)) {
            // Shows the last four characters, so "12345678" gives "5678用户"; four or fewer are
            // shown whole.
            if (value.phone.length() > 4) {
                mItemUserName.setText(String.format("%s用户", value.phone.substring(value.phone.length() - 4, value.phone.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", value.phone));
            }
        }

        // 0 shows "男"; any other value shows "女".
        mItemUserSex.setText(value.sex == 0 ? "男" : "女");
    }

}
