/*
 * Lets the user top up a wallet: a grid offers three preset amounts, an edit field takes a custom
 * amount, and radio buttons pick a payment channel. Pressing the recharge button checks whether
 * the current account has a parent_code; if it does not, a dialog asks for a referral code before
 * doReCharge runs. doReCharge validates the input, sums the preset and typed amounts times 100,
 * and posts them with the channel and code through WalletApi. It then hands the returned message
 * to Pingpp.createPayment, whose result comes back in onActivityResult.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.smartydroid.android.starter.kit.account.AccountManager;
import com.smartydroid.android.starter.kit.utilities.Strings;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.ui.adapter.RechargeAdapter;

import work.wanghao.simplehud.SimpleHUD;

public class ReChargeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = ReChargeActivity.class.getSimpleName();
    /**
     * Created in onCreate after binding, and null before that.
     */
    public WalletApi mWalletApi;
    @BindView(R.id.edit_recharge)
    AppCompatEditText mEditRecharge;
    @BindView(R.id.radio_recharge_alipay)
    AppCompatRadioButton mRadioRechargeAlipay;
    @BindView(R.id.radio_recharge_weixin)
    AppCompatRadioButton mRadioRechargeWeixin;
    @BindView(R.id.btn_recharge)
    SupportButton mBtnRecharge;

    @BindView(R.id.recharge_grid_view)
    GridView mGridView;

    private RechargeAdapter mAdapter;

    /**
     * Preset amount strings indexed by grid position; onItemClick reads the chosen amount from
     * here.
     */
    private ArrayList<String> mMoneyDateSourceList;
    /**
     * Bonus-point labels built in the same order as the amounts, so index i pairs with amount i.
     */
    private ArrayList<String> mPointsDateSourceList;
    /**
     * Passed to RechargeAdapter; onItemClick keeps at most one position in it and calls
     * notifyDataSetChanged after each change.
     */
    private ArrayList<Integer> mChoosePositionList;

    private Context mContext;
    private ArrayList<String> mChooseDateList;
    /**
     * Amount string of the selected preset, or null when none is selected; doReCharge adds it to
     * the typed amount.
     */
    private String chooseRecharge = null;
    private String editRecharge = null;
    private int amount;
    /**
     * Referral code sent with the recharge. The dialog sets it to the entered text or to an empty
     * string, and it stays null when the account already has a parent_code.
     */
    private String money_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_monry);

        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.wallet_charge);
        }
        // Must run before init, which uses mGridView.
        ButterKnife.bind(this);
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        init();
    }

    public void init() {
        mContext = this;
        mMoneyDateSourceList = new ArrayList<>();
        mMoneyDateSourceList.add("50");
        mMoneyDateSourceList.add("100");
        mMoneyDateSourceList.add("200");

        mPointsDateSourceList = new ArrayList<>();
        mPointsDateSourceList.add("赠：50积分");
        mPointsDateSourceList.add("赠：100积分");
        mPointsDateSourceList.add("赠：200积分");

        mChoosePositionList = new ArrayList<>();
        mChooseDateList = new ArrayList<>();

        mAdapter = new RechargeAdapter(mMoneyDateSourceList, mPointsDateSourceList, mChoosePositionList, mContext);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @OnClick(R.id.btn_recharge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Casts the current account to User. A blank parent_code sends the user through
                // the referral dialog first; otherwise the recharge starts at once.
                if (Strings.isBlank((((User) AccountManager.getCurrentAccount())).parent_code)) {
                    showCodeDialog();
                } else {
                    doReCharge();
                }
                break;
        }
    }

    private void showCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        TextView no_code = (TextView) view.findViewById(R.id.no_code);
        TextView hava_code = (TextView) view.findViewById(R.id.have_code);
        final EditText code = (EditText) view.findViewById(R.id.code);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Choosing no code sends an empty string rather than null.
        no_code.setOnClickListener(v -> {
            money_code = "";
            dialog.dismiss();
            doReCharge();
        });
        hava_code.setOnClickListener(v -> {
            // A blank code keeps the dialog open and shows a toast instead of proceeding.
            if (!Strings.isBlank(code.getText().toString())) {
                money_code = code.getText().toString();
                dialog.dismiss();
                doReCharge();
            } else {
                Toast.makeText(this, "推荐码不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void doReCharge() {
        String channel = null;
        if (mRadioRechargeAlipay.isChecked()) {
            channel = "alipay";
            Log.i(TAG, "channel=" + channel);
        } else if (mRadioRechargeWeixin.isChecked()) {
            channel = "wx";
            Log.i(TAG, "channel=" + channel);
        }

        // Checks run in order: a channel must be chosen first, then at least one of the typed or
        // preset amounts must be present.
        if (TextUtils.isEmpty(channel)) {
            SimpleHUD.showInfoMessage(this, "请选择支付方式");
        } else if (TextUtils.isEmpty(mEditRecharge.getText().toString()) && TextUtils.isEmpty(chooseRecharge)) {
            SimpleHUD.showInfoMessage(this, "请选择充值金额或输入充值金额");
        } else {
            editRecharge = mEditRecharge.getText().toString();
            int editMoney = 0;
            // Both sources are summed rather than one being chosen: with preset 100 selected and
            // 20 typed, editMoney is 2000, chooseMoney is 10000 and amount is 12000.
            if (!TextUtils.isEmpty(editRecharge)) {
                try {
                    editMoney = new BigDecimal(editRecharge).movePointRight(2).intValueExact();
                } catch (ArithmeticException | NumberFormatException e) {
                    SimpleHUD.showInfoMessage(this, "请输入正确的充值金额");
                    return;
                }
            }
            int chooseMoney = 0;
            if (!TextUtils.isEmpty(chooseRecharge)) {
                chooseMoney = Integer.valueOf(chooseRecharge) * 100;
            }
            long total = (long) chooseMoney + editMoney;
            if (total > Integer.MAX_VALUE || total < Integer.MIN_VALUE) {
                SimpleHUD.showInfoMessage(this, "请输入正确的充值金额");
                return;
            }
            amount = (int) total;
            Log.i(TAG, "channel=" + channel + "amount=" + amount);
            // The loading HUD is shown on subscribe and dismissed on success; the subscription is
            // handed to addToSubscriptionList.
            Subscription subscription = mWalletApi.doRecharge(amount, channel, money_code)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> {
                        SimpleHUD.dismiss();
                        // The message text from the server is passed to Pingpp as the payment to
                        // start, and the outcome arrives in onActivityResult.
                        Pingpp.createPayment(ReChargeActivity.this, message.message);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(ReChargeActivity.this, message.message);
                            // A 401 status also shows a toast and opens LoginActivity with
                            // FLAG_ACTIVITY_SINGLE_TOP, while this screen stays open.
                            if (message.statusCode == 401) {
                                Toast.makeText(ReChargeActivity.this,message.message,Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ReChargeActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only payment results returned with RESULT_OK are read; every other case goes straight to
        // super.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                // Only success closes the screen. Fail, cancel and invalid show a message and
                // leave the user here to retry, and any other result string is ignored.
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    ActivityCompat.finishAfterTransition(this);
                } else if ("fail".equals(result)) {
                    SimpleHUD.showErrorMessage(this, "支付失败:" + errorMsg);
                    Log.e("三方支付失败", "ErrorMsg:" + errorMsg + "\nExtraMsg:" + extraMsg);
                } else if ("cancel".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您取消了支付");
                } else if ("invalid".equals(result)) {
                    SimpleHUD.showInfoMessage(this, "您还未安装该客户端");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No extras are passed, so the screen always opens with nothing selected.
     */
    public static void startReCharge(Activity activity) {
        Intent intent = new Intent(activity, ReChargeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the branch so the add path can record it; the remove path resets it to null.
        chooseRecharge = mMoneyDateSourceList.get(position);
        // Tapping the selected position deselects it, and tapping any other position replaces the
        // selection. For example, tapping position 1 makes the list [1] and chooseRecharge "100";
        // tapping 1 again empties the list and sets chooseRecharge to null.
        if (mChoosePositionList.contains(position)) {
            for (int i = 0; i < mChoosePositionList.size(); i++) {
                if (position == mChoosePositionList.get(i)) {
                    // i is an int, so this removes by index, not by the Integer value.
                    mChoosePositionList.remove(i);
                    mChooseDateList.remove(chooseRecharge);
                    chooseRecharge = null;
                    Log.d("充值+++++你取消选择了", chooseRecharge + ",第" + (position + 1) + "个item");
                }
            }
        } else {
            mChoosePositionList.clear();
            mChooseDateList.clear();
            mChoosePositionList.add(position);
            mChooseDateList.add(chooseRecharge);
            Log.d("充值+++++你选择了", chooseRecharge + ",第" + (position + 1) + "个item");
        }
        // Redraws the grid so the adapter shows the new selection.
        mAdapter.notifyDataSetChanged();
    }
}
