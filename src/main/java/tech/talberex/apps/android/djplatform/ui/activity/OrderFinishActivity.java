/*
 * Shows the summary screen of a finished trip from either side: a driver looking at a passenger's
 * trip (TripStatus), or a passenger looking at their own order and driver (PassengerOrder).
 * Callers launch it through startOrderFinish, which puts the trip into the intent as a parcel.
 * onCreate sets the layout, binds the views with ButterKnife and hands off to initView, which
 * picks showDriver or showPassenger by the runtime type of that extra. Both paths fill the same
 * layout: avatar, name, detail rows, a call button, the paid amount in yuan and a read-only rating
 * bar. The type and status codes decide which rows and labels appear.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;

/**
 * 订单完成
 */

public class OrderFinishActivity extends BaseActivity {

    private static final String TAG = OrderFinishActivity.class.getSimpleName();
    /**
     * Intent extra key shared by startOrderFinish, which writes the trip under it, and initView,
     * which reads it back.
     */
    private static final String TRIP_DETAIL = "trip_detail";

    /**
     * Holds the trip read from the intent; initView expects it to be either a TripStatus or a
     * PassengerOrder.
     */
    public Object mObject;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.passengers_taxi_avatar_pay_success)
    CircleImageView mPassengersTaxiAvatarPaySuccess;
    @BindView(R.id.passengers_taxi_name_pay_success)
    AppCompatTextView mPassengersTaxiNamePaySuccess;
    @BindView(R.id.passengers_taxi_sex_pay_success)
    AppCompatTextView mPassengersTaxiSexPaySuccess;
    @BindView(R.id.passengers_taxi_license_plate_pay_success)
    AppCompatTextView mPassengersTaxiLicensePlatePaySuccess;
    @BindView(R.id.passengers_taxi_brands_pay_success)
    AppCompatTextView mPassengersTaxiBrandsPaySuccess;
    @BindView(R.id.passengers_taxi_phone_pay_success)
    ImageView mPassengersTaxiPhonePaySuccess;
    @BindView(R.id.passenger_rl_container_head)
    RelativeLayout mPassengerRlContainerHead;
    @BindView(R.id.passengers_pay_success)
    BgLTextView mPassengersPaySuccess;
    @BindView(R.id.passenger_app_tv_money)
    AppCompatTextView mPassengerAppTvMoney;
    @BindView(R.id.passengers_pay_success_comment)
    BgLTextView mPassengersPaySuccessComment;
    @BindView(R.id.passengers_rating_bar)
    AppCompatRatingBar mPassengersRatingBar;
    private int mScore = 2;
    private PassengerCityApi mPassengerCityApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, since binding looks up the
        // annotated views in this content view and would fail on the first required view without
        // it.
        setContentView(R.layout.activity_common_some_order_ditail);
        // getTitleTextView may return null, so the title is only set when that view exists.
        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
        }

        ButterKnife.bind(this);
        // initView uses the bound views, so it has to run after bind.
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initView() {
        mToolbar.inflateMenu(R.menu.menu_fuck);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        // Reads the trip parcel that startOrderFinish stored under TRIP_DETAIL.
        mObject = getIntent().getParcelableExtra(TRIP_DETAIL);
        // Dispatch is by runtime type: a TripStatus goes to the driver-side display, and anything
        // else, including a missing extra, is cast to PassengerOrder for the passenger-side
        // display.
        if (mObject instanceof TripStatus) showDriver((TripStatus) mObject);
        else showPassenger((PassengerOrder) mObject);

    }

    @OnClick({})
    public void onClick(View view) {
    }

    /**
     * Entry point for other screens. tripDetail must implement Parcelable, or the cast below
     * throws ClassCastException before the activity starts. It should also be a TripStatus or a
     * PassengerOrder for initView to render it.
     */
    public static void startOrderFinish(Activity activity, Object tripDetail) {
        Intent intent = new Intent(activity, OrderFinishActivity.class);
        intent.putExtra(TRIP_DETAIL, (Parcelable)tripDetail);
        activity.startActivity(intent);
    }

    /**
     * Fills the screen for a passenger viewing their own order: the driver's avatar and details,
     * the paid amount, and fixed paid and rated labels, with passengerOrder.type choosing which
     * detail rows are filled.
     */
    private void showPassenger(final PassengerOrder passengerOrder) {
        // If the avatar fails to load, Glide shows the default medium avatar; centerCrop fills the
        // round image view.
        Glide.with(this).load(passengerOrder.driver.avatar)
                .error(R.mipmap.ic_passengers_default_avatar_medium).centerCrop()
                .into(mPassengersTaxiAvatarPaySuccess);
        // The listener captures the order and opens the dialer with the driver's phone prefilled;
        // ACTION_DIAL places no call itself. It does nothing when the driver or phone is absent,
        // and trim strips surrounding whitespace so the tel: URI holds only the number.
        mPassengersTaxiPhonePaySuccess.setOnClickListener(v -> {
            if (passengerOrder != null && passengerOrder.driver != null && passengerOrder.driver
                    .phone != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + passengerOrder.driver.phone.trim()));
                startActivity(intent);
            }
        });

        // realPay is divided by 100 before formatting, e.g. realPay 2550 gives 25.5, which goes to
        // getDoubleDecimal, and the result is followed by " 元".
        Spannable spannable =
                new SpannableString(PassengersUtils.getDoubleDecimal(passengerOrder.payment.realPay / 100D) + " 元");
        // Both spans run from 0 to the length of the formatted number alone, so only the number is
        // drawn at 64 px and in opaque red while " 元" keeps the view's default style; e.g. a
        // five-character number text gets spans over indices 0 to 5.
        spannable.setSpan(new AbsoluteSizeSpan(64), 0, PassengersUtils.getDoubleDecimal(passengerOrder.payment
                .realPay / 100D).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
        spannable.setSpan(new ForegroundColorSpan(0xffff0000), 0, PassengersUtils.getDoubleDecimal(passengerOrder
                .payment.realPay / 100D).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
        mPassengerAppTvMoney.setText(spannable);
        // These labels do not depend on status: a passenger's order always shows paid (已付款) and
        // rated (已评价).
        mPassengersPaySuccess.setText("已付款");
        mPassengersPaySuccessComment.setText("已评价");
        // Disabling the bar and turning off clicks makes it only display the stored score; it
        // cannot be changed here.
        mPassengersRatingBar.setEnabled(false);
        mPassengersRatingBar.setClickable(false);
        // Every type case fills details only when status is 6. For any other status, or an
        // unlisted type, the name, sex, plate and brand rows and the rating keep whatever the
        // layout gives them.
        switch (passengerOrder.type) {
            case 0:
                if (passengerOrder.status == 6) {
                    mPassengersRatingBar.setRating(passengerOrder.score);
                    // An empty or null driver name falls back to the driver's phone number.
                    mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(passengerOrder.driver.name) ? passengerOrder
                            .driver.phone : passengerOrder.driver.name);
                    mPassengersTaxiSexPaySuccess.setText(passengerOrder.driver.getSex());
                    mPassengersTaxiLicensePlatePaySuccess.setText(passengerOrder.driver.carId);
                    mPassengersTaxiBrandsPaySuccess.setText(passengerOrder.driver.carType);
                }
                break;
            // Type 1 shows the plate but hides the brand row; INVISIBLE keeps the row's space so
            // the layout does not shift.
            case 1:
                if (passengerOrder.status == 6) {
                    mPassengersRatingBar.setRating(passengerOrder.score);
                    mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(passengerOrder.driver.name) ? passengerOrder
                            .driver.phone : passengerOrder.driver.name);
                    mPassengersTaxiSexPaySuccess.setText(passengerOrder.driver.getSex());
                    mPassengersTaxiLicensePlatePaySuccess.setText(passengerOrder.driver.carId);
                    mPassengersTaxiBrandsPaySuccess.setVisibility(View.INVISIBLE);
                }
                break;
            // Types 2 and 3 show only the name and rating; the sex row is hidden and the plate and
            // brand rows are left untouched.
            case 2:
                if (passengerOrder.status == 6) {
                    mPassengersRatingBar.setRating(passengerOrder.score);
                    mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(passengerOrder.driver.name) ? passengerOrder
                            .driver.phone : passengerOrder.driver.name);
                    mPassengersTaxiSexPaySuccess.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (passengerOrder.status == 6) {
                    mPassengersRatingBar.setRating(passengerOrder.score);
                    mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(passengerOrder.driver.name) ? passengerOrder
                            .driver.phone : passengerOrder.driver.name);
                    mPassengersTaxiSexPaySuccess.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if (passengerOrder.status == 6) {
                    mPassengersRatingBar.setRating(passengerOrder.score);
                    mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(passengerOrder.driver.name) ? passengerOrder
                            .driver.phone : passengerOrder.driver.name);
                    mPassengersTaxiSexPaySuccess.setText(passengerOrder.driver.getSex());
                    mPassengersTaxiLicensePlatePaySuccess.setText(passengerOrder.driver.carId);
                    // Type 4 puts the truck's name in the brand row in place of the car type.
                    mPassengersTaxiBrandsPaySuccess.setText(passengerOrder.truck.name);
                }
                break;
            default:
                break;


        }
    }

    /**
     * Fills the screen for a driver viewing a passenger's trip: the passenger's avatar and
     * contact, the paid amount, and payment and rating labels chosen by type and status.
     */
    private void showDriver(final TripStatus tripStatus) {
        // The avatar is only requested when a passenger is present; otherwise the image view keeps
        // its layout image.
        if (tripStatus.passenger != null) {
            Glide.with(this).load(tripStatus.passenger.avatar).error(R.mipmap.ic_passengers_default_avatar_medium)
                    .centerCrop().into(mPassengersTaxiAvatarPaySuccess);
        }
        // Same dialing behaviour as the passenger side, using the passenger's phone and doing
        // nothing when it is missing.
        mPassengersTaxiPhonePaySuccess.setOnClickListener(v -> {
            if (tripStatus != null && tripStatus.passenger != null && tripStatus
                    .passenger.phone != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tripStatus.passenger.phone.trim()));
                startActivity(intent);
            }
        });

        // Same amount formatting as showPassenger: realPay divided by 100, the number in 64 px
        // red, and the " 元" suffix unstyled.
        Spannable spannable = new SpannableString(PassengersUtils.getDoubleDecimal(tripStatus.payment
                .realPay / 100.0) + " 元");
        spannable.setSpan(new AbsoluteSizeSpan(64), 0, PassengersUtils.getDoubleDecimal(tripStatus.payment.realPay /
                100.0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
        spannable.setSpan(new ForegroundColorSpan(0xffff0000), 0,
                // 设置字体颜色
                PassengersUtils.getDoubleDecimal(tripStatus.payment.realPay / 100.0).length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassengerAppTvMoney.setText(spannable);
        mPassengersRatingBar.setClickable(false);
        mPassengersRatingBar.setEnabled(false);
        // The rows are reused for the passenger. The name row gets the nickname, or the phone when
        // the nickname is empty. The plate row gets the passenger's sex(), and the sex and brand
        // rows are cleared to empty text.
        mPassengersTaxiNamePaySuccess.setText(TextUtils.isEmpty(tripStatus.passenger.nickName) ? tripStatus.passenger
                .phone : tripStatus.passenger.nickName);
        mPassengersTaxiSexPaySuccess.setText("");
        mPassengersTaxiLicensePlatePaySuccess.setText(tripStatus.passenger.sex());
        mPassengersTaxiBrandsPaySuccess.setText("");
        // Every listed type (0 to 4, 6, 7) uses the same status mapping. Status 4 gives awaiting
        // payment (待付款), not rated (未评价) and rating 0. Status 5 gives paid with rating 0. Status 6
        // gives paid, rated (已评价) and the stored score. Type 5, other types and other statuses
        // leave the labels and rating as the layout sets them.
        switch (tripStatus.type) {
            case 0:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("待评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            case 1:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            case 2:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            case 3:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            case 4:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            // Cases 6 and 7 repeat the same status mapping as cases 1 to 4; there is no case 5, so
            // type 5 falls to default and sets nothing.
            case 6:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            case 7:
                if (tripStatus.status == 4) {
                    mPassengersPaySuccess.setText("待付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 5) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("未评价");
                    mPassengersRatingBar.setRating(0);
                } else if (tripStatus.status == 6) {
                    mPassengersPaySuccess.setText("已付款");
                    mPassengersPaySuccessComment.setText("已评价");
                    mPassengersRatingBar.setRating(tripStatus.score);
                }
                break;
            default:
                break;
        }
    }


}
