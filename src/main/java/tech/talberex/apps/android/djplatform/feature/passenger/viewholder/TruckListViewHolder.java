/*
 * Shows one truck listing row: the avatar, the name and sex text, the time and the car. A tap on
 * the view with id imageView opens the dialer for the listing's mobile number. bindTo stores the
 * current item so the click handler can read it later.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckList;

public class TruckListViewHolder extends EasyViewHolder<TruckList> {

    @BindView(R.id.list_item_time)
    TextView mListItemTime;
    @BindView(R.id.item_truck_user_avatar)
    CircleImageView mItemTruckUserAvatar;
    @BindView(R.id.item_truck_user_name)
    TextView mItemTruckUserName;
    @BindView(R.id.item_truck_car)
    TextView mItemTruckCar;
    @BindView(R.id.select_truck_driver)
    public TextView selectDriver;

    /**
     * Set by each bindTo, so onClick always uses the item the row currently shows.
     */
    private TruckList mTruckList;
    private Context mContext;

    public TruckListViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_truck);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TruckList value) {
        mTruckList = value;

        // Centre-crops the avatar into the circle view, and uses the default avatar both while
        // loading and on failure.
        Glide.with(mContext)
                .load(value.avatar)
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .placeholder(R.mipmap.ic_passengers_default_avatar_medium)
                .into(mItemTruckUserAvatar);
        // Joins getNameAndSex and getSex with three spaces between them.
        mItemTruckUserName.setText(value.getNameAndSex() + "   " + value.getSex());
        mListItemTime.setText(value.getTime());
        mItemTruckCar.setText(value.getCar());
    }

    /**
     * The binding class routes clicks on view imageView here, through a debouncing listener.
     */
    @OnClick(R.id.imageView)
    @Override
    public void onClick(View view) {
        // trim strips surrounding whitespace from the stored number before it goes into the tel:
        // URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTruckList.mobile.trim()));
        mContext.startActivity(intent);
    }
}
