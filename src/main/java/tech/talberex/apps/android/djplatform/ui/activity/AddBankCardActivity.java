/*
 * Screen where the user enters a cardholder name and a card number, picks a bank from a list, and
 * submits them to the wallet API. onCreate inflates the layout, binds the views and creates the
 * API. onClick routes clicks either to the bank picker or to doAddBankCard. The picker stores the
 * chosen bank in bankCardName, and doAddBankCard reads it along with the two text fields at submit
 * time. On success the screen closes; on a 401 error the login screen is opened.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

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

import work.wanghao.simplehud.SimpleHUD;

public class AddBankCardActivity extends BaseActivity {
    private static final String TAG = AddBankCardActivity.class.getSimpleName();
    @BindView(R.id.wallet_get_user_name)
    EditText mWalletGetUserName;
    @BindView(R.id.wallet_get_card_num)
    EditText mWalletGetCardNum;
    @BindView(R.id.wallet_get_card_name)
    TextView mWalletGetCardName;
    @BindView(R.id.wallet_get_submit_bt)
    SupportButton mWalletGetSubmitBt;

    public WalletApi mWalletApi;

    /**
     * These are filled from the inputs each time submit is pressed.
     */
    public String bankRealName = null;
    public String bankCardID = null;
    /**
     * Starts empty. Only the name and number are checked, so submitting without choosing a bank
     * sends an empty bank name.
     */
    public String bankCardName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(R.layout.activity_wallet_add_bankcard);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.add_bank_card);
        }
        ButterKnife.bind(this);

        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
    }


    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @OnClick({R.id.wallet_get_card_name, R.id.wallet_get_submit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_get_card_name:
                showBankName();
                break;

            case R.id.wallet_get_submit_bt:
                doAddBankCard();
                break;

            default:
                break;
        }
    }


    /**
     * Puts the user into the intent under the key userNow, which requires User to be Parcelable or
     * Serializable.
     */
    public static void starAddBankCard(Activity activity, User user) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra("userNow", user);
        activity.startActivity(intent);
    }

    private void showBankName() {
        new MaterialDialog.Builder(this)
                .items(R.array.bank)
                .itemsCallback((dialog, view, which, text) -> {
                    // Keeps the visible item text, and that text is what gets sent as the bank
                    // name.
                    bankCardName = text.toString();
                    mWalletGetCardName.setText(bankCardName);
                })
                .show();
    }

    //添加银行卡
    public void doAddBankCard() {
        bankRealName = mWalletGetUserName.getText().toString();
        bankCardID = mWalletGetCardNum.getText().toString();
        if (TextUtils.isEmpty(bankRealName)) {
            SimpleHUD.showInfoMessage(AddBankCardActivity.this, getString(R.string.blank_bank_username));
            return;
        } else if (TextUtils.isEmpty(bankCardID)) {
            SimpleHUD.showInfoMessage(AddBankCardActivity.this, getString(R.string.blank_bank_id));
            return;
        }
        Log.i(TAG, "+++银行" + bankCardName);

        // The first subscribeOn sends the request on the IO scheduler. doOnSubscribe runs on the
        // main thread because of the subscribeOn that follows it, so the loading HUD is shown from
        // there. The last observeOn decides delivery, so both callbacks run on the main thread.
        Subscription s = mWalletApi.doAddBankCard(bankRealName, bankCardName, bankCardID)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    SimpleHUD.dismiss();
                    SimpleHUD.showInfoMessage(this, "添加成功");
                    Log.i(TAG, "添加卡成功");
                    // Closes the screen, using the exit transition where the platform supports
                    // one.
                    ActivityCompat.finishAfterTransition(this);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(AddBankCardActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(AddBankCardActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AddBankCardActivity.this, LoginActivity.class);
                                // SINGLE_TOP reuses a LoginActivity that is already at the top of
                                // the stack instead of stacking another.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            AddBankCardActivity.this.startActivity(intent);
                        }
                    }
                });
        // Registers the request with the base activity's subscription list.
        addToSubscriptionList(s);
    }


}
