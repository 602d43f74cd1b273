/*
 * Lets the user add a bank card by entering a cardholder name and card number and picking a bank
 * from a list fetched from the server. Tapping the bank field calls getBankInfo and shows the bank
 * names in a MaterialDialog. Choosing one stores that bank's code in cardId and sets isSelectbank.
 * Submit is refused until that flag is set; it then sends the form through addBankInfo and closes
 * the screen on status 200. Both requests show a loading HUD while running, send the user to
 * LoginActivity on a 401 error, and pass their subscription to addToSubscriptionList.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Function：钱包设置 -- 添加银行卡Activity
 */

public class AddBlankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.wallet_get_user_name)
    EditText walletGetUserName;
    @BindView(R.id.wallet_get_card_num)
    EditText walletGetCardNum;
    @BindView(R.id.select_bank)
    TextView selectBank;
    @BindView(R.id.wallet_get_submit_bt)
    SupportButton supportButton;

    /**
     * Bank code of the entry chosen in the dialog, sent as the third argument of addBankInfo; it
     * stays null until a bank is picked.
     */
    private String cardId;
    private WalletApi mWalletApi;
    private final int FIELD = 401;
    /**
     * Compared with message.statusCode of a delivered submit response; any other code counts as
     * failure even though the request itself completed.
     */
    private final int SUCCEED = 200;
    /**
     * Set to true only by the dialog selection callback and never reset, so a later dialog
     * dismissed without a choice keeps the earlier bank.
     */
    private boolean isSelectbank = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallet_add_blank);
        ButterKnife.bind(AddBlankCardActivity.this);
        initView();
    }

    /**
     * Runs after binding because selectBank and supportButton are null until ButterKnife assigns
     * them, and setting their listeners would throw otherwise.
     */
    private void initView () {
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.add_bank_card_info);
        }
        ButterKnife.bind(this);
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        selectBank.setOnClickListener(this);
        supportButton.setOnClickListener(this);
    }

    @Override protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Dispatches on view id: the submit button sends the card, the bank field loads the bank list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_get_submit_bt:  //提交
                // Without a chosen bank cardId would be null, so an error HUD is shown and no
                // request is made.
                if (isSelectbank) {
                    // Arguments in order: trimmed name, trimmed bank name as shown in the field,
                    // bank code, the constant 1, and the card number lowercased but not trimmed.
                    Subscription subscription = mWalletApi.addBankInfo(walletGetUserName.getText().toString().trim(), selectBank.getText().toString().trim(), cardId, 1, walletGetCardNum.getText().toString().toLowerCase())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    // In RxJava 1 the subscribeOn placed after doOnSubscribe
                                    // decides its thread, so this HUD call runs on the main thread
                                    // while the request is subscribed on io.
                                    SimpleHUD.showLoadingMessage(AddBlankCardActivity.this, "", false);
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Message>() {
                                @Override
                                public void call(Message message) {
                                    SimpleHUD.dismiss();
                                    // Status 200 closes the screen and returns to the previous
                                    // one. Any other code only shows a generic failure message and
                                    // keeps the form so it can be sent again.
                                    if (message.statusCode != SUCCEED) {
                                        SimpleHUD.showInfoMessage(AddBlankCardActivity.this, getString(R.string.field));
                                    } else {
                                        finish();
                                    }
                                }
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // The server's message is always shown. On 401 it is also
                                    // toasted and LoginActivity is opened with SINGLE_TOP, which
                                    // reuses an instance already on top; this screen stays open
                                    // underneath.
                                    SimpleHUD.showErrorMessage(AddBlankCardActivity.this, message.message);
                                    if (message.statusCode == 401) {
                                        Toast.makeText(AddBlankCardActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(AddBlankCardActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });

                    // Handed to the base activity's subscription list instead of being kept in a
                    // field here.
                    addToSubscriptionList(subscription);
                } else {
                    SimpleHUD.showErrorMessage(this, getString(R.string.type_card));
                }
                break;

            case R.id.select_bank:   //选择银行
                Subscription subscription = mWalletApi.getBankInfo()
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                SimpleHUD.showLoadingMessage(AddBlankCardActivity.this, "", false);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List>() {
                            @Override
                            public void call(final List cardInfo) {
                                SimpleHUD.dismiss();
                                // An empty list shows a no-data message instead of opening an
                                // empty dialog.
                                if (cardInfo.size() < 1) {
                                    SimpleHUD.showInfoMessage(AddBlankCardActivity.this, getString(R.string.no_data));
                                } else {
                                    showBindBankCard(cardInfo);
                                }
                            }
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(AddBlankCardActivity.this, message.message);
                                if (message.statusCode == 401) {
                                    Toast.makeText(AddBlankCardActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(AddBlankCardActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        });

                addToSubscriptionList(subscription);
                break;
        }
    }

    /**
     * Builds the names in the same order as cardInfo, so the dialog index maps back to the same
     * entry. For example, with banks [A, B], tapping B gives which = 1, and
     * cardInfo.get(1).getBank_code() becomes cardId.
     */
    private void showBindBankCard(final List<CardInfo> cardInfo) {
        final ArrayList<String> mCarsName = new ArrayList<>();

        for (int i = 0; i < cardInfo.size(); i++) {
            mCarsName.add(cardInfo.get(i).getBank_name());
        }

        new MaterialDialog.Builder(this)
                .items(mCarsName)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The displayed name is what submit later reads back as the bank-name
                        // argument.
                        selectBank.setText(String.valueOf(text));
                        cardId = cardInfo.get(which).getBank_code();
                        isSelectbank = true;
                        mCarsName.clear();
                    }
                })
                .show();
    }
}
