/*
 * Fills a detail header row with a Chauffeur's avatar, display name and sex. The constructor
 * inflates the layout through EasyViewHolder and binds the annotated views, and bindTo writes one
 * Chauffeur into them.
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
import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;

public class ChauffeurDetailHeadViewHolder extends EasyViewHolder<Chauffeur> {

    private Context mContext;
    @BindView(R.id.item_head_view)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_user_sex)
    TextView mItemUserSex;

    public ChauffeurDetailHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_inner_city_truck_head_view);
        // Must run after super, so that itemView already holds the inflated layout these fields
        // are looked up in.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindTo(int position, Chauffeur value) {
        Glide.with(mContext).load(value.avatar())
                .error(R.mipmap.ic_placeholder_avatar)
                .placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);

        // The nickname wins; otherwise the mobile number is used; if both are empty the name text
        // is left as it was.
        if (!TextUtils.isEmpty(value.nickName)) {
            mItemUserName.setText(value.nickName);
        } else if (!TextUtils.isEmpty(value.mobile)) {
            // Keeps only the last four characters, so "12345678" gives "5678用户"; four or fewer
            // characters are shown whole.
            if (value.mobile.length() > 4) {
                mItemUserName.setText(String.format("%s用户", value.mobile.substring(value.mobile.length() - 4, value.mobile.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", value.mobile));
            }
        }

        // Only 0 maps to "男"; every other value shows "女".
        mItemUserSex.setText(value.sex == 0 ? "男" : "女");
    }

}
