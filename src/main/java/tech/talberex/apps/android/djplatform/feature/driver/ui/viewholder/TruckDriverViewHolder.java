/*
 * Renders one Truck trip as a list row and lets the driver accept it. bindTo stores the truck in
 * mTruck and fills the avatar, route, sex, time, fee, name and vehicle texts. The confirm button
 * calls onClick, which sends the stored truck's id to TruckApi.acceptTruckTrip. On success a HUD
 * message is shown and its callback opens TruckTripProcessingActivity with the returned trip
 * status; on failure the error message is shown. onClick reads mTruck, so bindTo must have run
 * first.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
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
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Truck;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckTripProcessingActivity;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

public class TruckDriverViewHolder extends EasyViewHolder<Truck> {
    @BindView(R.id.item_user_avatar)
    CircleImageView mItemUserAvatar;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_truck_score)
    TextView mItemTruckScore;
    @BindView(R.id.item_user_sex)
    TextView mItemUserSex;
    @BindView(R.id.item_location_start)
    TextView mItemLocationStart;
    @BindView(R.id.item_location_end)
    TextView mItemLocationEnd;
    @BindView(R.id.item_truck_car)
    TextView mItemTruckCar;
    @BindView(R.id.confirm_order_add)
    Button mConfirmOrder;
    @BindView(R.id.time)
    TextView time;
    /**
     * Used for Glide loads, HUD messages and starting the next activity.
     */
    private Context mContext;
    /**
     * Last bound truck, read by onClick to pick the trip id; null until bindTo runs.
     */
    private Truck mTruck;

    public TruckDriverViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_inner_city_driver_truck);
        this.mContext = context;
        // Binding looks views up in itemView, so it happens after the super constructor has set it
        // up.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindTo(int dataPos, Truck data) {
        // Rows are reused, so each bind replaces this and a later click accepts the trip now
        // shown.
        mTruck = data;
        Glide.with(mContext).load(data.avatar()).error(R.mipmap.ic_placeholder_avatar).placeholder(R.mipmap.ic_placeholder_avatar).crossFade()
                .into(mItemUserAvatar);
        //当地址不为空的情况

        if (data.start != null && !TextUtils.isEmpty(data.start)) {
            mItemLocationStart.setText(data.start);
        }
        if (data.destination != null && !TextUtils.isEmpty(data.destination)) {
            mItemLocationEnd.setText(data.destination);
        }
        // A sex of 0 shows the first label; any other value shows the second.
        mItemUserSex.setText(data.sex == 0 ? "男" : "女");
        // Day, weekday and hour-minute all come from the same data.time, as "<day> (<week>)
        // <HH:mm>". The fee that follows divides tripFee by 100.0, so 1250 shows as "12.5元".
        time.setText(String.format("%s (%s)  %s", DateConvertUtils.getTodayOrYesterday(data.time),
                DateConvertUtils.covertToWeek(data.time),
                DateConvertUtils.convertDateUnixToStringHourAndMinute(data.time)));
        //显示运费
        mItemTruckScore.setText(String.format("%s元", String.valueOf(data.tripFee / 100.0)));
        //显示的是承运人的昵称
        if (data.nickName != null && !TextUtils.isEmpty(data.nickName))
            mItemUserName.setText(data.nickName);
        else if (data.mobile != null && !TextUtils.isEmpty(data.mobile)) {
            // Without a nickname, a mobile longer than 4 characters shows only its last four, e.g.
            // "13800001234" gives "1234用户"; if both are empty the name text is left unchanged. The
            // vehicle line after this block divides length, width and height by 100.0 and capacity
            // by 1000.0, then strips every "X0.0m": name "Van", 420, 0, 0, 1500 formats to "Van
            // 4.2mX0.0mX0.0m 1.5T" and shows as "Van 4.2m 1.5T".
            if (data.mobile.length() > 4)
                mItemUserName.setText(String.format("%s用户", data.mobile.substring(data.mobile.length() - 4, data.mobile.length())));
            else
                mItemUserName.setText(String.format("%s用户", data.mobile));
        }

        //要求的车的范围
        mItemTruckCar.setText(String.format("%s %s%s%s %s", data.truckName,
                data.length / 100.0 + "mX",
                data.width / 100.0 + "mX",
                data.height / 100.0 + "m",
                data.capacity / 1000.0 + "T").replaceAll("X0.0m", ""));
    }

    @OnClick(R.id.confirm_order_add)
    public void onClick() {
        // The first subscribeOn, nearest the request, keeps the network call on the io scheduler.
        // The second makes doOnSubscribe, and so the loading HUD, run on the main thread.
        // observeOn delivers the result and the error to the main thread so the HUD and activity
        // calls touch the UI safely.
        ApiService.getInstance().createApiService(TruckApi.class)
                .acceptTruckTrip(mTruck.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(mContext, "正在确认订单...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    // The activity starts only from the success HUD's callback, not as soon as the
                    // response arrives.
                    SimpleHUD.showSuccessMessage(mContext, "成功接受订单!", () -> {
                        TruckTripProcessingActivity.startTruckTripDetail(mContext, tripStatus);
                    });
                    //因此成功接单
                }, new ErrorAction() {
                    // ErrorAction passes the failure here as a Message, and its message text goes
                    // into the error HUD.
                    @Override
                    protected void call(Message message) {
                        //因此失败，需要弹出接单失败
                        SimpleHUD.showErrorMessage(mContext, message.message);
                    }
                });
    }
}
