/*
 * Shows one Ride as a row in a driver-side list and lets the driver accept it. bindTo fills the
 * row's texts, avatar and pool icon from the Ride and keeps the Ride in mRide. The confirm
 * button's onClick sends that ride's id through RideApi.acceptTrip. On a non-null TripStatus it
 * shows a success message, and that message's callback opens RideTripProcessingActivity. bindTo
 * must run before any click, because onClick reads mRide.id.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data;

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

public class RideItemViewHolderAdd extends EasyViewHolder<Ride> {
    @BindView(R.id.item_time_add_a)
    TextView mItemTime;
    @BindView(R.id.divider_add_a)
    View mDivider;
    @BindView(R.id.item_head_view_add_a)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name_add_a)
    TextView mItemUserName;
    @BindView(R.id.item_location_end_car_model_add_a)
    TextView mItemLocationEndCarModel;
    @BindView(R.id.iv_is_ping_add_a)
    ImageView mIvIsPing;
    @BindView(R.id.item_sex_and_type_add_a)
    TextView mItemSexAndType;
    @BindView(R.id.item_location_start_add_a)
    TextView mItemLocationStart;
    @BindView(R.id.item_money_add_a)
    TextView mItemMoney;
    @BindView(R.id.item_location_end_add_a)
    TextView mItemLocationEnd;
    @BindView(R.id.linear_container_add_a)
    LinearLayout mLinearContainer;
    @BindView(R.id.order_container_add_a)
    RelativeLayout mOrderContainer;
    @BindView(R.id.confirm_order_add_a)
    Button mButConfirmOrder;
    /**
     * The Ride from the latest bindTo call; onClick needs it set.
     */
    private Ride mRide;
    private Context mContext;
    private RideApi mRideApi;

    public RideItemViewHolderAdd(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_driver_ride_modify_add);
        // Fills every @BindView field from itemView, so it must run before bindTo touches them.
        ButterKnife.bind(this, itemView);
        mContext = context;
        // Created once per holder and reused for each accept click.
        mRideApi = ApiService.getInstance().createApiService(RideApi.class);
    }

    @Override
    public void bindTo(int position, Ride ride) {
        mItemLocationEndCarModel.setText(ride.carType() + " " + ride.population + "人");
        mRide = ride;
        Glide.with(mContext).load(ride.avatar()).error(R.mipmap.ic_placeholder_avatar).placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between pooled and unpooled rides.
        mIvIsPing.setVisibility(ride.pool ? View.VISIBLE : View.INVISIBLE);
        // Builds the day label, the week label in parentheses, then hour and minute, all from the
        // same ride.time.
        mItemTime.setText(String.format("%s (%s)  %s", DateConvertUtils.getTodayOrYesterday(ride.time), DateConvertUtils.covertToWeek(ride.time), DateConvertUtils.convertDateUnixToStringHourAndMinute(ride.time)));
        // An empty start or destination leaves the view's current text as it is.
        if (!TextUtils.isEmpty(ride.start)) {
            mItemLocationStart.setText(ride.start);
        }
        if (!TextUtils.isEmpty(ride.destination)) {
            mItemLocationEnd.setText(ride.destination);
        }
        // tripFee is divided by 100 as a double, e.g. 1550 gives "15.5元" and 1500 gives "15.0元".
        mItemMoney.setText(String.format("%s元", String.valueOf((double) ride.tripFee / 100.0)));
        // Name fallback: nickname first, else the last four characters of phone plus 用户, e.g.
        // "13800001234" gives "1234用户". A phone of four or fewer characters is used whole, and if
        // both are empty the text is left unchanged.
        if (!TextUtils.isEmpty(ride.nickName)) {
            mItemUserName.setText(ride.nickName);
        } else if (!TextUtils.isEmpty(ride.phone)) {
            if (ride.phone.length() > 4) {
                mItemUserName.setText(String.format("%s用户", ride.phone.substring(ride.phone.length() - 4, ride.phone.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", ride.phone));
            }
        }
        // Sex 0 shows 男 and any other value shows 女, then the number of people, as in
        // RideItemViewHolder.
        mItemSexAndType.setText(String.format("%s  %s人", ride.sex == 0 ? "男" : "女", ride.population));
    }

    @OnClick(R.id.confirm_order_add_a)
    public void onClick() {
        // The request runs on an io thread. The subscribeOn(mainThread) placed after doOnSubscribe
        // makes the loading HUD show on the main thread, and observeOn delivers the result there
        // too.
        mRideApi.acceptTrip(mRide.id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
            SimpleHUD.showLoadingMessage(mContext, "正在接受行程...", false);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((TripStatus tripStatus) -> {
            // A null status only dismisses the loading HUD and does not navigate.
            if (tripStatus != null) {
                // The processing screen opens only from the success message's callback, after that
                // message is done.
                SimpleHUD.showSuccessMessage(mContext, "接单成功!", () -> {
                    RideTripProcessingActivity.startRideProcessingTrip(mContext, tripStatus);
                });
            } else {
                SimpleHUD.dismiss();
            }
        }, new ErrorAction() {
            @Override
            protected void call(Message msg) {
                SimpleHUD.showErrorMessage(mContext, msg.message);
            }
        });
    }
}
