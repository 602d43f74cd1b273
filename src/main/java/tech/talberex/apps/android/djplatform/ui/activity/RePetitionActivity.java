/*
 * Lets the user place a repeat investment (复投). A grid offers three fixed amounts, each with a
 * bonus-points label, and an edit box takes a typed amount. The recharge button sends the combined
 * value to WalletApi.repeat. Grid taps keep a single selection, held in a position list shared
 * with RechargeAdapter and in chooseRecharge, which doReCharge reads later. A successful request
 * closes the screen and a 401 sends the user to LoginActivity. onActivityResult reports a Ping++
 * payment outcome.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.ui.adapter.RechargeAdapter;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 功能描述：复投
 */

public class RePetitionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final static String TAG = RePetitionActivity.class.getSimpleName();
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

    /**
     * Parallel lists: index i of the amounts pairs with index i of the bonus-points labels, and
     * the grid position indexes both.
     */
    private ArrayList<String> mMoneyDateSourceList;
    private ArrayList<String> mPointsDateSourceList;
    /**
     * Holds at most one grid position, the current selection. The same instance is passed to
     * RechargeAdapter, so changing it and then calling notifyDataSetChanged updates the grid.
     */
    private ArrayList<Integer> mChoosePositionList;
    /**
     * Mirrors mChoosePositionList with the selected amount string.
     */
    private ArrayList<String> mChooseDateList;
    private RechargeAdapter mAdapter;

    /**
     * 上下文
     */
    private Context mContext;


    /**
     * Amount string of the selected grid cell, or null when nothing is selected. onItemClick sets
     * it and doReCharge reads it.
     */
    private String chooseRecharge = null;
    private String editRecharge = null;
    /**
     * Last amount sent: the selected value plus the typed value, each multiplied by 100.
     */
    private int amount;

    public WalletApi mWalletApi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_recharge);

        if (getTitleTextView() != null) {
            getTitleTextView().setText("复投");
        }

        // Binding needs the content view set above, and it must come before init, which uses
        // mGridView.
        ButterKnife.bind(this);

        // Created here and used only by doReCharge when the button is pressed.
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        init();
    }

    /**
     * Builds the three fixed choices, the empty selection lists and the adapter that shares them,
     * then makes this activity the grid's click listener.
     */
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

        mAdapter = new RechargeAdapter(mMoneyDateSourceList, mPointsDateSourceList,
                mChoosePositionList, mContext);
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
                doReCharge();
                break;

        }
    }

    /**
     * Needs either a typed amount or a grid selection, and otherwise only shows a hint. Both
     * values are added, so choosing 100 and typing 20 sends 100×100 + 20×100 = 12000.
     */
    private void doReCharge() {
        if (TextUtils.isEmpty(mEditRecharge.getText().toString())
                && TextUtils.isEmpty(chooseRecharge)) {
            SimpleHUD.showInfoMessage(this, "请选择充值金额或输入充值金额");
        } else {
            editRecharge = mEditRecharge.getText().toString();
            int editMoney = 0;
            if (!TextUtils.isEmpty(editRecharge)) {
                // The typed text is parsed as a decimal amount and scaled by 100.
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

            // The request itself is subscribed on an io thread. The later subscribeOn(mainThread)
            // makes doOnSubscribe show the loading HUD on the main thread. The last observeOn
            // delivers the result and errors on the main thread, where the HUD can be dismissed
            // and finish() called.
            Subscription subscription = mWalletApi.repeat(amount)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> {
                        SimpleHUD.dismiss();
                        finish();
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(RePetitionActivity.this, message.message);
                            if (message.statusCode == 401) {
                                Toast.makeText(RePetitionActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(RePetitionActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            // Handed to BaseActivity's addToSubscriptionList so the subscription is tracked with
            // this activity.
            addToSubscriptionList(subscription);
        }
    }

    /**
     * onActivityResult 获得支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is examined. Any other result code, or any other request code, goes
            // straight to super with no message.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                if ("success".equals(result)) {
                    SimpleHUD.showSuccessMessage(this, "支付成功");
                    // Only a successful payment closes the screen; the other outcomes leave it
                    // open.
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
     * 启动复投Activity
     *
     * @param activity
     */
    public static void startReCharge(Activity activity) {
        Intent intent = new Intent(activity, RePetitionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Keeps a single selection. Tapping the selected cell clears it and sets chooseRecharge to
     * null, and tapping any other cell replaces the previous choice. Example: tapping position 1
     * gives chooseRecharge "100" and positions [1]; tapping 1 again empties the list and nulls
     * chooseRecharge.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chooseRecharge = mMoneyDateSourceList.get(position);

        if (mChoosePositionList.contains(position)) {
            // Matches by value but removes by index i, so the int overload of remove is used on
            // purpose. The amount list, by contrast, is removed by String value.
            for (int i = 0; i < mChoosePositionList.size(); i++) {
                if (position == mChoosePositionList.get(i)) {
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
        // Redraws the grid from the updated shared position list.
        mAdapter.notifyDataSetChanged();
    }
}
