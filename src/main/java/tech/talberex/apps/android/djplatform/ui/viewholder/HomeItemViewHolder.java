/*
 * Draws one home-screen tile: bindTo sets the image from the item's icon resource id and the title
 * text.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.HomeItemData;

public class HomeItemViewHolder extends EasyViewHolder<HomeItemData> {

    @BindView(R.id.item_image)
    ImageView mItemImage;
    @BindView(R.id.item_title)
    TextView mItemTitle;

    public HomeItemViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_home);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, HomeItemData homeItemData) {
        // icon is passed as a drawable resource id, which setImageResource decodes on the UI
        // thread.
        mItemImage.setImageResource(homeItemData.icon);
        mItemTitle.setText(homeItemData.title);
    }

}
