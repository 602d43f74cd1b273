/*
 * Runs a phone-number registration screen: the user requests a verification code, fills in the
 * code and the password twice, and submits. Taps on the get-code view go through a throttled
 * RxView stream to AuthApi.getCode, and a successful reply starts a 60-second countdown that keeps
 * that view disabled. The register button runs local checks before calling AuthApi.doRegister; the
 * returned user is stored through AccountManager on an IO thread and the screen finishes. Views
 * must be bound by ButterKnife before initView runs, and the phone and password fields carry the
 * last entered values between these steps.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.AuthApi;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

import work.wanghao.simplehud.SimpleHUD;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.tv_toolbar) TextView mTvToolbar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.register_phone) TextInputEditText mRegisterPhone;
    @BindView(R.id.register_get_code) AppCompatTextView mRegisterGetCode;
    @BindView(R.id.register_verify_code) TextInputEditText mRegisterVerifyCode;
    @BindView(R.id.register_password) TextInputEditText mRegisterPassword;
    @BindView(R.id.register_password_confirm) TextInputEditText mRegisterPasswordConfirm;
    @BindView(R.id.but_register) SupportButton mButRegister;
    @BindView(R.id.user_agreement) TextView mUserAgreement;

    /**
     * Created in initTimer; started only after a code request completes and cancelled in
     * onDestroy.
     */
    public CountDownTimer mCountDownTimer;
    private AuthApi mAuthApi;
    /**
     * Overwritten from the input on each get-code tap and each register attempt; the register
     * success handler reads phone and password back to cache them.
     */
    public String phone = null;
    public String password = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.register));
        }
        // Binding must follow setContentView, since views are found in the inflated layout, and
        // precede initView, which subscribes to clicks on mRegisterGetCode.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The API is created before the click stream is subscribed, because the click handler
        // calls mAuthApi.
        mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);
        initTimer();
        initGetVerifyCode();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * 通过RxView.clicks(mRegisterGetCode)将控件包装成Observable
     * <p>
     * subscribe(aVoid -> { ... }) //操作Observable
     */
    private void initGetVerifyCode() {
        // throttleFirst passes the first tap and drops any further taps for the next 3 seconds, so
        // a double tap sends one request.
        RxView.clicks(mRegisterGetCode)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    phone = mRegisterPhone.getText().toString();
                    Log.i(TAG, "+++手机号" + phone);
                    // Only the length is checked: a 7-character entry shows wrong_phone_digit and
                    // sends nothing, while any 11-character entry is sent as it is.
                    if (phone.length() == 11) {
                        Subscription subscription = mAuthApi.getCode(phone)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(() -> {
                                    SimpleHUD.showLoadingMessage(this, getString(R.string.getting_code), false);
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(message -> message.message)
                                .subscribe(s -> {
                                }, throwable -> {
                                    SimpleHUD.showErrorMessage(this, "发生错误:" + throwable.getMessage());
                                }, () -> {
                                    // On completion the HUD is closed, focus moves to the code
                                    // field and the countdown begins, so the get-code view is
                                    // locked only after a successful request.
                                    SimpleHUD.dismiss();
                                    mRegisterVerifyCode.requestFocus();
                                    if (mCountDownTimer != null) {
                                        mCountDownTimer.start();
                                    }
                                });
                        addToSubscriptionList(subscription);
                    } else {
                        SimpleHUD.showInfoMessage(this, getString(R.string.wrong_phone_digit));
                    }
                });
    }

    private void initTimer() {
        // 60 000 ms in total with a 1 000 ms tick: a tick with 59 998 ms left shows 59 followed by
        // the seconds suffix, because integer division drops the remainder.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mRegisterGetCode.setText(millisUntilFinished / 1000 + "秒");
                // Disabling on every tick keeps the view locked for the whole countdown; onFinish
                // restores the label and enables it again.
                mRegisterGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mRegisterGetCode.setText(R.string.get_code);
                mRegisterGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    @OnClick({R.id.but_register,R.id.user_agreement})
    public void onClick(View view) {
        // Both bound views share this handler, so it dispatches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.but_register:
                doRegister();
                break;
            case R.id.user_agreement:
                UserAgreementActivity.startUserAgreement(this);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: any empty field, then a phone
     * length other than 11, then a password shorter than 6, then a mismatch with the confirmation.
     */
    public void doRegister() {

        phone = mRegisterPhone.getText().toString();
        String code = mRegisterVerifyCode.getText().toString();
        password = mRegisterPassword.getText().toString();
        String confirmPassword = mRegisterPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(phone) | TextUtils.isEmpty(code) | TextUtils.isEmpty(password) | TextUtils.isEmpty(confirmPassword)) {
            SimpleHUD.showInfoMessage(this, getString(R.string.complete_information));
        } else {
            if (phone.length() != 11) {
                SimpleHUD.showInfoMessage(this, getString(R.string.wrong_phone_digit));
            } else if (password.length() < 6) {
                SimpleHUD.showInfoMessage(this, getString(R.string.wrong_password_digit));
            } else {
                if (!password.equals(confirmPassword)) {
                    SimpleHUD.showInfoMessage(this, getString(R.string.password_not_match));
                } else {

                    // The credentials are cached locally before the request is sent, and cached
                    // again in the success handler.
                    ShopUtils.cacheUsername(this, phone);
                    ShopUtils.cachePassword(this, password);

                    Log.i(TAG, "+++手机号" + phone);
                    Subscription subscription = mAuthApi.doRegister(phone, code, password)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() -> {
                                SimpleHUD.showLoadingMessage(this, getString(R.string.registering), false);
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .map(user -> {
                                AccountManager.setCurrentAccount(user);
                                AccountManager.store();
                                return user;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(user -> {
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(this, getString(R.string.register_success));

                                ShopUtils.cacheUsername(this, phone);
                                ShopUtils.cachePassword(this, password);

                                // finishAfterTransition closes the screen, playing an exit
                                // transition where the platform supports one.
                                ActivityCompat.finishAfterTransition(this);
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.showErrorMessage(RegisterActivity.this, getString(R.string.register_tips) + message.message);
                                    // A 401 status also toasts the message and opens
                                    // LoginActivity; FLAG_ACTIVITY_SINGLE_TOP reuses a
                                    // LoginActivity already on top of the task instead of stacking
                                    // a new one, and this activity is not finished.
                                    if (message.statusCode == 401) {
                                        Toast.makeText(RegisterActivity.this, message.message, Toast.LENGTH_SHORT).show();    // 错误提示直接显示message的message
                                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });

                    addToSubscriptionList(subscription);
                }
            }
        }
    }

    /**
     * Launches this screen from any activity, with no extras.
     */
    public static void startRegister(Activity activity) {
        Intent i = new Intent(activity, RegisterActivity.class);
        activity.startActivity(i);
    }
}
