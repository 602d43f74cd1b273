/*
 * Shows a finished truck order for payment: the driver, truck and route, a fare breakdown, and a
 * bottom sheet with three payment methods. The order arrives as a parcelable intent extra under
 * REQUEST_ID and is kept in mTruckPassengerOrder, which every later step reads. Balance payment
 * calls balancePay directly. The two third-party channels first fetch charge data with pingPay,
 * hand it to Pingpp, and receive the outcome in onActivityResult. Either successful path opens
 * PaymentSuccessActivity with the same order and closes this screen.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.PayModelViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CostDetailViewHolder;
import tech.talberex.apps.android.djplatform.ui.widget.BgLTextView;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Registered as the click listener of the payment-method list, so taps on the bottom sheet rows
 * arrive in onItemClick.
 */
public class TruckPaymentActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    private static final String TAG = TruckPaymentActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.truck_avatar_pay)
    CircleImageView mTruckAvatarPay;
    @BindView(R.id.truck_name_pay)
    TextView mTruckNamePay;
    @BindView(R.id.truck_license_plate_pay)
    TextView mTruckLicensePlatePay;
    @BindView(R.id.truck_phone_pay)
    ImageView mTruckPhonePay;
    @BindView(R.id.truck_start_pay)
    UnderlineTextView mTruckStartPay;
    @BindView(R.id.truck_end_pay)
    UnderlineTextView mTruckEndPay;
    @BindView(R.id.truck_detail_rv)
    RecyclerView mTruckDetailRv;
    @BindView(R.id.truck_sure_pay)
    SupportButton mTruckSurePay;
    @BindView(R.id.truck_ll_container)
    LinearLayout mTruckLlContainer;
    @BindView(R.id.truck_pay_detail)
    BgLTextView mTruckPayDetail;
    @BindView(R.id.truck_bottom_sheet_title)
    UnderlineTextView mTruckBottomSheetTitle;
    @BindView(R.id.truck_bottom_sheet_list)
    RecyclerView mTruckBottomSheetList;
    @BindView(R.id.truck_bottom_sheet_container)
    LinearLayout mTruckBottomSheetContainer;
    @BindView(R.id.truck_sex_pay)
    TextView mTruckSexPay;
    @BindView(R.id.truck_brands_pay)
    TextView mTruckBrandsPay;

    /**
     * Adapter for the fare breakdown list. The bottom sheet's adapter is only a local inside
     * setUpBottomSheet.
     */
    private EasyRecyclerAdapter mAdapter;
    /**
     * Behaviour of the payment-method sheet. Pressing the pay button expands it.
     */
    private BottomSheetBehavior mBottomSheet;
    private PassengerOrder mTruckPassengerOrder;
    public WalletApi mWalletApi;
    /**
     * Intent extra key. Despite its name, startTruckPayment stores the whole PassengerOrder under
     * it, not just an id.
     */
    public static final String REQUEST_ID = "request_id";
    private PassengerCityApi mPassengerCityApi;
    /**
     * Insufficient-balance dialog. initDialog builds a new one on every 403 reply to a balance
     * payment.
     */
    private AlertDialog mAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the base class's setup runs.
        setContentView(R.layout.activity_truck_payment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initSelf();
        setUpBottomSheet();
    }

    private void initSelf() {
        // Precondition: the extra must be present. The next statements dereference the order, so a
        // launch without it fails right here; startTruckPayment supplies it.
        mTruckPassengerOrder = getIntent().getParcelableExtra(REQUEST_ID);
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        Glide.with(this).load(mTruckPassengerOrder.driver.avatar())
                .error(R.mipmap.ic_passengers_default_avatar_medium)
                .centerCrop()
                .into(mTruckAvatarPay);
        // If the driver has no name (null or empty), the driver's phone number is shown in its
        // place.
        mTruckNamePay.setText(TextUtils.isEmpty(mTruckPassengerOrder.driver.name) ? mTruckPassengerOrder.driver.phone : mTruckPassengerOrder.driver.name);
        // Only a value of 0 shows "男"; any other value shows "女".
        mTruckSexPay.setText(mTruckPassengerOrder.driver.sex == 0 ? "男" : "女");
        // With no truck on the order, the plate and size views keep their layout defaults. A truck
        // with a null name shows an empty plate.
        if (mTruckPassengerOrder.truck != null) {
            mTruckLicensePlatePay.setText(mTruckPassengerOrder.truck.name != null ? mTruckPassengerOrder.truck.name : "");
            // Sizes are whole hundredths of a metre, divided as floats to keep the fraction. For
            // example, 420 by 210 shows as "4.2m*2.1m".
            mTruckBrandsPay.setText((float) mTruckPassengerOrder.truck.length.intValue()/100+"m*"+(float) mTruckPassengerOrder.truck.width.intValue()/100+"m");
        }
        mTruckStartPay.setText(mTruckPassengerOrder.start);
        mTruckEndPay.setText(mTruckPassengerOrder.destination);
        setUpRecycler();
    }

    private void setUpBottomSheet() {
        // BottomSheetBehavior.from throws unless this container sits in a CoordinatorLayout and
        // has a bottom sheet behaviour in the layout.
        mBottomSheet = BottomSheetBehavior.from(findViewById(R.id.truck_bottom_sheet_container));
        EasyRecyclerAdapter bottomSheetAdapter = new EasyRecyclerAdapter(this);
        bottomSheetAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        bottomSheetAdapter.setOnClickListener(this);
        bottomSheetAdapter.bind(PayModel.class, PayModelViewHolder.class);
        mTruckBottomSheetList.setHasFixedSize(true);
        mTruckBottomSheetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTruckBottomSheetList.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mTruckBottomSheetList.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.clear();
        // The order of these three rows defines the positions that onItemClick switches on: 0
        // balance, 1 Alipay, 2 WeChat. Reordering the rows here changes which payment each row
        // triggers.
        bottomSheetAdapter.add(new PayModel("余额支付", R.drawable.ic_arrow_right));
        bottomSheetAdapter.add(new PayModel("支付宝支付", R.drawable.ic_arrow_right));
        bottomSheetAdapter.add(new PayModel("微信支付", R.drawable.ic_arrow_right));
        bottomSheetAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean preSetupToolbar() {
        // The toolbar's own title is cleared, so only the custom text view shows the screen title.
        mTvToolbar.setText("订单详情");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        // The back arrow just finishes this screen. Unlike a key press, it does not open
        // MainActivity.
        mToolbar.setNavigationOnClickListener(v -> finish());
        return false;
    }

    public void setUpRecycler() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(CostDetail.class, CostDetailViewHolder.class);
        // 添加数据
        ArrayList<CostDetail> itemData = new ArrayList<>();
        // Amounts are stored in hundredths and divided by 100.0 before formatting. For example,
        // realPay 2550 becomes 25.5 before getDoubleDecimal formats it.
        itemData.add(new CostDetail("车费支付",
                PassengersUtils.getDoubleDecimal(mTruckPassengerOrder.payment.realPay / 100.0) + "元"));
        itemData.add(new CostDetail("起步价",
                PassengersUtils.getDoubleDecimal(mTruckPassengerOrder.payment.startFee / 100.0) + " 元"));
        // The distance is divided by 1000 for the kilometre label; 12345 gives 12.345 before
        // getSingleDecimal formats it. The row's amount is distanceFee, in hundredths like the
        // other fees.
        itemData.add(new CostDetail("公里数 (" + PassengersUtils.getSingleDecimal(mTruckPassengerOrder.payment.distance / 1000.0) + " 公里 )",
                PassengersUtils.getDoubleDecimal(mTruckPassengerOrder.payment.distanceFee / 100.0) + " 元"));
        // The 50% in the label is fixed text. The amount shown is prePay as the order supplies it
        // and is not computed here.
        itemData.add(new CostDetail("预付车费(50%)", PassengersUtils.getDoubleDecimal(mTruckPassengerOrder.payment.prePay / 100.0) + " 元"));
        itemData.add(new CostDetail("积分折扣", PassengersUtils.getDoubleDecimal(mTruckPassengerOrder.payment.creditAmount / 100.0) + " 元"));
        mAdapter.addAll(itemData);
        mTruckDetailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTruckDetailRv.setAdapter(mAdapter);
    }

    /**
     * Launcher used by other screens. It passes the order itself as the parcelable extra that
     * initSelf reads back.
     */
    public static void startTruckPayment(final AppCompatActivity activity, PassengerOrder id) {
        Intent intent = new Intent(activity, TruckPaymentActivity.class);
        intent.putExtra(TruckPaymentActivity.REQUEST_ID, id);
        activity.startActivity(intent);
    }

    @OnClick({R.id.truck_phone_pay, R.id.truck_sure_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.truck_phone_pay:
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mTruckPassengerOrder.driver.phone));
                startActivity(intent);
                break;
            case R.id.truck_sure_pay:
                // The pay button only opens the sheet. Payment starts when a method row is tapped.
                mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions follow the rows added in setUpBottomSheet. The two third-party channels send
        // the Pingpp channel names "alipay" and "wx" with the order id.
        switch (position) {
            case 0:
                goToPay();
                break;
            case 1:
                payPing("alipay", mTruckPassengerOrder.id);
                break;
            case 2:
                payPing("wx", mTruckPassengerOrder.id);
            default:
                break;
        }
    }

    public void goToPay() {

        // Pays from the wallet balance. The request runs on the IO scheduler and its result is
        // handled on the main thread. On success it shows a message, opens PaymentSuccessActivity
        // with the order and finishes.
        Subscription subscription = mPassengerCityApi.balancePay(mTruckPassengerOrder.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PassengerOrder order) -> {
                    SimpleHUD.dismiss();
                    SimpleHUD.showInfoMessage(TruckPaymentActivity.this, "支付成功");
                    PaymentSuccessActivity.startPaymentSuccess(TruckPaymentActivity.this, mTruckPassengerOrder);
                    finish();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        // 403 opens the recharge dialog, 404 reports the order as missing, and 401
                        // shows the server text and opens the login screen. Any other status shows
                        // the server's message.
                        if (message.statusCode == 403) {
                            initDialog();
                            mAlertDialog.show();
                        } else if (message.statusCode == 404) {
                            SimpleHUD.showInfoMessage(TruckPaymentActivity.this, "不存在当前订单");
                        } else if (message.statusCode == 401) {
                            Toast.makeText(TruckPaymentActivity.this, message.message,
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TruckPaymentActivity.this, LoginActivity.class);
                            // SINGLE_TOP reuses a LoginActivity already on top of the task instead
                            // of stacking a second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            SimpleHUD.showErrorMessage(TruckPaymentActivity.this, message.message);
                        }
                    }
                });
        // The subscription is handed to the base class's subscription list.
        addToSubscriptionList(subscription);
    }

    private void initDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated against the window's root only for its layout parameters;
        // attachToRoot is false, so the AlertDialog hosts the view.
        View v = inflater.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v
                .findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView)
                v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton)
                v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton)
                v.findViewById(R.id.passenger_dialog_cancel);
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("你的余额不足,请前往充值。");
        mPassengerDialogSure.setText("立即充值");
        mPassengerDialogCancel.setText("暂不充值");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(v).create();
        Window win = mAlertDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        // Confirm opens ReChargeActivity and then closes the dialog. Cancel only closes it.
        mPassengerDialogSure.setOnClickListener(view -> {
            ReChargeActivity.startReCharge(this);
            mAlertDialog.dismiss();
        });
    }

    public void payPing(String channel, int id) {
        // Asks the server for charge data for the chosen channel and order. A loading HUD is shown
        // on the main thread as the request is subscribed.
        Subscription subscription = mPassengerCityApi.pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(TruckPaymentActivity.this,
                        "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Message message) -> {
                    SimpleHUD.dismiss();
                    Log.i(TAG, "+++ping++回调支付成功channel===" + channel + "id===" + id);
                    // message.message carries the charge data for Pingpp, which opens the payment
                    // client. Its outcome comes back through onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(this, message.message);

                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // The error branch shows the server's message.
                        SimpleHUD.showErrorMessage(TruckPaymentActivity.this, message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }

    // 回调支付结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Result codes other than RESULT_OK are ignored. Within RESULT_OK, a pay_result
            // outside the four listed values shows nothing.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if ("success".equals(result)) {
                    // The success path matches balance payment: it opens the success screen with
                    // the same order and closes this one.
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    PaymentSuccessActivity.startPaymentSuccess(this, mTruckPassengerOrder);
                    finish();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only back, opens the main screen. Returning false reports the event
        // as not handled, and super.onKeyDown is not called.
        MainActivity.startMain(TruckPaymentActivity.this);
        return false;
    }
}
