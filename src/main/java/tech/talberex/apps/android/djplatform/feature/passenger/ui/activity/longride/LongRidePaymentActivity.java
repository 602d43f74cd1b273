/*
 * Shows a passenger's intercity order and takes its payment. The order arrives as a Parcelable
 * extra put there by startLongRidePayment. onCreate binds the views, then initSelf fills the
 * driver, trip and cost rows from the order and keeps its id as tripID. The pay button opens a
 * PayDetailFragment, and the PayWayCallBack methods route the choice either to a balance payment
 * request or to a channel payment. For a channel payment, the server's reply is handed to Pingpp,
 * and Pingpp's outcome is read in onActivityResult. Both requests show a loading SimpleHUD, report
 * errors through SimpleHUD and send 401 responses to LoginActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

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
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CostDetail;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongPaymentActivity;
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
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 城际跨城订单
 */
public class LongRidePaymentActivity extends BaseActivity implements PayWayCallBack {
    /**
     * Log tag for this screen, taken from DrivingLongPaymentActivity's simple name, so these logs
     * appear under that class's name.
     */
    private static final String TAG = DrivingLongPaymentActivity.class.getSimpleName();
    /**
     * Intent extra key that startLongRidePayment writes the order under and initSelf reads it back
     * from.
     */
    public static final String LONG_RIDE_CONFIRM_PAY = "long_ride_confirm_pay";

    /**
     * Payment-choice dialog, created anew by startPay on every pay button press. payPing and
     * payBalanceDriving dismiss it first, so they must only run after startPay has set this field.
     */
    public PayDetailFragment payDetailFragment;

    @BindView(R.id.passengers_long_ride_avatar_pay)
    CircleImageView mPassengersLongRideAvatarPay;
    @BindView(R.id.passengers_long_ride_name_pay)
    TextView mPassengersLongRideNamePay;
    @BindView(R.id.passengers_long_ride_sex_pay)
    TextView mPassengersLongRideSexPay;
    @BindView(R.id.passengers_long_ride_license_plate_pay)
    TextView mPassengersLongRideLicensePlatePay;
    @BindView(R.id.passengers_long_ride_brands_pay)
    TextView mPassengersLongRideBrandsPay;
    @BindView(R.id.passengers_long_ride_time_pay)
    UnderlineTextView mPassengersLongRideTimePay;
    @BindView(R.id.passengers_long_ride_start_pay)
    UnderlineTextView mPassengersLongRideStartPay;
    @BindView(R.id.passengers_long_ride_end_pay)
    UnderlineTextView mPassengersLongRideEndPay;
    @BindView(R.id.passengers_long_ride_pay_detail)
    BgLTextView mPassengersLongRidePayDetail;
    @BindView(R.id.passenger_long_ride_pay_detail_rv)
    RecyclerView mPassengerLongRidePayDetailRv;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Order shown and paid for. PaymentSuccessActivity receives this same object on success.
     */
    private PassengerOrder mMyLongPassengerOrder;
    private PassengerCityApi mPassengerCityApi;
    /**
     * Order id copied in initSelf. payBalance and payWay pass it as the id for both payment
     * requests.
     */
    private int tripID;
    /**
     * Insufficient-balance dialog, rebuilt by initDialog each time a balance payment gets a 403,
     * just before it is shown.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_longride_payment);

        // The title is set only when the base activity supplies a title view.
        if (getTitleTextView() != null) getTitleTextView().setText("订单详情");
        // Binding must follow setContentView so the annotated fields find their views, and must
        // precede initSelf, which writes to them.
        ButterKnife.bind(this);
        initSelf();
    }

    private void initSelf() {
        // The extra is required: without it the order is null and reading its id on the following
        // lines throws a NullPointerException.
        mMyLongPassengerOrder = getIntent().getParcelableExtra(LONG_RIDE_CONFIRM_PAY);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi
                .class);
        tripID = mMyLongPassengerOrder.id;
        //动态加载图片,设置圆的头像　
        Glide.with(this).load(mMyLongPassengerOrder.driver.avatar).error(R.mipmap
                .ic_passengers_default_avatar_medium).centerCrop().into(mPassengersLongRideAvatarPay);

        // Falls back to the driver's phone when the name is null or empty.
        mPassengersLongRideNamePay.setText(TextUtils.isEmpty(mMyLongPassengerOrder.driver.name) ?
                mMyLongPassengerOrder.driver.phone : mMyLongPassengerOrder.driver.name);
        // A sex value of 0 shows 男; every other value shows 女.
        mPassengersLongRideSexPay.setText(mMyLongPassengerOrder.driver.sex == 0 ? "男" : "女");
        //车牌号
        if (mMyLongPassengerOrder.truck != null) {
            // When the order has no truck the plate view keeps its layout text; a null truck name
            // becomes an empty string.
            mPassengersLongRideLicensePlatePay.setText(mMyLongPassengerOrder.truck.name != null ? mMyLongPassengerOrder.truck.name :
                    "");
        }
        mPassengersLongRideTimePay.setText(PassengersUtils.convertDate(mMyLongPassengerOrder.time));
        mPassengersLongRideStartPay.setText(mMyLongPassengerOrder.start);
        mPassengersLongRideEndPay.setText(mMyLongPassengerOrder.destination);
        setUpRecycler();
    }

    /**
     * Builds five fixed cost rows from the order's payment. Money fields are divided by 100 and
     * the distance by 1000 before formatting. For example, cashAmount 12345 becomes 123.45 and
     * distance 23500 becomes 23.5 before the PassengersUtils formatters run.
     */
    public void setUpRecycler() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        // Maps CostDetail items to CostDetailViewHolder, so the rows added below render through
        // that holder.
        mAdapter.bind(CostDetail.class, CostDetailViewHolder.class);
        ArrayList<CostDetail> itemData = new ArrayList<>();
        itemData.add(new CostDetail("车费支付", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment.cashAmount / 100.0)
                + "元"));//车费支付
        itemData.add(new CostDetail("返程价", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment.startFee / 100.0) + " 元"));//返程价
        itemData.add(new CostDetail("公里数 (" + PassengersUtils.getSingleDecimal
                (mMyLongPassengerOrder.payment.distance / 1000.0) + " 公里 )", PassengersUtils
                .getDoubleDecimal(mMyLongPassengerOrder.payment.distanceFee / 100.0) + " 元"));//公里
        // The 50% is fixed label text; the amount shown is the server's prePay value and is not
        // computed here.
        itemData.add(new CostDetail("预付车费(50%)", PassengersUtils.getDoubleDecimal
                (mMyLongPassengerOrder.payment.prePay / 100.0) + " 元"));//预付车费
        itemData.add(new CostDetail("积分折扣", PassengersUtils.getDoubleDecimal(mMyLongPassengerOrder
                .payment.creditAmount / 100.0) + " 元"));//积分折扣
        mAdapter.addAll(itemData);
        mPassengerLongRidePayDetailRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mPassengerLongRidePayDetailRv.setAdapter(mAdapter);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    //传递过来的订单数据
    public static void startLongRidePayment(Activity activity, PassengerOrder order) {
        // The order travels as a Parcelable extra and is read back with getParcelableExtra in
        // initSelf.
        Intent intent = new Intent(activity, LongRidePaymentActivity.class);
        intent.putExtra(LONG_RIDE_CONFIRM_PAY, order);
        activity.startActivity(intent);
    }

    @OnClick({R.id.passengers_long_ride_phone_pay, R.id.passenger_long_ride_btn_sure_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.passengers_long_ride_phone_pay://用户拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // A null driver phone would throw on trim.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                        mMyLongPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.passenger_long_ride_btn_sure_pay://确认支付
                startPay();
                break;
        }
    }

    private void startPay() {
        // A new fragment replaces the field each time. The PayWayCallBack methods below act on the
        // chosen way, and the paths they lead to dismiss this instance.
        payDetailFragment = new PayDetailFragment();
        payDetailFragment.show(getFragmentManager(), "payDetailFragment");
    }

    /**
     * ping 支付
     *
     * @param channel
     * @param id
     */
    public void payPing(final String channel, final int id) {
        // Closing the choice dialog before the request relies on startPay having run.
        payDetailFragment.dismiss();
        // The first subscribeOn(io) keeps the request off the main thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe loading HUD run on the main thread. The
        // last observeOn delivers the reply and errors on the main thread, so views and HUD can be
        // touched.
        Subscription subscription = mPassengerCityApi.pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        SimpleHUD.showLoadingMessage(LongRidePaymentActivity.this, "", false);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        SimpleHUD.dismiss();
                        Log.i(TAG, "+++ping++回调支付成功+++id===" + id + "+++channel===" + channel);
                        // The reply's message text is the payment payload handed to
                        // Pingpp.createPayment, which reports back through onActivityResult with
                        // Pingpp.REQUEST_CODE_PAYMENT, so this screen stays open for it.
                        Pingpp.createPayment(LongRidePaymentActivity.this, message.message);
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // Every error shows its message. A 401 also shows a toast and opens
                        // LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
                        SimpleHUD.showErrorMessage(LongRidePaymentActivity.this, message
                                .message);
                        if (message.statusCode == 401) {
                            Toast.makeText(LongRidePaymentActivity.this, message.message, Toast
                                    .LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRidePaymentActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }


    /**
     * 余额支付活动
     */
    private void payBalanceDriving(final int id) {
        // Balance payment needs no client step: on success it shows the pay-success text, opens
        // PaymentSuccessActivity and finishes this screen.
        payDetailFragment.dismiss();
        Subscription subscription = mPassengerCityApi.balancePay(id).subscribeOn(Schedulers.io
                ()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                SimpleHUD.showLoadingMessage(LongRidePaymentActivity.this, "", false);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PassengerOrder>() {
                    @Override
                    public void call(PassengerOrder message) {
                        SimpleHUD.dismiss();
                        Log.i(TAG, "+++余额  回调支付成功+++id===" + id);
                        SimpleHUD.showInfoMessage(LongRidePaymentActivity.this, getString(R.string.pay_success));
                        // Passes the order held since initSelf, not the PassengerOrder returned by
                        // balancePay.
                        PaymentSuccessActivity.startPaymentSuccess(LongRidePaymentActivity
                                .this, mMyLongPassengerOrder);
                        finish();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // A 403 is treated as insufficient balance: the loading HUD is closed and
                        // the recharge dialog is built and shown. A 401 leads to login, and any
                        // other status shows the server message.
                        if (message.statusCode == 403) {
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            // initDialog must run first because it assigns mAlertDialog, which is
                            // shown next.
                            initDialog();
                            mAlertDialog.show();
                        } else if (message.statusCode == 401) {
                            SimpleHUD.dismiss();
                            Toast.makeText(LongRidePaymentActivity.this, message.message, Toast
                                    .LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRidePaymentActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            SimpleHUD.showErrorMessage(LongRidePaymentActivity.this, message
                                    .message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * 余额不足的dialog处理
     */
    private void initDialog() {
        // Builds the insufficient-balance dialog from a custom layout and wires its two buttons;
        // it does not show it.
        LayoutInflater inflater = getLayoutInflater();
        // 引入窗口配置文件
        View dialogView = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup)
                        getWindow().getDecorView().getRootView(),
                false);
        CircleImageView mPassengersDialog = (CircleImageView) dialogView.findViewById(R.id
                .passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) dialogView.findViewById
                (R.id.passenger_dialog_av_text);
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
        //窗口动画
        Window win = mAlertDialog.getWindow();
        assert win != null;
        // The window animation style is applied after create and before show, so it covers the
        // dialog's appearance.
        win.setWindowAnimations(R.style.dialogWindowAnim);
        //按钮取消
        mPassengerDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        //按钮>>充值
        mPassengerDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens recharge and closes the dialog. No payment is retried here; paying again
                // goes back through the pay button.
                ReChargeActivity.startReCharge(LongRidePaymentActivity.this);
                mAlertDialog.dismiss();
            }
        });
    }

    //获取支付结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result that Pingpp's client returns after createPayment in payPing.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Pingpp request code with RESULT_OK is handled; any other request or result code
        // passes with no message.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the extras assuming data and its extras are present.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                // Exactly four result strings are recognised; any other value shows nothing. On
                // success this screen starts PaymentSuccessActivity without finishing itself.
                if ("success".equals(result)) {

                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    PaymentSuccessActivity.startPaymentSuccess(LongRidePaymentActivity
                            .this, mMyLongPassengerOrder);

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

    @Override
    public void payBalance(String balance) {
        // The balance argument is only logged; the payment always uses tripID.
        payBalanceDriving(tripID);
        Log.i(TAG, "+++支付回调+++方式===" + balance + "+++行程id===" + tripID);
    }

    @Override
    public void payWay(String channel) {
        // The channel string goes to the server unchanged, and the server's reply decides which
        // payment client Pingpp opens.
        payPing(channel, tripID);
        Log.i(TAG, "+++支付回调+++channel===" + channel + "+++行程id===" + tripID);
    }


    @Override
    public void disMiss(PayDetailFragment payFragment) {
        // Closes the given fragment only; no request is made and this screen stays open.
        payFragment.dismiss();
        Log.i(TAG, "+++支付回调===关闭弹窗");
    }
}
