/*
 * Shows a finished passenger order and lets the passenger rate the driver. startPaymentSuccess
 * passes the order as a Parcelable extra under REQUEST_PASSENGER. initSelf reads it back, fills
 * the driver header and the paid amount, and wires up the rating bar, the dial button and the
 * toolbar menu. The rating bar writes into mScore, and tapping a menu item sends the order id and
 * mScore through PassengerCityApi.score. On success it opens the main screen; on a 401 error it
 * opens the login screen.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Description:订单评价页面
 */
public class PaymentSuccessActivity extends BaseActivity {
  /**
   * Intent extra key under which startPaymentSuccess stores the order and initSelf reads it back.
   */
  public static final String REQUEST_PASSENGER = "balance_pay";
  @BindView(R.id.tv_toolbar) TextView mTvToolbar;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.passengers_taxi_avatar_pay_success) CircleImageView mPassengersTaxiAvatarPaySuccess;
  @BindView(R.id.passengers_taxi_name_pay_success) AppCompatTextView mPassengersTaxiNamePaySuccess;
  @BindView(R.id.passengers_taxi_sex_pay_success) AppCompatTextView mPassengersTaxiSexPaySuccess;
  @BindView(R.id.passengers_taxi_license_plate_pay_success)
  AppCompatTextView mPassengersTaxiLicensePlatePaySuccess;
  @BindView(R.id.passengers_taxi_brands_pay_success)
  AppCompatTextView mPassengersTaxiBrandsPaySuccess;
  @BindView(R.id.passengers_taxi_phone_pay_success) ImageView mPassengersTaxiPhonePaySuccess;
  @BindView(R.id.passenger_rl_container_head) RelativeLayout mPassengerRlContainerHead;
  @BindView(R.id.passengers_pay_success) BgLTextView mPassengersPaySuccess;
  @BindView(R.id.passenger_app_tv_money) AppCompatTextView mPassengerAppTvMoney;
  @BindView(R.id.passengers_pay_success_comment) BgLTextView mPassengersPaySuccessComment;
  @BindView(R.id.passengers_rating_bar) AppCompatRatingBar mPassengersRatingBar;
  private PassengerOrder mPassengerOrder;
  private PassengerCityApi mPassengerCityApi;
  /**
   * Score sent if the rating bar never reports a change; its listener overwrites this with the
   * truncated star count.
   */
  private int mScore = 2;

  public static void startPaymentSuccess(AppCompatActivity from, PassengerOrder request) {
    Intent intent = new Intent(from, PaymentSuccessActivity.class);
    intent.putExtra(REQUEST_PASSENGER, request);
    from.startActivity(intent);
  }

  /**
   * Blanks the toolbar's own title so only the bound text view shows the heading; the back arrow
   * finishes the activity with any exit transition.
   */
  @Override protected boolean preSetupToolbar() {
    mTvToolbar.setText("订单详情");
    mToolbar.setTitle("");
    mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
    mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    return false;
  }

  /**
   * Layout and view binding come before super.onCreate, so the bound fields are already set while
   * the base class's onCreate runs.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_passenger_payment_success);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);
    initSelf();
  }

  private void initSelf() {
    // The menu is inflated even without an order, but its click listener is only set inside the
    // null check, so then taps on it do nothing.
    mToolbar.inflateMenu(R.menu.menu_ok);
    mPassengerOrder = getIntent().getParcelableExtra(REQUEST_PASSENGER);
    mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
    if (mPassengerOrder != null) {
      {
        Glide.with(this)
            .load(mPassengerOrder.driver.avatar())
            .error(R.mipmap.ic_passengers_default_avatar_medium)
            .centerCrop()
            .into(mPassengersTaxiAvatarPaySuccess);
        // Falls back to the driver's phone when the name is null or empty.
        mPassengersTaxiNamePaySuccess.setText(
            TextUtils.isEmpty(mPassengerOrder.driver.name) ? mPassengerOrder.driver.phone
                : mPassengerOrder.driver.name);
        mPassengersTaxiSexPaySuccess.setText(mPassengerOrder.driver.getSex());
        setUpValue(mPassengerOrder);
        String money = PassengersUtils.getDoubleDecimal(
            mPassengerOrder.payment.realPay / 100);
        // The spans end at money.length(), so only the number, not the trailing unit, is drawn 64
        // pixels high and in red.
        Spannable span = new SpannableString(money + " 元");
        // 设置字体大小
        span.setSpan(new AbsoluteSizeSpan(64), 0, money.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体颜色
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, money.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassengerAppTvMoney.setText(span);

        // 评价
        mPassengersRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
          // The cast truncates fractional ratings, so 3.5 stars are sent as 3.
          mScore = (int) rating;
        });
        // 打电话
        mPassengersTaxiPhonePaySuccess.setOnClickListener(v1 -> {
          // ACTION_DIAL only opens the dialer with the trimmed number and starts no call; the
          // chain of checks leaves the button inert when the phone is missing.
          if (mPassengerOrder != null) {
            if (mPassengerOrder.driver != null) {
              if (mPassengerOrder.driver.phone != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mPassengerOrder.driver.phone.trim()));
                startActivity(intent);
              }
            }
          }
        });

        // Any menu item triggers the request, and each tap starts a new one with the current
        // mScore.
        mToolbar.setOnMenuItemClickListener(item -> {
          // The request runs on an IO thread and its result is delivered on the main thread, where
          // showing the HUD and starting activities is allowed.
          Subscription subscription = mPassengerCityApi.score(mPassengerOrder.id, mScore)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(passengerOrder -> {
                SimpleHUD.showInfoMessage(this, "评分成功");
                MainActivity.startMain(this);
              }, new ErrorAction() {
                // Every error shows its message; a 401 status also shows a toast and opens the
                // login screen with SINGLE_TOP, so a login instance already on top is reused.
                @Override protected void call(Message message) {
                  SimpleHUD.showInfoMessage(PaymentSuccessActivity.this, message.message);
                  if (message.statusCode == 401) {
                    Toast.makeText(PaymentSuccessActivity.this, message.message,
                        Toast.LENGTH_SHORT).show();
                    Intent intent =
                        new Intent(PaymentSuccessActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PaymentSuccessActivity.this.startActivity(intent);
                  }
                }
              });
          addToSubscriptionList(subscription);
          // Returning false reports the menu click as not consumed.
          return false;
        });
      }
    }
  }

  /**
   * Takes the type from the parameter but the values from mPassengerOrder, so both must be the
   * same order, as in initSelf. Type 0 shows plate and car model; 1 and 3 put the converted order
   * time in the plate view; 4 shows the truck size; any other type leaves both views as the layout
   * set them.
   */
  public void setUpValue(PassengerOrder passengerOrder) {
    switch (passengerOrder.type) {
      case 0:
        mPassengersTaxiLicensePlatePaySuccess.setText(mPassengerOrder.driver.carId);
        mPassengersTaxiBrandsPaySuccess.setText(mPassengerOrder.driver.carType);
        break;
      case 1:
        mPassengersTaxiLicensePlatePaySuccess.setText(
            PassengersUtils.convertDate(mPassengerOrder.time));
        break;
      case 3:
        mPassengersTaxiLicensePlatePaySuccess.setText(
            PassengersUtils.convertDate(mPassengerOrder.time));
        break;
      case 4:
        mPassengersTaxiLicensePlatePaySuccess.setText(mPassengerOrder.TruckSizeShow());
        break;
    }
  }
}
