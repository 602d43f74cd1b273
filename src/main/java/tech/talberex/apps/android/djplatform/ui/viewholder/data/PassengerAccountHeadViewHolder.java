/*
 * Shows a User's avatar, nickname and sex in one header row: the constructor inflates
 * item_account_head_detail, binds three views with ButterKnife and sets a fallback background, and
 * bindTo fills them from the User.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.User;

public class PassengerAccountHeadViewHolder extends EasyViewHolder<User> {

    @BindView(R.id.item_user_avatar)
    CircleImageView itemUserAvatar;
    @BindView(R.id.item_user_name)
    TextView itemUserName;
    @BindView(R.id.item_user_sex)
    TextView itemUserSex;

    private Context mContext;

    public PassengerAccountHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_account_head_detail);
        mContext = context;
        // The bound fields stay null until this runs, and bindTo uses all three.
        ButterKnife.bind(this, itemView);
        setBackground();
    }

    @Override
    public void bindTo(int position, User value) {
        // Glide loads asynchronously, so the text below is set before the image appears; on
        // failure ic_defaut_head_portrait is shown.
        Glide.with(mContext)
                .load(value.url())
                .crossFade()
                .error(R.mipmap.ic_defaut_head_portrait)
                .into(itemUserAvatar);
        itemUserName.setText(value.showNickName());
        itemUserSex.setText(value.showSex());
    }

    private void setBackground() {
        // Only adds the white selector when the layout gives none.
        if (itemView.getBackground() == null) {
            itemView.setBackgroundResource(R.drawable.list_selector_white);
        }
    }
}
