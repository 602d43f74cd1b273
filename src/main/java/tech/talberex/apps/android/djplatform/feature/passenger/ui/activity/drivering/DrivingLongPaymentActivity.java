/*
 * Shows a long-distance trip's driver, route, time and fare breakdown from a PassengerOrder
 * carried in the launching Intent, and lets the passenger pay for that trip. The pay button opens
 * a PayDetailFragment. The fragment reports the chosen method back through PayWayCallBack's
 * payBalance or payWay, which call the balance or charge endpoint with the trip id saved in
 * initSelf. A balance payment goes straight to PaymentSuccessActivity; a 403 offers a recharge
 * dialog, and a 401 opens the login screen. A charge payment hands the server's reply to
 * Pingpp.createPayment, and the client's outcome comes back through onActivityResult.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CostDetail;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;
import tech.talberex.apps.android.djplatform.ui.viewholder.CostDetailViewHolder;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Implements PayWayCallBack so that the PayDetailFragment shown by startPay can report the
 * passenger's payment choice back to this activity.
 */
public class DrivingLongPaymentActivity extends BaseActivity implements PayWayCallBack {
    private EasyRecyclerAdapter mAdapter;

    /**
     * Intent extra key shared by startDrivingLongPayment, which stores the order, and initSelf,
     * which reads it back; both sides must use this same key.
     */
    public static final String LONG_DRIVING_CONFIRM_PAY = "long_driving_confirm_pay";
    @BindView(R.id.passengers_long_end_pay)
    UnderlineTextView mPassengersLongEndPay;
    @BindView(R.id.passengers_long_start_pay)
    UnderlineTextView mPassengersLongStartPay;
    @BindView(R.id.passengers_long_time_pay)
    UnderlineTextView mPassengersLongTimePay;
    @BindView(R.id.passengers_long_license_plate_pay)
    TextView mPassengersLongLicensePlatePay;
    @BindView(R.id.passengers_long_name_pay)
    TextView mPassengersLongNamePay;
    @BindView(R.id.passengers_long_avatar_pay)
    CircleImageView mPassengersLongAvatarPay;
    @BindView(R.id.passengers_long_sex_pay)
    TextView mPassengersLongSexPay;
    @BindView(R.id.passenger_long_pay_detail_rv)
    RecyclerView mPassengerLongPayDetailRv;
    private PassengerOrder mMyLongPassengerOrder;
    private static final String TAG = DrivingLongPaymentActivity.class.getSimpleName();
    private AlertDialog mAlertDialog;
    private PassengerCityApi mPassengerCityApi;
    /**
     * Copy of mMyLongPassengerOrder.id taken in initSelf; payBalance and payWay pass it as the
     * trip id to the payment requests.
     */
    private int tripID;
    /**
     * Created anew on each pay-button click in startPay; payPing and payBalanceDriving dismiss it,
     * so they rely on startPay having run first.
     */
    public PayDetailFragment payDetailFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_driving_long_confirm_payment);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
        }

        // Must come after setContentView so the annotated views exist, and before initSelf, which
        // writes into them.
        ButterKnife.bind(this);
        initSelf();


    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initSelf() {
        // The order must be present in the Intent: the lines below dereference it and its driver
        // with no null check, while truck alone is checked.
        mMyLongPassengerOrder = getIntent().getParcelableExtra(LONG_DRIVING_CONFIRM_PAY);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        tripID = mMyLongPassengerOrder.id;
        Glide.with(this)
                .load(mMyLongPassengerOrder.driver.avatar)
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .into(mPassengersLongAvatarPay);
        // Uses the driver's phone when the name is null or empty.
        mPassengersLongNamePay.setText(TextUtils.isEmpty(mMyLongPassengerOrder.driver.name) ? mMyLongPassengerOrder
                .driver.phone : mMyLongPassengerOrder.driver.name);

        // A sex code of 0 selects the first label; any other value selects the second.
        mPassengersLongSexPay.setText(mMyLongPassengerOrder.driver.sex == 0 ? "男" : "女");
        if (mMyLongPassengerOrder.truck != null) {
            mPassengersLongLicensePlatePay.setText(mMyLongPassengerOrder.truck.name != null ?
                    mMyLongPassengerOrder.truck.name : "");
        }
        mPassengersLongTimePay.setText(DateConvertUtils.convertDateUnixToStringHourAndMinute
                (mMyLongPassengerOrder.time));
        mPassengersLongStartPay.setText(mMyLongPassengerOrder.start);
        mPassengersLongEndPay.setText(mMyLongPassengerOrder.destination);
        setUpRecycler();
    }

    /**
     * Builds five label/amount rows from the order's payment and shows them in a vertical list.
     * Money fields are divided by 100.0 before formatting, so a realPay of 12345 becomes 123.45
     * through getDoubleDecimal. Distance is divided by 1000.0, so 15200 becomes 15.2 through
     * getSingleDecimal.
     */
    public void setUpRecycler() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        // Registers CostDetailViewHolder as the row view used for each CostDetail item.
        mAdapter.bind(CostDetail.class, CostDetailViewHolder.class);
        ArrayList<CostDetail> itemData = new ArrayList<>();
        itemData.add(new CostDetail("车费支付", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment
                .realPay / 100.0) + "元"));
        itemData.add(new CostDetail("返程价", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment.backFee / 100.0) + " 元"));
        itemData.add(new CostDetail("公里数 (" + PassengersUtils.getSingleDecimal(mMyLongPassengerOrder
                .payment
                .distance / 1000.0) + " 公里" + " )",
                PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                        .payment.distanceFee / 100.0) + " 元"));
        itemData.add(new CostDetail("预付车费", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment.prePay / 100.0) + " 元"));
        itemData.add(new CostDetail("积分折扣",
                PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                        .payment.creditAmount / 100.0) + " 元"));
        mAdapter.addAll(itemData);
        mPassengerLongPayDetailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        mPassengerLongPayDetailRv.setAdapter(mAdapter);
    }


    /**
     * Entry point for other screens; the order travels as an Intent extra under
     * LONG_DRIVING_CONFIRM_PAY and is read back with getParcelableExtra.
     */
    public static void startDrivingLongPayment(Activity activity, PassengerOrder passengerOrder) {
        Intent intent = new Intent(activity, DrivingLongPaymentActivity.class);
        intent.putExtra(LONG_DRIVING_CONFIRM_PAY, passengerOrder);
        activity.startActivity(intent);

    }

    /**
     * One handler serves both views: the phone view dials the driver, and the confirm button
     * starts payment.
     */
    @OnClick({R.id.passengers_taxi_phone_pay, R.id.passenger_long_btn_sure_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.passengers_taxi_phone_pay:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself. trim strips surrounding whitespace, and the driver's phone must be
                // non-null here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                        mMyLongPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.passenger_long_btn_sure_pay:
                startPay();
                break;
        }
    }

    /**
     * Only shows the payment chooser. Payment itself begins when the fragment calls payBalance or
     * payWay.
     */
    private void startPay() {
        payDetailFragment = new PayDetailFragment();
        payDetailFragment.show(getFragmentManager(),"payDetailFragment");

    }

    /**
     * Requests a charge for the given trip id over the given channel and shows a loading HUD on
     * subscribe. On success it passes message.message to Pingpp.createPayment; this activity stays
     * open for the answer in onActivityResult.
     */
    public void payPing(String channel,int id) {
        payDetailFragment.dismiss();
        Subscription subscription = mPassengerCityApi
                .pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() ->
                        SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功+++id===" + id+"+++channel==="+channel);
                    // The server's message text is handed to the Ping++ client as the payment
                    // payload.
                    Pingpp.createPayment(this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(DrivingLongPaymentActivity.this, message.message);
                        // A 401 also opens LoginActivity; FLAG_ACTIVITY_SINGLE_TOP reuses the
                        // login screen if it is already on top.
                        if (message.statusCode == 401) {
                            Toast.makeText(DrivingLongPaymentActivity.this, message
                                    .message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingLongPaymentActivity.this, LoginActivity
                                    .class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }


                    }
                });
        addToSubscriptionList(subscription);


    }

    /**
     * Pays the trip from the account balance. On success it shows a notice, opens
     * PaymentSuccessActivity with the same order, and finishes this activity.
     */
    private void payBalanceDriving(int id) {
        payDetailFragment.dismiss();
        Subscription subscription = mPassengerCityApi
                .balancePay(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() ->
                        SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brief -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++余额  回调支付成功+++id===" + id);
                    SimpleHUD.showInfoMessage(this, getString(R.string.pay_success));
                    PaymentSuccessActivity.startPaymentSuccess(this, mMyLongPassengerOrder);
                    finish();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // 403: balance too low, offer to recharge
                        if (message.statusCode == 403) {
                            // In this branch no error message replaces the loading HUD, so it is
                            // dismissed here before the dialog appears.
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            // A new dialog is built on every 403 and stored in mAlertDialog, so
                            // the show call below always uses the latest one.
                            initDialog();
                            mAlertDialog.show();
                        } else if (message.statusCode == 401) {
                            SimpleHUD.dismiss();
                            Toast.makeText(DrivingLongPaymentActivity.this, message
                                    .message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingLongPaymentActivity.this, LoginActivity
                                    .class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            // Any status other than 403 or 401 just shows the server's message.
                            SimpleHUD.showErrorMessage(DrivingLongPaymentActivity.this, message.message);
                        }

                    }
                });
        addToSubscriptionList(subscription);

    }


    /**
     * Inflates the custom dialog layout, passing the decor view only for its layout params since
     * attachToRoot is false. It then sets the image and texts and wires the two buttons: confirm
     * opens ReChargeActivity and closes the dialog, and cancel only closes it.
     */
    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) this.getWindow()
                .getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) dialogView.findViewById(R.id
                .passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) dialogView.findViewById(R.id
                .passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) dialogView.findViewById(R.id
                .passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) dialogView.findViewById(R.id
                .passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("你的余额不足,请前往充值。");
        mPassengerDialogSure.setText("立即充值");
        mPassengerDialogCancel.setText("暂不充值");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(dialogView).create();
        Window win = mAlertDialog.getWindow();
        // The assert runs only when assertions are enabled, so the next line relies on create()
        // having given the dialog a window.
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(view -> {
            ReChargeActivity.startReCharge(this);
            mAlertDialog.dismiss();
        });
    }

    /**
     * Handles the payment client's result, which carries the Pingpp.REQUEST_CODE_PAYMENT request
     * code. Only RESULT_OK is inspected. The pay_result extra selects success, fail, cancel or
     * invalid, and any other value does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result delivered by the Ping++ payment client
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // Putting the literal first means a null result skips every branch without
                // throwing.
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    // Unlike the balance path, this branch does not finish the activity after
                    // opening the success screen.
                    PaymentSuccessActivity.startPaymentSuccess(this, mMyLongPassengerOrder);
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\nExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
    }

    /**
     * PayWayCallBack hook for the balance choice; the balance argument is only logged, and the
     * trip id comes from tripID.
     */
    @Override
    public void payBalance(String balance) {
        payBalanceDriving(tripID);
        Log.i(TAG, "+++支付回调+++方式===" + balance+"+++行程id==="+tripID);
    }

    @Override
    public void payWay(String channel) {
        // The fragment's channel string is passed unchanged to payPing together with the stored
        // trip id.
        payPing(channel,tripID);
        Log.i(TAG, "+++支付回调+++channel===" + channel+"+++行程id==="+tripID);
    }

    /**
     * Dismisses the fragment passed in by the caller, which need not be the one stored in
     * payDetailFragment.
     */
    @Override
    public void disMiss(PayDetailFragment payFragment) {
payFragment.dismiss();
        Log.i(TAG,"+++支付回调===关闭弹窗");
    }
}
