/*
 * Lets the user enter an amount, pick a payment account of type 2 from a list dialog or go to add
 * one, and submit a withdrawal. Submitting first reloads the current account from the server and
 * stores it through AccountManager. Then it checks the amount against that account's cash and
 * sends the amount in hundredths with the chosen account id. Each request runs on an io thread,
 * reports on the main thread and is passed to addToSubscriptionList. Errors from all three
 * requests go through showError.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.BankCard;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Withdraws cash to one of the user's Alipay accounts; the bank-card twin is BankActivity.
 */
public class WithdrawActivity extends BaseActivity {
    /**
     * Account type of Alipay accounts; bank cards are type 1.
     */
    private static final int TYPE_ALIPAY = 2;

    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.my_bank_tv)
    TextView mMyBankTv;
    @BindView(R.id.select_bank_ll)
    LinearLayout mSelectBankLl;
    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.add_bank_rl)
    RelativeLayout mAddBankRl;
    @BindView(R.id.submit_bt)
    SupportButton mSubmitBt;

    /**
     * Read from the "userNow" extra in onCreate and only passed on to AddBankCardActivity; it may
     * be null.
     */
    private User mUser;
    private WalletApi mWalletApi;
    private ShopApi mShopApi;
    /**
     * Id of the chosen account, sent with the withdrawal; null until one is chosen.
     */
    private String mAccountId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_blank);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.wallet_withdraw));
        }
        // The key must match the one startWithdraw writes; without the extra, mUser stays null.
        mUser = getIntent().getParcelableExtra("userNow");
        // Both clients come from the shared ApiService instance: the wallet one lists accounts and
        // sends the withdrawal, and the shop one refreshes the account on submit.
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * The user is handed on to the screen that adds an account; it may be null.
     */
    public static void startWithdraw(Activity activity, User user) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("userNow", user);
        activity.startActivity(intent);
    }

    @OnClick({R.id.select_bank_ll, R.id.add_bank_rl, R.id.submit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_bank_ll:
                getAccounts();
                break;
            case R.id.add_bank_rl:
                AddBankCardActivity.starAddBankCard(this, mUser);
                break;
            case R.id.submit_bt:
                // The cash is read fresh from the server before the amount is checked against it.
                Subscription su = mShopApi.getNowAccount().subscribeOn(Schedulers.io())
                        .map(user -> {
                            // This runs on the io thread before observeOn, so the refreshed
                            // account is stored before withdraw reads its cash.
                            AccountManager.setCurrentAccount(user);
                            AccountManager.store();
                            return user;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> withdraw(user.cash), new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                showError(message);
                            }
                        });
                addToSubscriptionList(su);
                break;
            default:
                break;
        }
    }

    private void getAccounts() {
        SimpleHUD.showLoadingMessage(this, "正在请求状态", false);
        Subscription su = mWalletApi.getAccountBankCard(TYPE_ALIPAY).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accounts -> {
                    SimpleHUD.dismiss();
                    // An empty list means no account of type 2 is bound, so the user is told to
                    // bind one instead of being shown an empty dialog.
                    if (accounts.size() < 1) {
                        SimpleHUD.showInfoMessage(this, getString(R.string.blank_bank_bind));
                    } else {
                        showAccounts(accounts);
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        showError(message);
                    }
                });
        addToSubscriptionList(su);
    }

    private void showAccounts(ArrayList<BankCard> accounts) {
        ArrayList<String> names = new ArrayList<>();
        for (BankCard account : accounts) {
            // Labels are built in the list's order, so the dialog's which index below picks the
            // matching account; each label is the holder's name, four spaces and the cardID field.
            names.add(account.username + "    " + account.cardID);
        }
        new MaterialDialog.Builder(this)
                .items(names)
                .itemsCallback((dialog, view, which, text) -> {
                    mMyBankTv.setText(String.valueOf(text));
                    // The id is stored as text because doWithdraw takes it as a String, while the
                    // label shown is the chosen row's text.
                    mAccountId = String.valueOf(accounts.get(which).id);
                })
                .show();
    }

    /**
     * Same rule as BankActivity: 50 yuan of the cash stays in the wallet.
     */
    private void withdraw(long cash) {
        String text = mMoney.getText().toString();
        // An empty field stops here, before Double.valueOf is reached.
        if (TextUtils.isEmpty(text)) {
            SimpleHUD.showInfoMessage(this, getString(R.string.withdraw_amount_blank));
            return;
        }
        double amount = Double.valueOf(text);
        // With cash 15000 (150 yuan), an amount of 100 gives 10000 + 5000 = 15000, which passes,
        // while 100.01 gives about 15001 and is refused.
        if (amount * 100 + 5000 > cash) {
            SimpleHUD.showInfoMessage(this, getString(R.string.withdraw_new_rule));
        } else if (TextUtils.isEmpty(mAccountId)) {
            SimpleHUD.showInfoMessage(this, getString(R.string.empty_bank_card_name));
        } else {
            // Math.round turns the product into whole hundredths, so a double that lands just
            // below a whole number after multiplying is still sent as that number.
            Subscription subscription = mWalletApi.doWithdraw(Math.round(amount * 100), mAccountId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> {
                        SimpleHUD.dismiss();
                        ActivityCompat.finishAfterTransition(this);
                        SimpleHUD.showInfoMessage(this, getString(R.string.withdraw_finish_tips));
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            showError(message);
                        }
                    });
            addToSubscriptionList(subscription);
        }
    }

    /**
     * A 401 means the login has expired: the login screen opens over this one.
     */
    private void showError(Message message) {
        SimpleHUD.showErrorMessage(this, message.message);
        // Every error shows its message in the HUD; a 401 also gets a toast.
        if (message.statusCode == 401) {
            Toast.makeText(this, message.message, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            // SINGLE_TOP stops a second LoginActivity from being stacked when one is already on
            // top, as can happen when several calls fail with 401.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
