/*
 * Shows one User's avatar as a list row with the same layout, binding and Glide loading as the
 * driver detail holder: the constructor inflates activity_driver_data_detail, binds the avatar and
 * sets a fallback background, and bindTo loads the image.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.User;

public class PassengerAccountHeadDetailViewHolder extends EasyViewHolder<User> {

    private Context mContext;
    @BindView(R.id.item_user_detail_avatar)
    CircleImageView mItemUserDetailAvatar;

    public PassengerAccountHeadDetailViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.activity_driver_data_detail);
        // Must follow super, which inflates itemView; it fills mItemUserDetailAvatar for bindTo.
        ButterKnife.bind(this, itemView);
        mContext = context;
        setBackground();
    }

    @Override
    public void bindTo(int position, User value) {
        // setTransitionName exists only from API 21; the same name must be on the matching view of
        // the other screen.
        if (Build.VERSION.SDK_INT >= 21) {
            mItemUserDetailAvatar.setTransitionName("userAvatar");
        }

        Glide.with(mContext)
                .load(value.url())
                .crossFade()
                .error(R.mipmap.ic_defaut_head_portrait)
                .into(mItemUserDetailAvatar);
    }

    private void setBackground() {
        if (itemView.getBackground() == null) {
            itemView.setBackgroundResource(R.drawable.list_selector_white);
        }
    }
}
