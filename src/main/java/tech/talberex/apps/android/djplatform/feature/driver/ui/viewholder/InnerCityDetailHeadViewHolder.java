/*
 * Fills a trip detail header from a TripStatus: the passenger's name, avatar and sex, the trip
 * fee, and a phone icon that opens the dialer. Everything in bindTo depends on value.passenger;
 * the fee is also shown only when a passenger is present.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

public class InnerCityDetailHeadViewHolder extends EasyViewHolder<TripStatus> {

    private Context mContext;
    @BindView(R.id.head_view)
    CircleImageView mHeadView;
    @BindView(R.id.tv_passenger_name)
    TextView mTvPassengerName;
    @BindView(R.id.tv_passenger_sex)
    TextView mTvPassengerSex;
    @BindView(R.id.tv_passenger_score)
    TextView mTvPassengerScore;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;

    public InnerCityDetailHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_driver_inner_city_detail_head);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TripStatus value) {

        // With a null passenger nothing is written, and no click listener is set.
        if (value.passenger != null) {
            // Nickname first, then the phone's last four characters, so "12345678" gives "5678用户";
            // shorter phones are shown whole, and if both are empty the text is kept.
            if (!TextUtils.isEmpty(value.passenger.nickName)) {
                mTvPassengerName.setText(value.passenger.nickName);
            } else if (!TextUtils.isEmpty(value.passenger.phone)) {
                if (value.passenger.phone.length() > 4) {
                    mTvPassengerName.setText(String.format("%s用户", value.passenger.phone.substring(value.passenger.phone.length() - 4, value.passenger.phone.length())));
                } else {
                    mTvPassengerName.setText(String.format("%s用户", value.passenger.phone));
                }
            }

            Glide.with(mContext)
                    .load(value.passenger.avatar())
                    .crossFade()
                    .error(R.mipmap.ic_placeholder_avatar)
                    .placeholder(R.mipmap.ic_placeholder_avatar)
                    .into(mHeadView);

            mTvPassengerSex.setText(value.passenger.sex == 0 ? "男" : "女");

            // tripFee is divided by 100, so 1250 shows "12.5元". It is written into the view bound
            // to tv_passenger_score.
            mTvPassengerScore.setText(String.format("%s元", (double) value.tripFee / 100));

            // A listener is set on every bind and replaces the previous one. It reads
            // value.passenger.phone when tapped, not at bind time.
            mIvPhone.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(value.passenger.phone)) {
                    // ACTION_DIAL opens the dialer with the trimmed number filled in but does not
                    // place the call; an empty phone makes the tap do nothing.
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value.passenger.phone.trim())));
                }
            });
        }
    }
}
