/*
 * Lets the user withdraw an entered amount to one of their bank cards. Tapping the card row
 * fetches the cards and shows a dialog whose choice fills mWithdrawBank and CardId; the add row
 * opens AddBlankCardActivity. Submit first reloads the current account from ShopApi and stores it
 * in AccountManager. isAvailable then checks the entered amount against the refreshed cash, and
 * doWithdraw sends the request only if a card has been chosen. Every request is kept through
 * addToSubscriptionList, and a 401 error sends the user to LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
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
 * Activity for withdrawing the balance to a bound bank card
 */
public class BankActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.money)
  EditText money;
  @BindView(R.id.select_bank_ll)
  LinearLayout selectBankLl;
  @BindView(R.id.my_bank_tv)
  TextView myBankTv;
  /**
   * Raw text of the money field, captured on each submit.
   */
  public String mWithdrawAmount;
  @BindView(R.id.add_bank_rl)
  RelativeLayout addBankRl;
  @BindView(R.id.add_iv)
  ImageView addIv;
  @BindView(R.id.submit_bt)
  SupportButton submitBt;
  private WalletApi mWalletApi;
  private ShopApi mShopApi;
  /**
   * Full card number of the chosen card; it is used only to check that a card was picked before
   * withdrawing.
   */
  private String mWithdrawBank;
  /**
   * Parsed amount that was entered; doWithdraw sends it multiplied by 100.
   */
  private double mMyWithdrawMoney;
  /**
   * String form of the chosen card's id, sent with the withdraw request.
   */
  private String CardId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallet_blank);
    initView();
  }

  private void initView() {
    if (getTitleTextView() != null) {
      getTitleTextView().setText(getString(R.string.wallet_withdraw));
    }
    mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
    mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
    addBankRl.setOnClickListener(this);
    submitBt.setOnClickListener(this);
    selectBankLl.setOnClickListener(this);
  }

  @Override
  protected boolean preSetupToolbar() {
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.select_bank_ll:
        getBankCard();
        break;
      case R.id.add_bank_rl:
        startActivity(new Intent(this, AddBlankCardActivity.class));
        break;
      case R.id.submit_bt:
        // The account refresh runs on the io thread, including the AccountManager store inside
        // map; only the cash check switches to the main thread.
        Subscription su = mShopApi.getNowAccount().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .map(new Func1<User, User>() {
              @Override
              public User call(User user) {
                AccountManager.setCurrentAccount(user);
                AccountManager.store();
                return user;
              }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<User>() {
              @Override
              public void call(User user) {
                isAvailable(user.cash);
              }
            }, new ErrorAction() {
              @Override
              protected void call(Message message) {
                SimpleHUD.showErrorMessage(BankActivity.this, message.message);
                if (message.statusCode == 401) {
                  Toast.makeText(BankActivity.this, message.message, Toast.LENGTH_SHORT).show();
                  Intent intent = new Intent(BankActivity.this, LoginActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  startActivity(intent);
                }
              }
            });
        addToSubscriptionList(su);
        break;
      default:
        break;
    }
  }

  private void isAvailable(long mBalance) {
    mWithdrawAmount = money.getText().toString();
    // Blank input is treated as 0 here, but the first branch below rejects it before any
    // withdrawal happens.
    mMyWithdrawMoney = TextUtils.isEmpty(mWithdrawAmount) ? 0 : Double.valueOf(mWithdrawAmount);
    if (TextUtils.isEmpty(mWithdrawAmount)) {
      SimpleHUD.showInfoMessage(this, getString(R.string.withdraw_amount_blank));
    } else if (mMyWithdrawMoney * 100 + 5000 > mBalance) {
      SimpleHUD.showInfoMessage(this, getString(R.string.withdraw_new_rule));
    } else {
      doWithdraw();
    }
  }

  /**
   * Withdraws the entered amount to the selected bank card
   */
  public void doWithdraw() {
    // mWithdrawBank is set only by the card dialog, so submitting before choosing a card shows a
    // prompt instead of calling the API.
    if (TextUtils.isEmpty(mWithdrawBank)) {
      SimpleHUD.showInfoMessage(this, getString(R.string.empty_bank_card_name));
    } else {
      Subscription subscription = mWalletApi.doWithdraw(Math.round(mMyWithdrawMoney * 100), CardId).subscribeOn(Schedulers.io())
          .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(message -> {
            SimpleHUD.dismiss();
            // On success the activity finishes and a confirmation is shown; the response body is
            // not read.
            ActivityCompat.finishAfterTransition(BankActivity.this);
            SimpleHUD.showInfoMessage(BankActivity.this, getString(R.string.withdraw_finish_tips));
          }, new ErrorAction() {
            @Override protected void call(Message message) {
              SimpleHUD.showErrorMessage(BankActivity.this, message.message);
              if (message.statusCode == 401) {
                Toast.makeText(BankActivity.this, message.message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(BankActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
              }
            }
          });
      addToSubscriptionList(subscription);
    }
  }

  /**
   * 获取所有的银行卡信息
   */
  private void getBankCard() {
    SimpleHUD.showLoadingMessage(BankActivity.this, "正在请求状态", false);
    Subscription su = mWalletApi.getAccountBankCard(1).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(bankCardArrayList -> {
          SimpleHUD.dismiss();
          // The cards are requested with argument 1; an empty list shows a prompt to bind a card
          // instead of opening the dialog.
          if (bankCardArrayList.size() < 1) {
            SimpleHUD.showInfoMessage(this,
                getString(R.string.blank_bank_bind));
          } else {
            showBindBankCard(bankCardArrayList);
          }
        }, new ErrorAction() {
          @Override protected void call(Message message) {
            SimpleHUD.showErrorMessage(BankActivity.this, message.message);
            if (message.statusCode == 401) {
              Toast.makeText(BankActivity.this, message.message, Toast.LENGTH_SHORT).show();
              Intent intent = new Intent(BankActivity.this, LoginActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(intent);
            }
          }
        });
    addToSubscriptionList(su);
  }


  private void showBindBankCard(final ArrayList<BankCard> cards) {
    final ArrayList<String> mCarsName = new ArrayList<>();
    for (int i = 0; i < cards.size(); i++) {
      // Card numbers longer than four characters show only their last four. Example: the username
      // with 1234567890 is listed as "****** 7890"; numbers of four or fewer characters are listed
      // in full.
      if (cards.get(i).cardID.length() > 4) {
        mCarsName.add(cards.get(i).username + "    " + "****** " +//不让用户显示完整卡号
            cards.get(i).cardID.substring(cards.get(i).cardID.length() - 4));
      } else {
        mCarsName.add(cards.get(i).username + "   " + cards.get(i).cardID);
      }
    }

    new MaterialDialog.Builder(BankActivity.this)
        .items(mCarsName)
        .itemsCallback((dialog, view, which, text) -> {
          myBankTv.setText(String.valueOf(text));
          mWithdrawBank = cards.get(which).cardID;
          CardId = String.valueOf(cards.get(which).id);
          // Each call to showBindBankCard builds a fresh label list, so clearing it here does not
          // affect later dialogs.
          mCarsName.clear();
        })
        .show();
  }


}
