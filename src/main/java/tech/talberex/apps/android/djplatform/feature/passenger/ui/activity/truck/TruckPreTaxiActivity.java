/*
 * Passenger screen of an accepted truck order (status 1 to 3). It loads the order by the id it is
 * started with and shows the driver, his truck and the route. Once the order is loaded, the
 * panel lin shows a prompt and the pay button. At status 1 the passenger prepays half of the
 * fare: the pay button opens the payment rows (balance, Alipay, WeChat). After that the button
 * asks for the rest of the fare, which opens TruckPaymentActivity once the trip is finished. The driver's pushes "truck_arrive", "truck_start" and "truck_finish"
 * reload the order; "truck_cancel" returns to the main screen.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PayModel;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.PayModelViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Receives the clicks on the payment rows through onItemClick, because setUpPayWay registers the
 * activity as the listener of their adapter.
 */
public class TruckPreTaxiActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    public static final String TAG = TruckPreTaxiActivity.class.getSimpleName();
    /**
     * Intent extra key for the trip id. startTruckPre writes it and onCreate reads it back.
     */
    public static final String REQUEST_ID = "request_id";

    @BindView(R.id.truck_pre_avatar)
    CircleImageView mTruckPreAvatar;
    @BindView(R.id.truck_pre_name)
    TextView mTruckPreName;
    @BindView(R.id.truck_pre_sex)
    TextView mTruckPreSex;
    @BindView(R.id.truck_pre_plate)
    TextView mTruckPrePlate;
    @BindView(R.id.passengers_taxi_brands)
    TextView mPassengersTaxiBrands;
    @BindView(R.id.truck_pre_start)
    UnderlineTextView mTruckPreStart;
    @BindView(R.id.truck_pre_end)
    UnderlineTextView mTruckPreEnd;
    @BindView(R.id.truck_pre_pay)
    SupportButton mTruckPrePay;
    @BindView(R.id.truck_pre_bottom_recycle)
    RecyclerView mTruckPreBottomRecycle;
    @BindView(R.id.truck_pre_text)
    TextView mTruckPreText;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Panel holding the prompt and the pay button. updateBottom makes it visible each time an
     * order is shown.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.phone)
    ImageView phone;

    /**
     * Created in onCreate; every request on this screen goes through it.
     */
    private PassengerTruckApi mPassengerTruckApi;
    /**
     * Used only by getTripDetail. The pay actions take mPassengerOrder.id instead.
     */
    private int mTripId;
    /**
     * Latest order from the server. It stays null until the first load succeeds, which onClick and
     * call check. showOrder and the status-1 branch of onClick replace it.
     */
    private PassengerOrder mPassengerOrder;
    /**
     * Built anew by rechargeDialog each time a balance payment fails with 403, and then shown by
     * payBalance.
     */
    private AlertDialog mRechargeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, because preSetupToolbar uses mToolbar and
        // mTvToolbar.
        setContentView(R.layout.activity_truck_pre_taxi);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // -1 marks a missing trip id; nothing is loaded then.
        mTripId = getIntent().getIntExtra(REQUEST_ID, -1);
        // The API has to exist before getTripDetail runs at the end of onCreate.
        mPassengerTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
        setUpPayWay();
        // The tap does nothing until a loaded order carries a driver phone number.
        phone.setOnClickListener(v -> call());
        // Registers the four push handlers; onDestroy releases them with RxBus.release(this).
        receiveRxEvent();
        getTripDetail();
    }

    @Override
    protected boolean preSetupToolbar() {
        mTvToolbar.setText("订单详情");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> finish());
        return false;
    }

    /**
     * The order id is the only way this screen learns which order to load.
     */
    public static void startTruckPre(AppCompatActivity activity, int id) {
        Intent intent = new Intent(activity, TruckPreTaxiActivity.class);
        intent.putExtra(REQUEST_ID, id);
        activity.startActivity(intent);
    }

    /**
     * The payment rows stay hidden until the pay button asks for the prepayment.
     */
    private void setUpPayWay() {
        EasyRecyclerAdapter payAdapter = new EasyRecyclerAdapter(this);
        payAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // Row taps come back to onItemClick with the row position.
        payAdapter.setOnClickListener(this);
        payAdapter.bind(PayModel.class, PayModelViewHolder.class);
        mTruckPreBottomRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTruckPreBottomRecycle.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mTruckPreBottomRecycle.setAdapter(payAdapter);
        // Row 0 is balance, row 1 Alipay and row 2 WeChat, as onItemClick expects.
        payAdapter.add(new PayModel("余额支付", R.drawable.ic_arrow_right));
        payAdapter.add(new PayModel("支付宝支付", R.drawable.ic_arrow_right));
        payAdapter.add(new PayModel("微信支付", R.drawable.ic_arrow_right));
        payAdapter.notifyDataSetChanged();
        mTruckPreBottomRecycle.setVisibility(View.GONE);
    }

    private void receiveRxEvent() {
        // Arrival, start and finish of the trip reload the order; a finished trip moves on to the
        // payment screen there.
        RxBus.getDefault().doOnMainThread("truck_arrive", event -> {
            if (event instanceof PushMessage) {
                getTripDetail();
            }
        });
        RxBus.getDefault().doOnMainThread("truck_start", event -> {
            if (event instanceof PushMessage) {
                getTripDetail();
            }
        });
        RxBus.getDefault().doOnMainThread("truck_finish", event -> {
            if (event instanceof PushMessage) {
                getTripDetail();
            }
        });
        // Unlike the other three pushes, a cancel does not reload the order. It shows a toast,
        // opens the main screen and closes this one.
        RxBus.getDefault().doOnMainThread("truck_cancel", event -> {
            if (event instanceof PushMessage) {
                Toast.makeText(this, "司机取消了订单", Toast.LENGTH_SHORT).show();
                MainActivity.startMain(this);
                finish();
            }
        });
    }

    /**
     * Always loads by mTripId from the intent, then passes the result to showOrder.
     */
    private void getTripDetail() {
        if (mTripId == -1) {
            Log.d(TAG, "getTripDetail: mTripId can not be -1");
            return;
        }
        // In RxJava 1 the subscribeOn nearest the source picks the thread for the request, which
        // is io. The later subscribeOn(mainThread) only governs doOnSubscribe, so the loading HUD
        // appears on the main thread.
        Subscription s = mPassengerTruckApi.getTripDetail(mTripId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    showOrder(order);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(TruckPreTaxiActivity.this, message.message);
                        // A 401 also opens the login screen on top of the error HUD. This activity
                        // is not finished and stays below it.
                        if (message.statusCode == 401) {
                            Toast.makeText(TruckPreTaxiActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TruckPreTaxiActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        // Each request on this screen is registered this same way through addToSubscriptionList.
        addToSubscriptionList(s);
    }

    private void showOrder(PassengerOrder order) {
        mPassengerOrder = order;
        // A finished trip (status 4) is paid on the payment screen.
        if (order.status == 4) {
            TruckPaymentActivity.startTruckPayment(this, order);
            finish();
            return;
        }
        // Without a driver, the avatar, name, sex and plate views are left as they were.
        if (order.driver != null) {
            Glide.with(this).load(order.driver.avatar())
                    .error(R.mipmap.ic_passengers_default_avatar_medium)
                    .placeholder(R.mipmap.ic_passengers_default_avatar_medium)
                    .centerCrop()
                    .into(mTruckPreAvatar);
            // Without a name the phone number is shown.
            mTruckPreName.setText(TextUtils.isEmpty(order.driver.name) ? order.driver.phone : order.driver.name);
            mTruckPreSex.setText(order.driver.getSex());
            mTruckPrePlate.setText(order.driver.carId);
        }
        // TruckSizeShow is called only when a truck is set; otherwise the size line is cleared.
        mPassengersTaxiBrands.setText(order.truck != null ? order.TruckSizeShow() : "");
        mTruckPreStart.setText(order.start);
        mTruckPreEnd.setText(order.destination);
        // updateBottom reads mPassengerOrder, which is why the order is stored at the top of this
        // method.
        updateBottom();
    }

    /**
     * Status 1 waits for the prepayment; from status 2 on the prepayment is made and the rest of the
     * fare is due when the trip is finished.
     */
    private void updateBottom() {
        // Every update hides the payment rows again, so after a reload or payment the pay button
        // must reopen them.
        lin.setVisibility(View.VISIBLE);
        mTruckPreBottomRecycle.setVisibility(View.GONE);
        // Status 1, and any lower value, shows the prepayment prompt. Statuses 2 and 3 show the
        // remaining-fare prompt; status 4 never gets here from showOrder.
        if (mPassengerOrder.status <= 1) {
            mTruckPreText.setText("支付预付车费");
        } else {
            mTruckPreText.setText("支付剩余车费");
        }
        mTruckPrePay.setText("去支付");
    }

    @OnClick(R.id.truck_pre_pay)
    public void onClick(View view) {
        // Without an order, the tap retries the load instead of paying.
        if (mPassengerOrder == null) {
            getTripDetail();
            return;
        }
        // The order is read again before paying, so the choice follows the server status.
        Subscription s = mPassengerTruckApi.getTripDetail(mPassengerOrder.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    // Status 1 opens the prepayment rows, 4 the payment screen; in between the
                    // trip is still running.
                    if (order.status == 1) {
                        // Stored first because getSpan and the later onItemClick both read
                        // mPassengerOrder.
                        mPassengerOrder = order;
                        mTruckPreText.setText(getSpan());
                        // This branch is the only place that shows the payment rows, so the rows
                        // can only be tapped after an order is stored.
                        mTruckPreBottomRecycle.setVisibility(View.VISIBLE);
                    } else {
                        // showOrder moves on to the payment screen at status 4. For any other
                        // status it redraws the panel and hides the rows.
                        showOrder(order);
                        // Any status other than 1 and 4, such as 2 or 3, gets the
                        // trip-not-finished notice.
                        if (order.status != 4) {
                            SimpleHUD.showInfoMessage(this, "行程未完成");
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(TruckPreTaxiActivity.this, message.message);
                    }
                });
        addToSubscriptionList(s);
    }

    /**
     * The prepayment is half of tripMent, in fen; for example 3000 shows "将支付15.00元的预付车费".
     */
    public Spannable getSpan() {
        String amount = PassengersUtils.getDoubleDecimal((mPassengerOrder.tripMent * 0.5) / 100.0);
        Spannable span = new SpannableString("将支付" + amount + "元的预付车费");
        // The red span starts after the three characters of 将支付 and covers exactly the amount. For
        // "15.00" it runs from index 3 up to 8, exclusive.
        span.setSpan(new ForegroundColorSpan(Color.RED), 3, amount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions follow the order of the add calls in setUpPayWay; "alipay" and "wx" are sent
        // to the server as given.
        switch (position) {
            case 0:
                payBalance(mPassengerOrder.id);
                break;
            case 1:
                payPing("alipay", mPassengerOrder.id);
                break;
            case 2:
                payPing("wx", mPassengerOrder.id);
                break;
            default:
                break;
        }
    }

    /**
     * On success the server returns the updated order, which is shown at once. If its status is
     * above 1, the prompt turns into the remaining-fare text.
     */
    private void payBalance(int id) {
        Subscription s = mPassengerTruckApi.balancePrepay(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    SimpleHUD.dismiss();
                    SimpleHUD.showInfoMessage(this, getString(R.string.pay_success));
                    showOrder(order);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        // 403 means the balance does not cover the prepayment.
                        if (message.statusCode == 403) {
                            // The dialog is rebuilt on every 403 before it is shown, because
                            // mRechargeDialog is assigned only in rechargeDialog.
                            rechargeDialog();
                            mRechargeDialog.show();
                        } else {
                            SimpleHUD.showErrorMessage(TruckPreTaxiActivity.this, message.message);
                        }
                    }
                });
        addToSubscriptionList(s);
    }

    /**
     * The server returns the Ping++ charge in message.message; the outcome comes back in
     * onActivityResult.
     */
    private void payPing(String channel, int id) {
        // Unlike balancePrepay, this call answers with a Message rather than an order, and the
        // charge is in its message text.
        Subscription s = mPassengerTruckApi.pingPay(id, channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    Pingpp.createPayment(this, message.message);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.dismiss();
                        SimpleHUD.showErrorMessage(TruckPreTaxiActivity.this, message.message);
                    }
                });
        addToSubscriptionList(s);
    }

    private void rechargeDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The decor view is passed only so the layout params resolve. With attachToRoot false, the
        // view is attached by the dialog through setView.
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
        mRechargeDialog = builder.setView(v).create();
        Window win = mRechargeDialog.getWindow();
        // getWindow can return null, so the animation is set only when a window exists.
        if (win != null) {
            win.setWindowAnimations(R.style.dialogWindowAnim);
        }
        mPassengerDialogCancel.setOnClickListener(view -> mRechargeDialog.dismiss());
        // Confirming opens the recharge screen and closes the dialog; the balance payment is not
        // retried afterwards.
        mPassengerDialogSure.setOnClickListener(view -> {
            ReChargeActivity.startReCharge(this);
            mRechargeDialog.dismiss();
        });
    }

    private void call() {
        // ACTION_DIAL only opens the dialer, so no call permission is needed.
        if (mPassengerOrder != null && mPassengerOrder.driver != null && !TextUtils.isEmpty(mPassengerOrder.driver.phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPassengerOrder.driver.phone)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Ping++ payment request with RESULT_OK is handled. Other request codes and
        // result codes fall through to super only.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            // 支付结果: success, fail, cancel, invalid
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            if ("success".equals(result)) {
                SimpleHUD.showSuccessMessage(this, "支付成功");
                // A successful payment reloads the order, so the panel and the rows follow the new
                // status.
                getTripDetail();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handlers that receiveRxEvent registered for this activity.
        RxBus.getDefault().release(this);
    }
}
