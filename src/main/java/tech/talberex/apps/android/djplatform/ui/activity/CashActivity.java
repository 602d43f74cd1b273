/*
 * Lets the user pick one of three fixed amounts from a grid or type an amount, then sends it to
 * WalletApi.cash and closes the screen on success. onCreate sets the layout, binds views, builds
 * the API client and only then calls init, which fills the grid. Grid taps go to onItemClick,
 * which keeps at most one selected position and stores its amount in chooseRecharge. The button
 * calls doReCharge, where a typed amount wins over the grid choice. Request errors show a message,
 * and a 401 status also opens the login screen; onActivityResult separately reports Ping++ payment
 * results.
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
 * Implements OnItemClickListener so that grid taps arrive in onItemClick, registered in init.
 */
public class CashActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
     * mChoosePositionList is handed to RechargeAdapter in init, and after each change to it
     * onItemClick calls notifyDataSetChanged to redraw the grid.
     */
    private Context mContext;
    private RechargeAdapter mAdapter;
    private ArrayList<String> mMoneyDateSourceList;
    private ArrayList<String> mPointsDateSourceList;
    /**
     * Holds at most one position, because onItemClick clears it before adding.
     */
    private ArrayList<Integer> mChoosePositionList;
    private ArrayList<String> mChooseDateList;

    /**
     * Null when no grid item is selected, which doReCharge treats as "no grid choice".
     */
    private String chooseRecharge = null;
    private String editRecharge = null;
    private int amount;

    public WalletApi mWalletApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the required lookups search the
        // content view.
        setContentView(R.layout.activity_wallet_cash);
        if(getTitleTextView() != null){
            getTitleTextView().setText("兑现");
        }
        ButterKnife.bind(this);

        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);

        // init runs after bind because it uses mGridView.
        init();
    }

    public void init(){
        mContext = this;

        // The amounts are matched to the bonus labels below by index: position 0 shows "50" with
        // the first label, position 2 shows "200" with the third.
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

        mAdapter = new RechargeAdapter(mMoneyDateSourceList,mPointsDateSourceList,mChoosePositionList,mContext);

        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(this);

    }


    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @OnClick({R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                doReCharge();
                break;
        }
    }

    /**
     * Sends one cash request, using the typed amount if there is one, otherwise the grid choice.
     * For example, typed "30" with "100" selected sends 30, and empty text with "100" selected
     * sends 100.
     */
    private void doReCharge() {
        // With neither source set, only a hint is shown and no request is made.
        if(TextUtils.isEmpty(mEditRecharge.getText().toString()) && TextUtils.isEmpty(chooseRecharge)){
            SimpleHUD.showInfoMessage(this,"请选择充值金额或输入充值金额");
        }else {
            editRecharge = mEditRecharge.getText().toString();
            // Fall back to the amount picked in the grid when nothing was typed
            if (TextUtils.isEmpty(editRecharge)) {
                editRecharge = chooseRecharge;
            }
            try {
                amount = Integer.valueOf(editRecharge);
            } catch (NumberFormatException e) {
                SimpleHUD.showInfoMessage(this, "请输入正确的充值金额");
                return;
            }
            // The loading HUD is shown when the request is subscribed. The final observeOn
            // delivers both callbacks on the main thread, where the HUD calls and finish() run.
            Subscription subscription = mWalletApi.cash(amount)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message ->{
                                // On success the HUD is dismissed and the activity closes.
                                SimpleHUD.dismiss();
                                finish();
                                }
                            , new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // The error HUD is shown for every failure; only a 401 status
                                    // also leads to the login screen.
                                    SimpleHUD.showErrorMessage(CashActivity.this, message.message);
                                    if (message.statusCode == 401) {
                                        Toast.makeText(CashActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(CashActivity.this, LoginActivity.class);
                                        // SINGLE_TOP reuses a LoginActivity already at the top of
                                        // the task instead of stacking another one.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });
            // The subscription is handed to the base activity's list.
            addToSubscriptionList(subscription);
        }
    }

    /**
     * Acts only on Ping++ payment results with RESULT_OK. The "pay_result" extra picks the
     * message: success closes the screen, while fail, cancel and invalid leave it open. Any other
     * value shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 接受ping++返回的支付结果
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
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
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 去充值
     */
    public static void startReCharge(Activity activity) {
        Intent intent = new Intent(activity,CashActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Toggles a single selection. With nothing selected, tapping position 1 gives [1] and "100".
     * Tapping 1 again empties the list and sets chooseRecharge to null. Tapping 2 while 1 is
     * selected gives [2] and "200".
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Set before the branch so that both the select path and the deselect path know the tapped
        // amount.
        chooseRecharge = mMoneyDateSourceList.get(position);
        // position is autoboxed, so contains compares by Integer value.
        if(mChoosePositionList.contains(position)){
            for (int i = 0; i < mChoosePositionList.size(); i++){
                if (position == mChoosePositionList.get(i)){
                    // i is an int here, so this removes by index, not by value;
                    // mChooseDateList.remove below takes a String and removes by object.
                    mChoosePositionList.remove(i);
                    mChooseDateList.remove(chooseRecharge);
                    chooseRecharge = null;
                    Log.d("充值+++++你取消选择了",chooseRecharge+",第"+(position+1)+"个item");
                }
            }
        }else {
            // Clearing first keeps at most one selected position and one amount.
            mChoosePositionList.clear();
            mChooseDateList.clear();
            mChoosePositionList.add(Integer.valueOf(position));
            mChooseDateList.add(chooseRecharge);
            Log.d("充值+++++你选择了",chooseRecharge+",第"+(position+1)+"个item");
        }
        // Redraws the grid so that the adapter shows the new selection.
        mAdapter.notifyDataSetChanged();
    }
}
