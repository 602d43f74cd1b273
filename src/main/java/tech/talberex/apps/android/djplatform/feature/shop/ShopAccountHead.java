/*
 * Header row that shows the user's shop title. The constructor inflates the row, binds mShopTitle
 * and gives the row a selectable white background unless the layout already set one. bindTo()
 * writes a fixed notice when the shop's name is empty and otherwise shows the shop's shopName.
 * When the user has no shop, the title keeps whatever text it last had.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.User;

public class ShopAccountHead extends EasyViewHolder<User> {
    @BindView(R.id.shop_title)
    TextView mShopTitle;

    private Context mContext;

    public ShopAccountHead(Context ctx, ViewGroup viewGroup) {
        super(ctx, viewGroup, R.layout.item_shop_account_head);
        mContext = ctx;
        ButterKnife.bind(this, itemView);
        setBackground();
    }

    @Override
    public void bindTo(int position, User value) {
        if (value.shop != null) {
            if (TextUtils.isEmpty(value.shop.name)) {
                mShopTitle.setText("您还不是商家");
            } else {
                mShopTitle.setText(value.shop.shopName);
            }
        }
    }

    private void setBackground() {
        if (itemView.getBackground() == null) {
            itemView.setBackgroundResource(R.drawable.list_selector_white);
        }
    }
}
