/*
 * Shows the details of a cancelled trip for either party. A caller starts it with
 * startCancelOrderDetail and passes a Parcelable that is either a driver-side TripStatus or a
 * passenger-side PassengerOrder. initView reads it back into mObject and hands it to showDriver or
 * showPassenger, which fill the bound views according to the order type and whether the other
 * party is known. The options menu also checks mObject to decide whether the complaint action
 * appears and which id it sends. ButterKnife.bind must run before initView, because the show
 * methods write straight into the bound fields.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class CancelOrderDetailActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @BindView(R.id.passengers_taxi_end_pay)
    UnderlineTextView mPassengersTaxiEndPay;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.passengers_taxi_avatar_pay)
    CircleImageView mPassengersTaxiAvatarPay;
    @BindView(R.id.passengers_taxi_phone_pay)
    ImageView mPassengersTaxiPhonePay;
    @BindView(R.id.passengers_taxi_name_pay)
    TextView mPassengersTaxiNamePay;
    @BindView(R.id.passengers_taxi_sex_pay)
    TextView mPassengersTaxiSexPay;
    @BindView(R.id.cancel_truck)
    UnderlineTextView mCancelTruck;
    @BindView(R.id.cancel_man)
    UnderlineTextView mCancelMan;
    @BindView(R.id.cancel_time)
    UnderlineTextView mCancelTime;
    @BindView(R.id.cancel_title)
    TextView mCancelTitle;
    @BindView(R.id.cancel_content)
    TextView mCancelContent;
    @BindView(R.id.passengers_taxi_start_pay)
    UnderlineTextView mPassengersTaxiStartPay;
    @BindView(R.id.passengers_taxi_license_plate_pay)
    TextView mPassengersTaxiLicensePlatePay;
    @BindView(R.id.passengers_taxi_brands_pay)
    TextView mPassengersTaxiBrandsPay;
    @BindView(R.id.passenger_ll_container)
    LinearLayout mPassengerLlContainer;
    @BindView(R.id.passengers_pay_detail)
    BgLTextView mPassengersPayDetail;
    /**
     * Header with the other party's avatar, name, phone and car. It is hidden when the passenger's
     * trip had no driver, and on the driver side for types 1 and 4 when there was no passenger.
     */
    @BindView(R.id.fuck_id)
    RelativeLayout mHeadHide;
    private static final String TAG = CancelOrderDetailActivity.class.getSimpleName();
    private static final String CANCEL_TRIP_DETAIL = "cancel_trip_detail";

    private PassengerCityApi mPassengerCityApi;
    private int mScore = 2;
    /**
     * Holds either a TripStatus or a PassengerOrder from the intent; anything that is not a
     * TripStatus is handled as a PassengerOrder.
     */
    public Object mObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_cancel_order_detail);
        // getTitleTextView() may return null here, so the title is set only when a title view
        // exists.
        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
        }
        ButterKnife.bind(this);
        // Runs after binding because it writes into the bound views.
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false below keeps the inflated menu from showing, so the complaint action
        // appears only when the trip has no driver (passenger side) or no passenger (driver side);
        // a null mObject also falls through to true.
        getMenuInflater().inflate(R.menu.menu_fuck, menu);
        if (mObject instanceof TripStatus && ((TripStatus) mObject).passenger != null) {
            //司机端
            return false;
        } else if (mObject instanceof PassengerOrder && ((PassengerOrder) mObject).driver != null) {
            //乘客端
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            // Sends the trip id of whichever model mObject holds; any object that is not a
            // TripStatus is cast to PassengerOrder.
            ComplaintsActivity.startComplain(this, mObject instanceof TripStatus ? ((TripStatus) mObject).id : ((PassengerOrder) mObject).id);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    private void initView() {
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        // Reads back the Parcelable that startCancelOrderDetail stored under CANCEL_TRIP_DETAIL.
        mObject = getIntent().getParcelableExtra(CANCEL_TRIP_DETAIL);
        if (mObject instanceof TripStatus) {
            //司机端
            showDriver((TripStatus) mObject);
            if (((TripStatus) mObject).passenger != null) {
            }
        } else {
            //乘客端
            showPassenger((PassengerOrder) mObject);
        }
    }

    // o 为乘客端的 PassengerOrder 或司机端的 TripStatus
    public static void startCancelOrderDetail(Activity activity, Object o) {
        // o must implement Parcelable or the cast below throws; the receiving activity tells the
        // two models apart with instanceof.
        Intent intent = new Intent(activity, CancelOrderDetailActivity.class);
        intent.putExtra(CANCEL_TRIP_DETAIL, (Parcelable) o);
        activity.startActivity(intent);
    }

    /**
     * 订单取消乘客端详情
     */
    private void showPassenger(PassengerOrder o) {
        // The header shows the driver's avatar; with no driver it is hidden and the signed-in
        // account's avatar, which must be a User, is loaded. A failed load shows the default image.
        final User user = (User) AccountManager.getCurrentAccount();
        Glide.with(this).load(o.driver != null ? o.driver.avatar() : user.avatar).error(R.mipmap.ic_passengers_default_avatar_medium).centerCrop().into(mPassengersTaxiAvatarPay);
        //司机信息
        if (o.driver != null) {
            //有司机信息代表被派单了
            mPassengersTaxiPhonePay.setVisibility(View.VISIBLE);
            // ACTION_DIAL only opens the dialer with the trimmed number filled in; nothing happens
            // when the driver has no phone.
            mPassengersTaxiPhonePay.setOnClickListener((v) -> {
                if (o != null && o.driver != null && o.driver.phone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + o.driver.phone.trim()));
                    startActivity(intent);
                }

            });
            // Falls back to the phone number when the driver's name is null or empty.
            mPassengersTaxiNamePay.setText(TextUtils.isEmpty(o.driver.name) ? o.driver.phone : o.driver.name);
            mPassengersTaxiSexPay.setText(o.driver.getSex());
            // Types 0 to 2 fill car details only when status is 7, type 3 only shows the time, and
            // type 4 always shows the plate and truck name. For example, type 1 with status 7 sets
            // the plate, blanks the brand, and shows the time and o.population. Any other
            // combination keeps the layout's defaults.
            switch (o.type) {
                case 0:
                    if (o.status == 7) {
                        mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                        mPassengersTaxiBrandsPay.setText(o.driver.carType);
                    }
                    break;
                case 1://拼车订单取消
                    if (o.status == 7) {
                        mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                        mPassengersTaxiBrandsPay.setText("");
                        mCancelTime.setVisibility(View.VISIBLE);
                        mCancelTime.setText(DateConvertUtils.convertDateUnixToStringMonthDayAndHour(o.time));
                        mCancelMan.setVisibility(View.VISIBLE);
                        mCancelMan.setText("" + o.population);
                    }
                    break;
                case 2:
                    if (o.status == 7) {
                        mPassengersTaxiLicensePlatePay.setText("");
                        mPassengersTaxiBrandsPay.setText("");
                    }
                    break;
                case 3:
                    mCancelTime.setVisibility(View.VISIBLE);
                    mCancelTime.setText(DateConvertUtils.convertDateUnixToStringMonthDayAndHour(o.time));
                    break;
                case 4://货车订单取消
                    mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                    mPassengersTaxiBrandsPay.setText(o.truck.name);
                    break;
            }
        } else {//未被派单 隐藏司机信息
            // With no driver the header is hidden and only the per-type extras below are added;
            // types 0 and 2 show nothing beyond the reason and the route.
            mHeadHide.setVisibility(View.GONE);
            switch (o.type) {
                case 1://拼车订单取消
                    mCancelTime.setVisibility(View.VISIBLE);
                    mCancelTime.setText(DateConvertUtils.convertDateUnixToStringMonthDayAndHour(o.time));
                    mCancelMan.setVisibility(View.VISIBLE);
                    mCancelMan.setText("" + o.population);
                    break;
                case 3:
                    mCancelTime.setVisibility(View.VISIBLE);
                    // Type 3 uses the format that includes minutes and adds a " 人" suffix, unlike
                    // type 1's bare number.
                    mCancelTime.setText(DateConvertUtils.convertDateUnixToStringMonthDayAndHourMinute(o.time));
                    mCancelMan.setVisibility(View.VISIBLE);
                    mCancelMan.setText(o.population + " 人");
                    break;
                case 4://货车订单取消
                    mCancelTruck.setVisibility(View.VISIBLE);
                    mCancelTruck.setText(o.backTruckSizeShow());
                    break;
            }
        }
        // A null reason is shown as "无".
        mCancelContent.setText(o.cancelReason != null ? o.cancelReason : "无");
        mPassengersTaxiStartPay.setText(o.start);
        mPassengersTaxiEndPay.setText(o.destination);
    }

    private void showDriver(TripStatus o) {
        // Without a passenger, only types 1 and 4 set anything; for other types the reason and the
        // route stay unset.
        if (o.passenger == null) {
            switch (o.type) {
                case 1://拼车订单取消
                    mHeadHide.setVisibility(View.GONE);
                    mPassengersTaxiStartPay.setText(o.start);
                    mPassengersTaxiEndPay.setText(o.destination);
                    mCancelTime.setVisibility(View.VISIBLE);
                    // This uses the invoice-detail time format, unlike the passenger-side screen.
                    mCancelTime.setText(DateConvertUtils.convertDateUnixToStringForInvoiceDetail(o.time));
                    break;
                case 4:
                    mHeadHide.setVisibility(View.GONE);
                    // Truck orders hide the route rows and take both the size text and the time
                    // text from o.truck.
                    mPassengersTaxiStartPay.setVisibility(View.GONE);
                    mPassengersTaxiEndPay.setVisibility(View.GONE);
                    mCancelTruck.setVisibility(View.VISIBLE);
                    mCancelTruck.setText(o.truck.truckSize());
                    mCancelTime.setVisibility(View.VISIBLE);
                    mCancelTime.setText(o.truck.truckDriverOrderTime());
                    break;
            }
        } else {
            Glide.with(this).load(o.passenger.avatar).error(R.mipmap.ic_passengers_default_avatar_medium).centerCrop().into(mPassengersTaxiAvatarPay);
            mPassengersTaxiPhonePay.setOnClickListener((v) -> {
                if (o != null && o.passenger != null && o.passenger.phone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + o.passenger.phone.trim()));
                    startActivity(intent);
                }
            });
            mPassengersTaxiNamePay.setText(TextUtils.isEmpty(o.passenger.nickName) ? o.passenger.phone : o.passenger.nickName);
            mPassengersTaxiSexPay.setText(o.passenger.sex());
            // The cancel reason is set as it is here, with no fallback text.
            mCancelContent.setText(o.cancelReason);
            mPassengersTaxiStartPay.setText(o.start);
            mPassengersTaxiEndPay.setText(o.destination);
            // Car details come from o.driver for types 0, 1 and 4; types 2 and 3 blank them, and
            // type 3 also shows the cancel time.
            switch (o.type) {
                case 0:
                    mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                    mPassengersTaxiBrandsPay.setText(o.driver.carType);
                    break;
                case 1://拼车订单取消
                    mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                    mPassengersTaxiBrandsPay.setText(o.driver.carType);
                    break;
                case 2:
                    mPassengersTaxiLicensePlatePay.setText("");
                    mPassengersTaxiBrandsPay.setText("");
                    break;
                case 3:
                    mPassengersTaxiLicensePlatePay.setText("");
                    mPassengersTaxiBrandsPay.setText("");
                    mCancelTime.setVisibility(View.VISIBLE);
                    mCancelTime.setText(DateConvertUtils.convertDateUnixToStringMonthDayAndHour(o.time));
                    break;
                case 4:
                    mPassengersTaxiLicensePlatePay.setText(o.driver.carId);
                    mPassengersTaxiBrandsPay.setText(o.truck.truckName);

                    break;
            }
        }
    }

}
