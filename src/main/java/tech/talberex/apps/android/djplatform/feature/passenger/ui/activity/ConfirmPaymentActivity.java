/*
 * Shows a finished ride's payment screen: the driver's details, the route and a fee breakdown
 * taken from the PassengerOrder passed in the intent, plus a bottom sheet listing three payment
 * methods. Tapping the pay button toggles that sheet, and the position of the tapped row picks
 * either a balance payment through PassengerCityApi.balancePay or a charge through pingPay that is
 * handed to the Pingpp SDK. Both paths end by opening PaymentSuccessActivity and finishing: the
 * balance path from its network response, the charge path from the result delivered to
 * onActivityResult. The order field is set once in initSelf and read by every later step.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CostDetail;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PayModel;
import tech.talberex.apps.android.djplatform.feature.passenger.service.DriverLocationObtainService;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.PayModelViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CostDetailViewHolder;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.simplehud.SimpleHUD;

public class ConfirmPaymentActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Intent extra key under which startConfirmPayment stores the PassengerOrder and initSelf
     * reads it back.
     */
    public static final String CONFIRM_PAY = "confirm_pay";
    public static final String TAG = ConfirmPaymentActivity.class.getSimpleName();
    @BindView(R.id.passenger_ll_container)
    LinearLayout mPassengerLlContainer;
    @BindView(R.id.passenger_pay_detail_rv)
    RecyclerView mPassengerPayDetailRv;
    @BindView(R.id.passengers_taxi_avatar_pay)
    CircleImageView mPassengersTaxiAvatarPay;
    @BindView(R.id.passengers_taxi_name_pay)
    TextView mPassengersTaxiNamePay;
    @BindView(R.id.passengers_taxi_sex_pay)
    TextView mPassengersTaxiSexPay;
    @BindView(R.id.passengers_taxi_license_plate_pay)
    TextView mPassengersTaxiLicensePlatePay;
    @BindView(R.id.passengers_taxi_brands_pay)
    TextView mPassengersTaxiBrandsPay;
    @BindView(R.id.passengers_taxi_start_pay)
    UnderlineTextView mPassengersTaxiStartPay;
    @BindView(R.id.passengers_taxi_end_pay)
    UnderlineTextView mPassengersTaxiEndPay;
    @BindView(R.id.passenger_bottom_sheet_title)
    UnderlineTextView mPassengerBottomSheetTitle;
    @BindView(R.id.passenger_bottom_sheet_list)
    RecyclerView mPassengerBottomSheetList;
    @BindView(R.id.passenger_bottom_sheet_container)
    LinearLayout mPassengerBottomSheetContainer;
    @BindView(R.id.passengers_taxi_phone_pay)
    ImageView mPassengersTaxiPhonePay;
    @BindView(R.id.passenger_btn_sure_pay)
    SupportButton mPassengerBtnSurePay;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    /**
     * Controls the payment-method sheet; onClick flips it between expanded and collapsed.
     */
    private BottomSheetBehavior mBottomSheet;
    private EasyRecyclerAdapter mBottomSheetAdapter;
    private PassengerCityApi mPassengerCityApi;
    private PassengerOrder mPassengerOrder;
    /**
     * Built anew by initDialog each time a balance payment is answered with 403, so it stays null
     * until the first such answer.
     */
    private AlertDialog mAlertDialog;
    private EasyRecyclerAdapter mAdapter;

    @Override
    protected boolean preSetupToolbar() {
        // The title goes into the custom toolbar TextView, and the Toolbar's own title is blanked
        // so the text is not drawn twice.
        mTvToolbar.setText("订单详情");

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> {
            // Back finishes with any shared-element return transition instead of a plain finish.
            ActivityCompat.finishAfterTransition(ConfirmPaymentActivity.this);
        });
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps the list at exactly three rows, since onResume runs again after
        // every return from another screen such as the payment client or recharge. The row order
        // here is what onItemClick's positions 0, 1 and 2 rely on.
        mBottomSheetAdapter.clear();
        mBottomSheetAdapter.add(new PayModel("余额支付", R.drawable.ic_arrow_right));
        mBottomSheetAdapter.add(new PayModel("支付宝支付", R.drawable.ic_arrow_right));
        mBottomSheetAdapter.add(new PayModel("微信支付", R.drawable.ic_arrow_right));
        mBottomSheetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout and ButterKnife binding happen before super.onCreate, so every @BindView field is
        // already set when the base class's onCreate runs.
        setContentView(R.layout.activity_passenger_confirm_payment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initSelf();
        // Must run in onCreate because onResume uses mBottomSheetAdapter, and onResume always
        // follows onCreate.
        setUpBottomSheet();

    }

    private void setUpBottomSheet() {
        // BottomSheetBehavior.from throws unless this container's layout params carry a
        // BottomSheetBehavior, normally set inside a CoordinatorLayout.
        mBottomSheet = BottomSheetBehavior.from(findViewById(R.id.passenger_bottom_sheet_container));
        // init bottom sheet recycler
        mBottomSheetAdapter = new EasyRecyclerAdapter(this);
        mBottomSheetAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // Row taps go to this activity's onItemClick with the row position.
        mBottomSheetAdapter.setOnClickListener(this);
        mBottomSheetAdapter.bind(PayModel.class, PayModelViewHolder.class);
        mPassengerBottomSheetList.setHasFixedSize(true);
        mPassengerBottomSheetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerBottomSheetList.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerBottomSheetList.setAdapter(mBottomSheetAdapter);
    }

    private void initSelf() {

        // The driver-location service is stopped as soon as this screen opens.
        stopService(new Intent(this, DriverLocationObtainService.class));
        // Precondition: the extra must hold an order with a non-null driver, since the lines below
        // dereference both without a check.
        mPassengerOrder = getIntent().getParcelableExtra(CONFIRM_PAY);

        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);

        //给视图赋值
        Glide.with(this)
                .load(mPassengerOrder.driver.avatar())
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .into(mPassengersTaxiAvatarPay);
        // Falls back to the driver's phone when the name is null or empty, so the name slot is
        // filled whenever a phone is present.
        mPassengersTaxiNamePay.setText(TextUtils.isEmpty(mPassengerOrder.driver.name) ? mPassengerOrder.driver.phone : mPassengerOrder.driver.name);
        // Only a sex value of 0 shows 男; every other value, including unexpected ones, shows 女.
        mPassengersTaxiSexPay.setText(mPassengerOrder.driver.sex == 0 ? "男" : "女");
        mPassengersTaxiLicensePlatePay.setText(mPassengerOrder.driver.carId);
        mPassengersTaxiBrandsPay.setText(mPassengerOrder.driver.carType);

        mPassengersTaxiStartPay.setText(mPassengerOrder.start);
        mPassengersTaxiEndPay.setText(mPassengerOrder.destination);

        setUpRecycler();
    }


    public void setUpRecycler() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(CostDetail.class, CostDetailViewHolder.class);
        ArrayList<CostDetail> itemData;
        itemData = new ArrayList<>();
        // Without a payment block the list is left empty but still attached, so the screen renders
        // with no fee rows.
        if (mPassengerOrder != null && mPassengerOrder.payment != null) {
            // Amounts are divided by 100 before formatting and labelled 元, so they are held in
            // hundredths of a yuan.
            itemData.add(new CostDetail("车费支付", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.realPay / 100) + " 元"));
            // The explicit double cast keeps the fraction, e.g. a startFee of 1250 becomes 12.5
            // before PassengersUtils.getDoubleDecimal formats it.
            itemData.add(new CostDetail("起步价", PassengersUtils.getDoubleDecimal((double) mPassengerOrder.payment.startFee / 100) + " 元"));
            // Distance is divided by 1000 for the kilometre label and formatted with
            // getSingleDecimal, while its fee goes through getDoubleDecimal.
            itemData.add(new CostDetail("公里数 (" + PassengersUtils.getSingleDecimal(mPassengerOrder.payment.distance / 1000) + " 公里 )", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.distanceFee / 100) + " 元"));
            itemData.add(new CostDetail("时长费 (" + mPassengerOrder.payment.duration + " 分钟 )", PassengersUtils.getDoubleDecimal(mPassengerOrder.payment.durationFee / 100) + " 元"));
            // Unlike the other rows, the discount quotient is appended directly without a
            // formatting helper.
            itemData.add(new CostDetail("折扣", (mPassengerOrder.payment.creditAmount / 100) + " 元"));
            mAdapter.addAll(itemData);
        }

        mPassengerPayDetailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerPayDetailRv.setAdapter(mAdapter);
    }

    @OnClick({R.id.passengers_taxi_phone_pay, R.id.passenger_btn_sure_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passengers_taxi_phone_pay:
                // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone.trim()));
                startActivity(intent);
                break;
            case R.id.passenger_btn_sure_pay:
                // 展开或收起支付方式列表
                if (mBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for other screens; the order must be Parcelable-compatible as it travels as an
     * intent extra read back under CONFIRM_PAY.
     */
    public static void startConfirmPayment(AppCompatActivity activity, PassengerOrder passengerOrder) {
        Intent intent = new Intent(activity, ConfirmPaymentActivity.class);
        intent.putExtra(ConfirmPaymentActivity.CONFIRM_PAY, passengerOrder);
        activity.startActivity(intent);
    }

    public void goToPay() {
        // Does nothing when the API or order is missing, giving no feedback to the user in that
        // case.
        if (mPassengerCityApi != null && mPassengerOrder != null) {
            Subscription subscription = mPassengerCityApi.balancePay(mPassengerOrder.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(passengerOrder -> {
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(this, "支付成功");
                                // The success screen gets the order returned by the server, not
                                // the copy this activity was started with.
                                PaymentSuccessActivity.startPaymentSuccess(this, passengerOrder);
                                finish();
                            },
                            new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.dismiss();
                                    // 403 is treated as an insufficient balance and offers
                                    // recharge; 404 reports the order as missing; 401 shows the
                                    // server message and sends the user to login.
                                    if (message.statusCode == 403) {
                                        initDialog();
                                        mAlertDialog.show();
                                    } else if (message.statusCode == 404) {
                                        SimpleHUD.showInfoMessage(ConfirmPaymentActivity.this, "不存在当前订单");
                                    } else if (message.statusCode == 401) {
                                        Toast.makeText(ConfirmPaymentActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ConfirmPaymentActivity.this, LoginActivity.class);
                                        // SINGLE_TOP reuses a LoginActivity already on top of the
                                        // stack instead of stacking another.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    } else {
                                        // Any other status is only logged, so the user sees no
                                        // message for it.
                                        LogUtils.d(TAG, message.message);
                                    }
                                }
                            });
            addToSubscriptionList(subscription);
        }
    }

    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The decor view is passed only so the inflated root gets proper layout params;
        // attachToRoot is false because the dialog owns the view.
        View v = inflater.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getWindow().getDecorView().getRootView(), false);

        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("你的余额不足,请前往充值。");
        mPassengerDialogSure.setText("立即充值");
        mPassengerDialogCancel.setText("暂不充值");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Replaces any dialog from an earlier 403, so mAlertDialog always refers to the latest
        // one.
        mAlertDialog = builder.setView(v).create();
        Window win = mAlertDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(view -> {
            // Recharge is started before dismissing; returning from it triggers onResume, which
            // rebuilds the method list.
            ReChargeActivity.startReCharge(this);
            mAlertDialog.dismiss();
        });
    }


    @Override
    public void onItemClick(int position, View v) {

        // Positions match the order rows are added in onResume: 0 balance, 1 the "alipay" channel,
        // 2 the "wx" channel. Any other position is ignored.
        switch (position) {
            case 0:
                goToPay();
                break;
            case 1:
                // Charge channels require a payment block, whereas the balance path at position 0
                // only checks the order itself.
                if (mPassengerOrder != null && mPassengerOrder.payment != null) {
                    payPing("alipay", mPassengerOrder.id);
                }
                break;
            case 2:
                if (mPassengerOrder != null && mPassengerOrder.payment != null) {
                    payPing("wx", mPassengerOrder.id);
                }
                break;
        }
    }

    /**
     * Requests a charge for order id on the given channel name and passes the server's message
     * text to Pingpp.createPayment, which opens the payment client; the outcome comes back through
     * onActivityResult.
     */
    public void payPing(String channel, int id) {

        Subscription subscription = mPassengerCityApi.pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    //成功了
                    Log.i(TAG, "+++ping++回调支付成功channel===" + channel + "id===" + id);
                    // message.message carries the charge payload here, not display text.
                    Pingpp.createPayment(this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // On failure the server's message is shown as an error.
                        SimpleHUD.showErrorMessage(ConfirmPaymentActivity.this, message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 支付页面返回处理 */
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying the Pingpp request code are handled; other request codes are
        // passed to super only.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Non-OK result codes are ignored, so no message is shown for them.
            if (resultCode == Activity.RESULT_OK) {
                // pay_result is one of success, fail, cancel or invalid; any other value falls
                // through every branch silently.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    // Unlike the balance path, the success screen here receives the order this
                    // activity was started with, since the payment client returns no updated
                    // order.
                    PaymentSuccessActivity.startPaymentSuccess(this, mPassengerOrder);
                    finish();
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    // Both the error and extra messages are logged so failed charges can be
                    // diagnosed.
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\nExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    // "invalid" is shown to the user as the payment client not being installed.
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
    }

}
