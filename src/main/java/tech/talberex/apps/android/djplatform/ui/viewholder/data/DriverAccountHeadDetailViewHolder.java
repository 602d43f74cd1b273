/*
 * Shows one User's avatar as a list row: the constructor inflates activity_driver_data_detail,
 * binds the avatar view with ButterKnife and sets a fallback background, and bindTo then loads the
 * image with Glide.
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

public class DriverAccountHeadDetailViewHolder extends EasyViewHolder<User> {

    private Context mContext;
    @BindView(R.id.item_user_detail_avatar)
    CircleImageView mItemUserDetailAvatar;

    public DriverAccountHeadDetailViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.activity_driver_data_detail);
        // Fills mItemUserDetailAvatar, which bindTo needs; it must follow super, which inflates
        // itemView.
        ButterKnife.bind(this, itemView);
        mContext = context;
        setBackground();
    }

    @Override
    public void bindTo(int position, User value) {
        // setTransitionName exists only from API 21; the name must match the shared view on the
        // other screen for the transition to pair them.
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
        // Keeps any background the layout already sets.
        if (itemView.getBackground() == null) {
            itemView.setBackgroundResource(R.drawable.list_selector_white);
        }
    }
}
