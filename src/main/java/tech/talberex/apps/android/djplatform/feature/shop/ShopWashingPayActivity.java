/*
 * Runs a payment to a shop from a scanned code, carried in as the "shop" extra and split on the
 * "&=&" separator into the shop's id and display name. init() parses the extra and shows either
 * the pay form or an error panel. A pay-button click turns the typed amount into cents and opens
 * PayDetailFragment. That fragment calls back through PayWayCallBack with either a balance
 * payment, sent through ShopApi, or a Ping++ channel, whose charge is created here and answered in
 * onActivityResult. The fields id, amount, shop and payDetailFragment are filled in that order and
 * read by the later steps.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;

import work.wanghao.simplehud.SimpleHUD;

public class ShopWashingPayActivity extends BaseActivity implements PayWayCallBack {
    private static final String TAG = ShopWashingPayActivity.class.getSimpleName();
    @BindView(R.id.shop_show_name) TextView mShopShowName;
    @BindView(R.id.shop_pay_money) EditText mShopPayMoney;
    /**
     * Separator used both to check and split the scanned text and to build the string handed to
     * ShopWashingPaySuccess. It holds no regex metacharacters, so split() treats it literally.
     */
    public String distinguish = "&=&"; // 用于判断扫描结果，用于是否为正常商家二维码
    @BindView(R.id.error_title) TextView mErrorTitle;
    @BindView(R.id.error_content) TextView mErrorContent;
    @BindView(R.id.error_resolve) TextView mErrorResolve;
    @BindView(R.id.shop_name) TextView mShopName;
    @BindView(R.id.shop_pay) TextView mShopPay;
    @BindView(R.id.washing_content) LinearLayout mWashingContent;
    @BindView(R.id.washing_error) LinearLayout mWashingError;
    public String name = null;
    public String information;
    public PayDetailFragment payDetailFragment;
    /**
     * Parts of the scanned text in order: index 0 is the shop id and index 1 the name shown on
     * screen and on the success page.
     */
    public List<String> shop = new ArrayList<>();
    public int id;
    /**
     * Payment amount in cents, set in Onclick before PayDetailFragment opens; the payment calls
     * read it back through the callbacks.
     */
    public long amount;
    private ShopApi mShopApi;
    private AlertDialog mAlertDialog;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_washing_pay);
        if (getTitleTextView() != null) {
            getTitleTextView().setText((getString(R.string.washing_order_detail)));
        }
        // Binding must come before init(), because init() writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override protected boolean preSetupToolbar() {
        return true;
    }

    public void init() {
        information = getIntent().getStringExtra("shop");
        // Scanned text without the separator is treated as an invalid shop code and takes the
        // error branch. Text with it also needs a numeric first part and a second part, or it
        // takes the error branch too; for example "12&=&Shop" gives [12, Shop].
        if (information.matches("(.*)" + distinguish + "(.*)") && isShopCode(information)) {
            String[] getInformation = information.split(distinguish);
            for (int i = 0; i < getInformation.length; i++)
                shop.add(getInformation[i]);
            showData(shop);
            // The first part was checked as numeric by isShopCode; the error branch leaves id
            // at 0 and shop empty.
            id = Integer.valueOf(shop.get(0));
            Log.i(TAG, "+++接收信息" + shop.toString());
        } else {
            mWashingContent.setVisibility(View.GONE);
            mWashingError.setVisibility(View.VISIBLE);
            // The raw scanned text is shown as the error content so the user can see what was
            // read.
            mErrorContent.setText(information);
            if (getTitleTextView() != null) {
                getTitleTextView().setText("错误提示");
            }
            Log.i(TAG, "+++扫描错误结果为" + information);
        }
        // The API client is created on both branches, so the payment methods can always use it.
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
    }

    private boolean isShopCode(String text) {
        String[] parts = text.split(distinguish);
        if (parts.length < 2) {
            return false;
        }
        try {
            Integer.parseInt(parts[0]);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnClick(R.id.but_washing_pay)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.but_washing_pay:
                if (TextUtils.isEmpty(mShopPayMoney.getText().toString())) {
                    SimpleHUD.showErrorMessage(this, getString(R.string.error_pay_amount));
                } else {
                    User user = (User) AccountManager.getCurrentAccount();
                    // Refuses payment when the current user owns an active shop (status 1) whose
                    // id equals the scanned id (the scanned id is text, the shop's an int).
                    if (user.shop != null && user.shop.status==1 && shop.get(0).equals(String.valueOf(user.shop.id))) {
                        SimpleHUD.showErrorMessage(this, "这好像是你自己的店哦，或者重试扫面！");
                    } else {
                        // Whole units are converted to cents, for example "25" becomes 2500; text
                        // that Long.valueOf cannot parse, such as "2.5", is rejected.
                        try {
                            amount = Long.valueOf(mShopPayMoney.getText().toString())*100;
                        } catch (NumberFormatException e) {
                            SimpleHUD.showErrorMessage(this, getString(R.string.error_pay_amount));
                            break;
                        }
                        Log.i(TAG, "+++输入金额为" + amount);
                        // A new fragment replaces any earlier one; payPing and payBalance dismiss
                        // whichever one is stored here, so this click must come before either of
                        // them.
                        payDetailFragment = new PayDetailFragment();
                        payDetailFragment.show(getFragmentManager(), "payDetailFragment");
                    }
                }
                break;
        }
    }

    public void showData(List<String> shop) {
        mShopShowName.setText(shop.get(1));
    }

    /**
     * Launches this screen with the raw scanned text, which init() reads back under the same
     * "shop" key.
     */
    public static void startShopWashingPay(Activity activity, String shop) {
        Intent intent = new Intent(activity, ShopWashingPayActivity.class);
        intent.putExtra("shop", shop);
        activity.startActivity(intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**处理支付结果*/
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    // The success page gets id, cents and name joined by the separator, for
                    // example "12&=&2500&=&Shop".
                    ShopWashingPaySuccess.startShopWashingPaySuccess(this, id+distinguish+amount+distinguish+shop.get(1));
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    LogUtils.e("三方支付失败", "ErrorMsg:" + errorMsg + "\n" + "ExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
    }

    /**
     * Builds the insufficient-balance dialog into mAlertDialog. The sure button opens recharge and
     * the cancel button only dismisses. It is rebuilt on every 403, so each showing gets fresh
     * listeners.
     */
    private void initDialog() {
        LayoutInflater factory = getLayoutInflater();
        View layout = factory.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getWindow().getDecorView().getRootView(), false);
        final CircleImageView mPassengersDialog = (CircleImageView) layout.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) layout.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) layout.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) layout.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getString(R.string.insufficient_balance));
        mPassengerDialogSure.setText(getString(R.string.recharge_right_now));
        mPassengerDialogCancel.setText(getString(R.string.do_not_care));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAlertDialog = builder.setView(layout).create();
        Window win = mAlertDialog.getWindow();
        // The assert holds only when assertions are enabled; otherwise a null window would fail at
        // the next line.
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        mPassengerDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReChargeActivity.startReCharge(ShopWashingPayActivity.this);
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * The balance argument is only logged; the payment uses the id and amount stored from the scan
     * and the click.
     */
    @Override public void payBalance(String balance) {
        payBalance(id, amount);
        Log.i(TAG, "+++回调支付方式" + balance + "+++金额" + amount + "+++商家id" + id);
    }

    /**
     * The chosen channel is passed on to the server, which returns the charge that Ping++ needs.
     */
    @Override public void payWay(String channel) {
        payPing(channel, id, amount);
        Log.i(TAG, "+++回调支付方式" + channel + "+++金额" + amount + "+++商家id");
    }

    @Override public void disMiss(PayDetailFragment payDetailFragment) {
        payDetailFragment.dismiss();
    }

    /**
     * Asks the server for a Ping++ charge for this shop and amount, then hands message.message to
     * Pingpp.createPayment, whose result comes back to onActivityResult of this screen, which
     * therefore stays open. The loading HUD is dismissed on success, and on error it is replaced
     * by the error message.
     */
    public void payPing(String channel, int id, long amount) {
        payDetailFragment.dismiss();
        // In RxJava 1 the subscribeOn nearest the source runs the request on io, while the later
        // mainThread subscribeOn runs doOnSubscribe, so the HUD is shown on the UI thread. The
        // last observeOn delivers both callbacks on the main thread.
        Subscription subscription = mShopApi
                .doWashPingPay(id, channel, amount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        SimpleHUD.showLoadingMessage(ShopWashingPayActivity.this, "", false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override public void call(Message message) {
                        SimpleHUD.dismiss();
                        Log.i(TAG, "+++ping++回调支付成功");
                        Pingpp.createPayment(ShopWashingPayActivity.this, message.message);
                    }
                }, new ErrorAction() {
                    @Override protected void call(Message message) {
                        SimpleHUD.showErrorMessage(ShopWashingPayActivity.this, message.message);
                    }
                });
        // Registered with the BaseActivity subscription list, so the request's lifetime follows
        // that list rather than this method.
        addToSubscriptionList(subscription);
    }

    /**
     * Pays from the user's account balance. On success it shows a message, opens the success page
     * and finishes; a 403 reply opens the recharge dialog instead of an error message.
     */
    private void payBalance(final int id, final long amount) {
        payDetailFragment.dismiss();
        Subscription subscription = mShopApi
                .doWashBalancePay(id, amount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        SimpleHUD.showLoadingMessage(ShopWashingPayActivity.this, "", false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override public void call(Message message) {
                        SimpleHUD.dismiss();
                        Log.i(TAG, "+++余额  回调支付成功");
                        SimpleHUD.showInfoMessage(ShopWashingPayActivity.this, getString(R.string.pay_success));
                        ShopWashingPaySuccess.startShopWashingPaySuccess(ShopWashingPayActivity.this, id+distinguish+amount+distinguish+shop.get(1));
                        finish();
                    }
                }, new ErrorAction() {
                    @Override protected void call(Message message) {
                        // 403 is read as insufficient balance: the loading HUD is dismissed and
                        // the recharge dialog is shown in its place.
                        if (message.statusCode == 403) {//权限不足，余额不足
                            SimpleHUD.dismiss();
                            Log.i(TAG, "+++余额  不足" + message.toString());
                            initDialog();
                            mAlertDialog.show();
                        } else {
                            SimpleHUD.showErrorMessage(ShopWashingPayActivity.this, message.message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }
}
