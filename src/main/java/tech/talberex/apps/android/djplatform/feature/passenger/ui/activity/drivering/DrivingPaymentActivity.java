/*
 * Shows a finished driving trip's fare breakdown and takes the passenger's payment for it.
 * initSelf reads the PassengerOrder passed by startDrivingPayment, fills the driver header and
 * builds the cost list. The pay button opens a PayDetailFragment, and its PayWayCallBack calls
 * route here: payBalance goes to payBalanceDriving and payWay goes to payPing. Both use tripID and
 * dismiss payDetailFragment, so startPay must have run first. A balance payment that succeeds
 * opens PaymentSuccessActivity directly, while a Ping++ payment's outcome arrives later in
 * onActivityResult.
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
import android.view.KeyEvent;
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
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;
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
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;
import tech.talberex.apps.android.djplatform.ui.viewholder.CostDetailViewHolder;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 支付界面
 */

public class DrivingPaymentActivity extends BaseActivity implements PayWayCallBack {
    //界面
    @BindView(R.id.passengers_driving_avatar_pay)
    CircleImageView mPassengersDrivingAvatarPay;
    /**
     * initSelf writes the driver's sex label into this view, not a plate number.
     */
    @BindView(R.id.passengers_driving_license_plate_pay)
    TextView mPassengersDrivingLicensePlatePay;
    @BindView(R.id.passengers_driving_name_pay)
    TextView mPassengersDrivingName;
    @BindView(R.id.passengers_driving_start_pay)
    UnderlineTextView mPassengersDrivingStartPay;
    @BindView(R.id.passengers_driving_end_pay)
    UnderlineTextView mPassengersDrivingEndPay;
    @BindView(R.id.passenger_pay_detail_driving_rv)
    RecyclerView mPassengerPayDetailDrivingRv;
    //列表适配器
    private EasyRecyclerAdapter mAdapter;
    //充值弹窗
    private AlertDialog mAlertDialog;
    //模块表示
    public static final String DRIVING_CONFIRM_PAY = "driving_confirm_pay";
    private static final String TAG = DrivingPaymentActivity.class.getSimpleName();
    //数据
    private PassengerCityApi mPassengerCityApi;
    private PassengerOrder mPassengerOrder;
    /**
     * Copied from mPassengerOrder.id in initSelf and sent as the trip id by both payment requests.
     */
    private int tripID;
    //支付弹窗
    public PayDetailFragment payDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_driving_confirm_payment);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
        }
        // Views must be bound before initSelf, because initSelf writes into them straight away.
        ButterKnife.bind(this);
        initSelf();


    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public static void startDrivingPayment(Activity activity, PassengerOrder varPassengerOrder) {
        Intent intent = new Intent(activity, DrivingPaymentActivity.class);
        intent.putExtra(DRIVING_CONFIRM_PAY, varPassengerOrder);
        activity.startActivity(intent);
    }

    /**
     * Stops the driver location service, loads the order from the intent and fills the header.
     * mPassengerOrder must be assigned before setUpRecycler, which reads its payment.
     */
    private void initSelf() {
        //停止司机定位服务
        stopService(new Intent(this, DriverLocationObtainService.class));
        //实例
        mPassengerOrder = getIntent().getParcelableExtra(DRIVING_CONFIRM_PAY);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        //界面渲染
        Glide.with(this)
                .load((mPassengerOrder.driver != null && mPassengerOrder.driver.avatar != null) ? mPassengerOrder.driver.avatar : "")
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .into(mPassengersDrivingAvatarPay);
        // TextUtils.isEmpty treats null and "" alike, so the driver's phone is shown whenever the
        // name is absent.
        mPassengersDrivingName.setText(TextUtils.isEmpty(mPassengerOrder.driver.name) ? mPassengerOrder.driver.phone : mPassengerOrder.driver.name);
        // A sex value of 0 shows 男; every other value shows 女.
        mPassengersDrivingLicensePlatePay.setText(mPassengerOrder.driver.sex == 0 ? "男" : "女");
        mPassengersDrivingStartPay.setText(mPassengerOrder.start);
        mPassengersDrivingEndPay.setText(mPassengerOrder.destination);
        tripID = mPassengerOrder.id;
        setUpRecycler();
    }

    /**
     * 设置明细列表
     */
    public void setUpRecycler() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(CostDetail.class, CostDetailViewHolder.class);
        ArrayList<CostDetail> itemData = new ArrayList<>();
        // Without a payment object the adapter stays empty and the list renders no rows.
        if (mPassengerOrder != null && mPassengerOrder.payment != null) {
            // Fees are stored in hundredths of a yuan, so a realPay of 2350 becomes 23.5, which
            // getDoubleDecimal then formats.
            itemData.add(new CostDetail("车费支付", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.realPay / 100.0) + " 元"));
            itemData.add(new CostDetail("起步价", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.startFee / 100.0) + " 元"));
            // Distance is divided by 1000 for kilometres: 12500 shows as "12.5 公里". The fee uses
            // getSingleDecimal, unlike the other rows.
            itemData.add(new CostDetail("公里数 (" + (mPassengerOrder.payment.distance / 1000.0) + " 公里 )", PassengersUtils.getSingleDecimal(mPassengerOrder.payment.distanceFee / 100.0) + " 元"));
            itemData.add(new CostDetail("时长费 (" + (mPassengerOrder.payment.duration) + " 分钟 )", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.durationFee / 100.0) + " 元"));
            // This row skips the formatter, so a creditAmount of 150 prints as raw "1.5 元".
            itemData.add(new CostDetail("积分折扣", (mPassengerOrder.payment.creditAmount / 100.0) + " 元"));
            mAdapter.addAll(itemData);
        }
        mPassengerPayDetailDrivingRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerPayDetailDrivingRv.setAdapter(mAdapter);
    }

    //按钮响应
    @OnClick({R.id.passengers_driving_phone_pay, R.id.passenger_driving_btn_sure_pay})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.passengers_driving_phone_pay:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved. The phone is trimmed to drop surrounding spaces.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.passenger_driving_btn_sure_pay:
                startPay();
                break;
            default:
                break;
        }
    }

    /**
     * 开启支付弹窗
     */
    private void startPay() {
        // A new fragment is created on each tap. Its choices return through payBalance, payWay and
        // disMiss below.
        payDetailFragment = new PayDetailFragment();
        payDetailFragment.show(getFragmentManager(), "payDetailFragment");
    }

    /**
     * 余额支付回调
     *
     * @param balance 支付方式
     */
    @Override
    public void payBalance(String balance) {
        // The balance argument is only logged; the request depends on tripID alone.
        payBalanceDriving(tripID);
        Log.i(TAG, "+++支付回调" + "+++方式===" + balance + "+++行程id===" + tripID);
    }

    /**
     * 第三方支付回调
     *
     * @param channel 支付渠道
     */

    @Override
    public void payWay(String channel) {
        payPing(channel, tripID);
        Log.i(TAG, "+++支付回调" + "+++channel===" + channel + "+++行程id===" + tripID);
    }


    @Override
    public void disMiss(PayDetailFragment payFragment) {
        payFragment.dismiss();
        Log.i(TAG, "+++支付回调===关闭弹窗");
    }

    /**
     * Closes the chooser and requests a Ping++ charge for the trip. While subscribing it shows a
     * non-cancelable loading HUD. On success it passes the returned message text to
     * Pingpp.createPayment and stays open for its answer in onActivityResult. On error it shows
     * the message, and a 401 status also opens LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
     */
    public void payPing(String channel, int id) {
        payDetailFragment.dismiss();
        Subscription subscription = mPassengerCityApi.pingPay(id, channel).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功+++id===" + id + "+++" + "channel===" + channel);
                    Pingpp.createPayment(this, message.message);
                },
                new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(DrivingPaymentActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(DrivingPaymentActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DrivingPaymentActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                }
        );
        // Hands the subscription to BaseActivity's list.
        addToSubscriptionList(subscription);
    }

    /**
     * Pays the trip from the account balance. On success it opens PaymentSuccessActivity with the
     * order held here, not the response body, then finishes. A 403 status is handled as
     * insufficient balance and opens the recharge dialog. Any other error shows its message in the
     * HUD.
     */
    private void payBalanceDriving(int id) {
        payDetailFragment.dismiss();
        Subscription subscription = mPassengerCityApi.balancePay(id).subscribeOn(Schedulers.io()).doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                passengerOrder -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++余额  "+"回调支付成功+++id===" + id);
                    SimpleHUD.showInfoMessage(this, getString(R.string.pay_success));
                    PaymentSuccessActivity.startPaymentSuccess(this, mPassengerOrder);
                    finish();
                },
                new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        if (message.statusCode == 403) {
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  "+"不足" + message.toString());
                            // initDialog builds a fresh dialog and reassigns mAlertDialog each
                            // time, so it must run before show.
                            initDialog();
                            mAlertDialog.show();
                        } else {
                            SimpleHUD.showErrorMessage(DrivingPaymentActivity.this, message.message);
                        }
                    }
                }
        );
        addToSubscriptionList(subscription);
    }

    /**
     * 余额不足充值弹窗
     */
    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The decor root is passed only for layout parameters. Passing false for attachToRoot
        // leaves the view free for the dialog to own.
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("你的余额不足,请前往充值。");
        mPassengerDialogSure.setText("立即充值");
        mPassengerDialogCancel.setText("暂不充值");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(v).create();
        //设置动画
        Window win = mAlertDialog.getWindow();
        assert win != null;
        // Applies the custom enter and exit animation to the dialog window; the window only exists
        // once create has run.
        win.setWindowAnimations(R.style.dialogWindowAnim);
        //设置点击事件
        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        // Opens ReChargeActivity and dismisses the dialog. This activity is not finished, so
        // returning from recharge lands back here with the order still loaded.
        mPassengerDialogSure.setOnClickListener(view -> {
            ReChargeActivity.startReCharge(this);
            mAlertDialog.dismiss();
        });
    }

    //支付界面返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Ping++'s request code with RESULT_OK is handled. Other codes, and a canceled
        // result, fall through with nothing shown.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Ping++ reports the outcome as the string pay_result, with error_msg and
                // extra_msg detailing failures.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    PaymentSuccessActivity.startPaymentSuccess(this, mPassengerOrder);
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\nExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    // The "invalid" result is reported to the user as the payment client not being
                    // installed.
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
    }

    //按键时切回主界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press starts MainActivity before the default key handling runs.
        MainActivity.startMain(this);
        return super.onKeyDown(keyCode, event);
    }
}
