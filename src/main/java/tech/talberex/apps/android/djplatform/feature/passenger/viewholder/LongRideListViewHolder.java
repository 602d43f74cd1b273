/*
 * Shows one long-ride driver order in a list row: the converted time, the avatar, the name with a
 * sex label, the route endpoints, the type, the getRestSets text and the car id. Tapping the photo
 * opens the phone dialer with the order's username as the number. The context kept from the
 * constructor serves both Glide and the dial intent, and ButterKnife fills every view field before
 * bindTo runs.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.LongRideDriverOrderModel;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class LongRideListViewHolder extends EasyViewHolder<LongRideDriverOrderModel> {


    @BindView(R.id.long_ride_start_pay)
    UnderlineTextView mLongRideStartPay;
    @BindView(R.id.long_ride_avatar_pay)
    CircleImageView mLongRideAvatarPay;
    @BindView(R.id.long_ride_name_sex)
    TextView mLongRideNameSex;
    @BindView(R.id.long_ride_start)
    TextView mLongRideStart;
    @BindView(R.id.long_ride_end)
    TextView mLongRideEnd;
    @BindView(R.id.long_ride_item_photo)
    ImageView mLongRideItemPhoto;
    /**
     * Public so code outside the holder, such as an adapter, can reach this view; bindTo itself
     * never touches it.
     */
    @BindView(R.id.selectDiver)
    public TextView select_diver;
    @BindView(R.id.long_type)
    TextView mLongType;
    @BindView(R.id.long_location)
    TextView mLongLocation;
    @BindView(R.id.long_driver_info)
    TextView mLongDriverInfo;

    /**
     * Used for image loading and for starting the dialer, so it has to outlive any single bind.
     */
    private Context mContext;

    public LongRideListViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_long_ride_items);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindTo(int position, LongRideDriverOrderModel value) {
        mLongRideStartPay.setText(PassengersUtils.convertDate(value.time));
        // Glide shows the default avatar while the image loads, and keeps it if loading fails.
        Glide.with(mContext)
                .load(value.avatar())
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .placeholder(R.mipmap.ic_passengers_default_avatar_medium)
                .into(mLongRideAvatarPay);

        // A sex of 0 picks the first label and any other value picks the second, with two spaces
        // after the nickname.
        mLongRideNameSex.setText(value.nickname + "  " + (value.sex == 0 ? "男" : "女"));
        mLongRideStart.setText(value.start);
        mLongRideEnd.setText(value.destination);
        mLongType.setText(value.getType());
        mLongLocation.setText(value.getRestSets());
        mLongDriverInfo.setText(value.carId);
        // The listener is replaced on every bind, and the lambda captures this bind's value, so a
        // recycled row dials the number of the order it now shows.
        mLongRideItemPhoto.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value.username));
            // NEW_TASK lets startActivity run even when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }
}
