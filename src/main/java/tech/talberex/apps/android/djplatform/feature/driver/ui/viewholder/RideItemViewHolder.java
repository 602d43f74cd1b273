/*
 * Renders one ride request in the driver's list and lets the driver accept it. The constructor
 * inflates the row layout, binds its views through ButterKnife and creates a RideApi client.
 * bindTo fills the views from a Ride and keeps that Ride in mRide. Tapping the confirm button runs
 * onClick, which sends mRide's id to acceptTrip; a non-null TripStatus shows a success HUD whose
 * callback opens RideTripProcessingActivity. onClick therefore relies on bindTo having run first.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

public class RideItemViewHolder extends EasyViewHolder<Ride> {

    @BindView(R.id.item_head_view) CircleImageView mItemHeadView;
    @BindView(R.id.item_time) TextView mItemTime;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.item_user_name) TextView mItemUserName;
    @BindView(R.id.item_location_start) TextView mItemLocationStart;
    @BindView(R.id.item_location_end) TextView mItemLocationEnd;
    @BindView(R.id.linear_container) LinearLayout mLinearContainer;
    @BindView(R.id.order_container) RelativeLayout mOrderContainer;
    @BindView(R.id.confirm_order_add) Button mButConfirmOrder;
    @BindView(R.id.iv_is_ping) ImageView mIvIsPing;

    @BindView(R.id.item_sex_and_type) TextView mItemSexAndType;

    @BindView(R.id.item_money) TextView mItemMoney;

    @BindView(R.id.item_location_end_car_model) TextView mItemLocationEndCarModel;

    /**
     * Ride last passed to bindTo; onClick reads its id, so it stays null until the first bind.
     */
    private Ride mRide;

    private Context mContext;
    private RideApi mRideApi;

    public RideItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_driver_ride_modify);
        ButterKnife.bind(this, itemView);
        mContext = context;
        // Each holder builds its own RideApi client from the shared ApiService instance.
        mRideApi = ApiService.getInstance().createApiService(RideApi.class);
    }

    @Override
    public void bindTo(int position, Ride item) {
        // Car type followed by the passenger count; a count of 3 gives "<type> 3人".
        mItemLocationEndCarModel.setText(item.carType() + " " + item.population + "人");
        mRide = item;
        Glide.with(mContext).load(item.avatar()).error(R.mipmap.ic_placeholder_avatar)
                .placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);
        // INVISIBLE, unlike GONE, keeps the pool icon's layout space for non-pool rides, so the
        // row's other views do not shift.
        mIvIsPing.setVisibility(item.pool ? View.VISIBLE : View.INVISIBLE);
        // Three renderings of item.time from DateConvertUtils are joined as "A (B)  C", with two
        // spaces before the last.
        mItemTime.setText(
                String.format("%s (%s)  %s", DateConvertUtils.getTodayOrYesterday(item.time),
                        DateConvertUtils.covertToWeek(item.time),
                        DateConvertUtils.convertDateUnixToStringHourAndMinute(item.time)));
        // An empty start or destination leaves that view's text as it was.
        if (!TextUtils.isEmpty(item.start))
            mItemLocationStart.setText(item.start);
        if (!TextUtils.isEmpty(item.destination))
            mItemLocationEnd.setText(item.destination);
        // tripFee is divided by 100.0 and followed by the yuan sign: 1250 gives "12.5元", and 1200
        // gives "12.0元".
        mItemMoney.setText(String.format("%s元", String.valueOf(item.tripFee / 100.0)));
        // The name falls back from nickname to the phone's last four characters plus "用户", so
        // "13800001234" gives "1234用户". A phone of four or fewer characters is used whole, and
        // with neither value the name view is left unchanged.
        if (!TextUtils.isEmpty(item.nickName)) {
            mItemUserName.setText(item.nickName);
        } else if (!TextUtils.isEmpty(item.phone)) {
            if (item.phone.length() > 4) {
                mItemUserName.setText(String.format("%s用户", item.phone
                        .substring(item.phone.length() - 4, item.phone.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", item.phone));
            }
        }
        // sex 0 shows "男" and any other value shows "女", followed by the passenger count.
        mItemSexAndType.setText(String.format("%s  %s人", item.sex == 0 ? "男" : "女", item.population));
    }

    @OnClick(R.id.confirm_order_add)
    public void onClick() {
        // The first subscribeOn runs the acceptTrip call on the io scheduler. The second
        // subscribeOn only makes doOnSubscribe run on the main thread, so the loading HUD can be
        // shown. observeOn delivers results on the main thread for the HUD calls and the activity
        // launch.
        mRideApi.acceptTrip(mRide.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(mContext, "正在接受行程...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    // A null TripStatus only dismisses the loading HUD and does not navigate.
                    if (tripStatus != null) {
                        // The processing screen is opened from the callback passed to the success
                        // HUD, with the returned TripStatus.
                        SimpleHUD.showSuccessMessage(mContext, "接单成功!", () -> {
                            RideTripProcessingActivity.startRideProcessingTrip(mContext, tripStatus);
                        });
                    } else {
                        SimpleHUD.dismiss();
                    }
                }, new ErrorAction() {
                    // Failures show message.message in an error HUD.
                    @Override protected void call(Message message) {
                        SimpleHUD.showErrorMessage(mContext, message.message);
                    }
                });
    }
}
