/*
 * Shows one trip-insurance order and lets the passenger either pay for it or confirm its receipt.
 * The launching intent carries a TripInsurance and a status code. initView reads them, and
 * initData fills the order fields and decides whether the action button and an editable address
 * appear. For status 1 the button checks the address and opens PayDetailFragment, which calls back
 * payBalance, payWay or disMiss; those post the stored order id and address to InsuranceApi, and
 * for third-party channels the returned charge goes to Ping++, whose outcome arrives in
 * onActivityResult. For status 3 the button posts a receipt confirmation and closes the screen.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pingplusplus.android.Pingpp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.TripInsurance;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.InsuranceApi;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * The activity is the PayWayCallBack for the fragment it opens, so the passenger's choice of
 * payment method arrives in this class's overrides.
 */
public class PayInsuranceActivity extends BaseActivity implements PayWayCallBack {
    private static final String TAG = PayInsuranceActivity.class.getSimpleName();
    @BindView(R.id.but_washing_pay)
    SupportButton mButWashingPay;
    @BindView(R.id.get_shop_name)
    TextView mGetShopName;
    @BindView(R.id.get_trade_time)
    TextView mGetTradeTime;
    @BindView(R.id.get_trade_num)
    TextView mGetTradeNum;
    @BindView(R.id.get_trade_amount)
    TextView mGetTradeAmount;
    @BindView(R.id.get_trade_amount_pay)
    TextView mGetTradeAmountPay;
    @BindView(R.id.get_trade_insurances)
    TextView mGetTradeInsurances;
    @BindView(R.id.get_address_title)
    EditText mGetAddressTitle;
    @BindView(R.id.shop_name_title)
    TextView mShopNameTitle;
    /**
     * Scratch list shared between showInsurances and the dialog. It is cleared after each show, so
     * the next tap starts from an empty list instead of appending to the old entries.
     */
    private List<String> insurancesType = new ArrayList<>();

    /**
     * Copied from the TripInsurance in initData and sent as the order id in every request.
     */
    public int mInsuranceId;
    private TripInsurance mTripInsurance;
    private InsuranceApi mInsuranceApi;
    /**
     * Status code from the intent, 4 when the extra is absent. 1 enables payment, 3 enables
     * receipt confirmation, and 2 or 4 give a read-only view.
     */
    private int statusInsurance;
    /**
     * Set only after confirmInsurance passes its empty check. payBalance and payWay send this
     * value, so they depend on that step having run first.
     */
    public String mAddress;
    public long mPayAmount;
    /**
     * Created in confirmInsurance. payPing and payBalance dismiss it before their request, so they
     * must not run before it exists.
     */
    public PayDetailFragment payDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pay_insurance_and_status);
        if (getTitleTextView() != null)
            getTitleTextView().setText("订单详情");
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout. It must also precede initView, which writes to those fields.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initView() {

        // The API client is created before any click can fire, and all three requests use it.
        mInsuranceApi = ApiService.getInstance().createApiService(InsuranceApi.class);

        Intent intent = getIntent();
        // These keys must match the ones written by startPayInsurance.
        mTripInsurance = intent.getParcelableExtra("tripinsurance");
        statusInsurance = intent.getIntExtra("status", 4);

        initData(mTripInsurance);
    }

    private void initData(TripInsurance tripInsurance) {

        // Status 2 or 4 hides the button and locks the saved address. Status 3 locks the address
        // the same way but shows the button as a receipt confirmation. Any other status, including
        // 1, leaves the button as the layout defines it and keeps the address editable, so the
        // passenger can type one before paying.
        if (statusInsurance == 2 | statusInsurance == 4) {
            mButWashingPay.setVisibility(View.GONE);
            mGetAddressTitle.setText(tripInsurance.address);
            mGetAddressTitle.setCursorVisible(false);
            mGetAddressTitle.setFocusable(false);
            mGetAddressTitle.setFocusableInTouchMode(false);
        } else if (statusInsurance == 3) {
            mButWashingPay.setVisibility(View.VISIBLE);
            mButWashingPay.setText("确认收货");
            mGetAddressTitle.setText(tripInsurance.address);
            mGetAddressTitle.setCursorVisible(false);
            mGetAddressTitle.setFocusable(false);
            mGetAddressTitle.setFocusableInTouchMode(false);
        }
        // These fields are filled for every status. Amounts are divided by 100 before formatting,
        // so stored values are treated as hundredths of a yuan, as the payWay log label also
        // shows.
        mGetTradeNum.setText(tripInsurance.orderNum);
        mGetShopName.setText(tripInsurance.insureName);
        mGetTradeTime.setText(DateConvertUtils.convertDateUnixToString(tripInsurance.createdAt));
        mGetTradeAmount.setText(PassengersUtils.getDoubleDecimal(tripInsurance.amount / 100.0) + "元");
        mGetTradeAmountPay.setText(PassengersUtils.getDoubleDecimal(tripInsurance.payAmount / 100.0) + "元");
        // Kept in stored units for the payment log in payWay.
        mPayAmount = tripInsurance.payAmount;
        mInsuranceId = mTripInsurance.id;

    }

    @OnClick({R.id.but_washing_pay, R.id.get_trade_insurances})
    public void onClick(View view) {
        // The button routes by status: 1 starts payment, 3 confirms receipt, and any other status
        // does nothing. The insurances label opens the list dialog.
        switch (view.getId()) {

            case R.id.but_washing_pay:
                if (statusInsurance == 1) {
                    confirmInsurance();

                } else if (statusInsurance == 3) {
                    comfirmationReceipt(mInsuranceId);
                }
                break;

            case R.id.get_trade_insurances:
                showInsurances();
                break;
        }
    }

    /**
     * 确认收货接口网络请求
     */
    private void comfirmationReceipt(final int id) {
        // The loading HUD runs in doOnSubscribe, and the subscribeOn(mainThread) placed after it
        // puts that call on the main thread. The earlier subscribeOn(io) keeps the network call
        // off the main thread. The final observeOn delivers results back on the main thread.
        Subscription subscription = mInsuranceApi.doConfirmationReceipt(id)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(PayInsuranceActivity.this, "", false);
                })
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++确认收货订单+++id===" + id);
                    // On success the screen closes without any message.
                    finish();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // The error HUD appears for every failure. A 401 also opens LoginActivity
                        // with SINGLE_TOP and leaves this activity on the stack.
                        SimpleHUD.showErrorMessage(PayInsuranceActivity.this, message.message);
                        if (message.statusCode == 401){
                            Toast.makeText(PayInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PayInsuranceActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                    }
                });
        // Registered with BaseActivity's subscription list, like the other two requests.
        addToSubscriptionList(subscription);
    }

    /**
     * 显示购买的保险
     * 分割保险字符判断是否为多种保险
     */
    private void showInsurances() {
        // The pattern matches when the string contains a semicolon. For example, "A;B" splits into
        // A and B, and because split drops trailing empty strings, "A;B;" gives the same two
        // items. Without a semicolon the whole string becomes the single entry. A null insurances
        // string throws at this call.
        if (mTripInsurance.insurances.matches("(.*);(.*)")) {
            String[] getInformation = mTripInsurance.insurances.split(";");
            for (int i = 0; i < getInformation.length; i++) {
                insurancesType.add(getInformation[i]);
            }
            showData(insurancesType);
            insurancesType.clear();
            Log.i(TAG, "+++购买的险种" + insurancesType.toString());

        } else {
            insurancesType.add(mTripInsurance.insurances);
            showData(insurancesType);
            insurancesType.clear();
            Log.i(TAG, "+++购买的险种只有一种" + insurancesType.toString());
        }
    }

    private void showData(List<String> insurances) {
        new MaterialDialog.Builder(this)
                .items(insurances)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                    }
                })
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Selecting an entry only clears the shared list and takes no other
                        // action.
                        insurancesType.clear();
                    }
                })
                .show();
    }

    /**
     * 确认保险
     */
    private void confirmInsurance() {
        // An empty address shows a hint and stops here. Otherwise the address is saved before the
        // fragment opens, because the later callbacks send mAddress rather than re-reading the
        // field.
        String address = mGetAddressTitle.getText().toString();
        if (TextUtils.isEmpty(address)) {
            SimpleHUD.showInfoMessage(PayInsuranceActivity.this, getString(R.string.pay_insurance));
        } else {
            //提交订单
            mAddress = address;
            payDetailFragment = new PayDetailFragment();
            payDetailFragment.show(getFragmentManager(), "payDetailFragment");
        }
    }

    /**
     * Entry point for other screens; initView reads back exactly the extras written here.
     */
    public static void startPayInsurance(Activity activity, TripInsurance tripInsurance, int status) {
        Intent intent = new Intent(activity, PayInsuranceActivity.class);
        intent.putExtra("tripinsurance", tripInsurance);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    //接口回调余额支付
    @Override
    public void payBalance(String balance) {
        // The balance string from the fragment is only logged. The request uses the stored id and
        // address.
        payBalance(mInsuranceId, mAddress);
        Log.i(TAG, "+++回调支付方式" + balance + "+++地址" + mAddress + "+++订单id" + mInsuranceId);
    }

    //接口回调支付方式
    @Override
    public void payWay(String channel) {
        // The channel chosen in the fragment is passed unchanged to the server, together with the
        // stored id and address.
        payPing(channel, mInsuranceId, mAddress);
        Log.i(TAG, "+++回调支付方式" + channel + "+++地址" + mAddress + "+++订单id" + mInsuranceId + "+++支付金额（分）" + mPayAmount);
    }

    //接口回调关闭
    @Override
    public void disMiss(PayDetailFragment f) {
        // Closing the fragment sends no request and leaves the order unchanged.
        f.dismiss();
        Log.i(TAG, "+++回调支付方式===关闭");
    }

    //回调Ping数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //ping++支付回调
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceled
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(PayInsuranceActivity.this, "支付成功");
                    finish();
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(PayInsuranceActivity.this, "支付失败:" + errorMsg);
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\n" + "ExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(PayInsuranceActivity.this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    SimpleHUD.showInfoMessage(PayInsuranceActivity.this, "您还未安装该客户端");
                }
            }
        }
    }

    private AlertDialog mAlertDialog;

    /**
     * Builds a new recharge prompt on every call and stores it in mAlertDialog, so callers must
     * call this before mAlertDialog.show(). The layout is inflated against the decor root with
     * attachToRoot false, so its layout parameters apply without adding it to the window.
     */
    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getString(R.string.insufficient_balance));
        mPassengerDialogSure.setText(getString(R.string.recharge_right_now));
        mPassengerDialogCancel.setText(getString(R.string.do_not_care));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder
                .setView(v)
                .create();
        Window win = mAlertDialog.getWindow();
        assert win != null;
        // The animation is set on the dialog's own window after create(), because that window
        // exists only once the dialog is built.
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener((View view) -> mAlertDialog.dismiss());
        mPassengerDialogSure.setOnClickListener((View view) -> {
            // Recharge opens ReChargeActivity and dismisses the prompt; this screen stays open
            // underneath.
            ReChargeActivity.startReCharge(this);
            mAlertDialog.dismiss();
        });

    }


    /**
     * 支付方式（选择完之后，执行的网络请求）
     */
    public void payPing(String channel, final int id, String address) {
        // The fragment is dismissed before the request is sent. After a failure the passenger
        // stays here and must press pay again to reopen it.
        payDetailFragment.dismiss();

        Subscription subscription = mInsuranceApi.doPayPing(id, channel, address)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(PayInsuranceActivity.this, "", false);
                })
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功");
                    // The message field of the server reply is passed to Ping++ as the charge.
                    // Ping++ opens the payment client and reports the outcome through
                    // onActivityResult.
                    Pingpp.createPayment(PayInsuranceActivity.this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(PayInsuranceActivity.this, message.message);
                        if (message.statusCode == 401){
                            Toast.makeText(PayInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PayInsuranceActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }


    /**
     * 余额支付
     */
    private void payBalance(final int id, String address) {
        payDetailFragment.dismiss();

        Subscription subscription = mInsuranceApi.doPayInsuranceBalance(id, address)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(PayInsuranceActivity.this, "", false);
                })
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    //调用关闭界面
                    Log.i(TAG, "+++余额  回调支付成功");
                    SimpleHUD.showInfoMessage(PayInsuranceActivity.this, getString(R.string.pay_success));
                    // A balance payment completes entirely on the server, so the screen closes
                    // right after the success message.
                    finish();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {

                        // A 403 is treated as insufficient balance: the loading HUD is dismissed
                        // and a fresh recharge prompt is shown. A 401 goes to login, and any other
                        // code shows the server's message.
                        if (message.statusCode == 403) {
                            SimpleHUD.dismiss();
                            //余额不足
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            initDialog();
                            mAlertDialog.show();
                        }else if (message.statusCode == 401){
                            SimpleHUD.dismiss();
                            Toast.makeText(PayInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PayInsuranceActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }else {
                            SimpleHUD.showErrorMessage(PayInsuranceActivity.this, message.message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

}
