/*
 * Lets a user reset a forgotten password using a phone number. Tapping the get-code label checks
 * the phone and asks AuthApi for a verification code, then a 60-second CountDownTimer disables the
 * label. The retrieve button checks all four inputs, caches the phone and password with ShopUtils,
 * sends the reset request and stores the returned user in AccountManager. Both flows share the
 * phone and password fields and the API client, which initView creates before any click can be
 * handled. Network calls run on the io scheduler and UI updates on the main thread.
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
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.AuthApi;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends BaseActivity {

    private static final String TAG = RetrievePasswordActivity.class.getSimpleName();

    public AuthApi mAuthApi;
    /**
     * Created once in initTimer and reused for every code request; it is started only after a code
     * request completes and is cancelled in onDestroy.
     */
    public CountDownTimer mCountDownTimer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.retrieve_phone)
    TextInputEditText mRetrievePhone;
    @BindView(R.id.retrieve_get_code)
    AppCompatTextView mRetrieveGetCode;
    @BindView(R.id.retrieve_verify_code)
    TextInputEditText mRetrieveVerifyCode;
    @BindView(R.id.retrieve_password)
    TextInputEditText mRetrievePassword;
    @BindView(R.id.retrieve_password_confirm)
    TextInputEditText mRetrievePasswordConfirm;
    @BindView(R.id.but_retrieve)
    SupportButton mButRetrieve;
    /**
     * Both flows overwrite these from the inputs on every code request and retrieve attempt, so
     * they hold whatever was read last.
     */
    private String phone = null;
    private String password = null;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view and fails if one is missing.
        setContentView(R.layout.activity_retrieve_password);
        if (getTitleTextView() != null)
            getTitleTextView().setText(getString(R.string.retrieve_password));
        ButterKnife.bind(this);
        // Runs after binding because initView subscribes to clicks on mRetrieveGetCode, which is
        // null until bound.
        initView();
    }

    public void initView() {
        mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);
        initGetVerifyCode();
        initTimer();
    }

    private void initGetVerifyCode() {
        // throttleFirst passes the first tap and drops any others within three seconds: taps at 0
        // s and 2 s send one request, and a tap at 3.5 s sends another.
        RxView
                .clicks(mRetrieveGetCode)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    phone = mRetrievePhone.getText()
                            .toString();
                    Log.i(TAG, "+++手机号为" + phone);
                    // Only the length is checked, so any 11 characters pass; a 10-character entry
                    // shows the wrong-digit message and sends nothing.
                    if (phone.length() == 11) { // 验证手机号合法性
                        // The request runs on the io scheduler, and the later
                        // subscribeOn(mainThread) makes doOnSubscribe show the loading HUD on the
                        // main thread; results are observed on the main thread.
                        Subscription getVertifyCode = mAuthApi
                                .getCode(phone)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, getString(R.string.getting_code), false))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(message -> message.message)
                                .subscribe(
                                        message -> {
                                        },
                                        throwable -> SimpleHUD.showErrorMessage(this, "发生错误:" + throwable.getMessage()),
                                        () -> {
                                            // The countdown starts only on successful completion,
                                            // so after an error the label stays enabled for
                                            // another try.
                                            SimpleHUD.dismiss();
                                            mRetrieveVerifyCode.requestFocus();
                                            if (mCountDownTimer != null) {
                                                mCountDownTimer.start();
                                            }
                                        }
                                );
                        addToSubscriptionList(getVertifyCode);
                    } else {
                        SimpleHUD.showInfoMessage(this, getString(R.string.wrong_phone_digit));
                    }
                });


    }

    private void initTimer() {
        // Counts down 60000 ms in 1000 ms steps, and integer division turns a remaining time such
        // as 45500 ms into the label "45秒".
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mRetrieveGetCode.setText(millisUntilFinished / 1000 + "秒");
                // The label is disabled again on each tick so it cannot be tapped until onFinish
                // re-enables it.
                mRetrieveGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mRetrieveGetCode.setText(R.string.get_code);
                mRetrieveGetCode.setEnabled(true);
            }
        };
    }

    @OnClick({R.id.but_retrieve})
    public void onclick(View view) {
        // Only the retrieve button is wired to this handler, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.but_retrieve:
                doRetrieve();
                break;
        }
    }

    /**
     * Reads all four inputs, validates them, and only then sends the reset request with the phone,
     * code and new password.
     */
    public void doRetrieve() {
        phone = mRetrievePhone.getText()
                .toString();
        String code = mRetrieveVerifyCode.getText()
                .toString();
        password = mRetrievePassword.getText()
                .toString();
        String confirmPassword = mRetrievePasswordConfirm.getText()
                .toString();


        // The checks run in order and only the first failure is reported: an empty field, then a
        // phone that is not 11 characters, then a password under 6 characters (for example 5),
        // then a confirmation that differs.
        if (TextUtils.isEmpty(phone)
                | TextUtils.isEmpty(code)
                | TextUtils.isEmpty(password)
                | TextUtils.isEmpty(confirmPassword)) {
            SimpleHUD.showInfoMessage(this, "请填写完整信息！");
        } else if (phone.length() != 11) {// 验证手机号合法性
            SimpleHUD.showInfoMessage(this, "手机号位数不对啊");
        } else if (password.length() < 6) {
            SimpleHUD.showInfoMessage(this, "密码长度为6到12位");
        } else if (!password.equals(confirmPassword)) {
            SimpleHUD.showInfoMessage(this, "两次输入的密码不一致");
        } else {
            // The phone and password are cached before the request is sent, so they are stored
            // whether or not the reset succeeds.
            ShopUtils.cacheUsername(this, phone);
            ShopUtils.cachePassword(this, password);
            Log.i(TAG, "+++手机号" + phone);

            Subscription getPasswordBack = mAuthApi
                    .doGetPasswordBack(phone, code, password)// 网络请求
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, getString(R.string.retrieve_now), false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(user -> { // 存储用户信息
                        // Runs on the io scheduler chosen by the preceding observeOn, so storing
                        // the account stays off the main thread.
                        AccountManager.setCurrentAccount(user);
                        AccountManager.store();
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            user -> { // 响应成功
                                SimpleHUD.dismiss();
                                // LoginActivity.startLogin is passed as the HUD's callback rather
                                // than called here, while finishAfterTransition is called
                                // directly.
                                SimpleHUD.showInfoMessage(this, getString(R.string.retrieve_success), () -> LoginActivity.startLogin(this));
                                // 找回密码成功
                                Log.i(TAG, "+++密码找回成功");
                                ActivityCompat.finishAfterTransition(this);
                            },
                            new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // Every failure shows the server's message; a 401 status also
                                    // shows it as a toast and opens LoginActivity, and
                                    // FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already
                                    // on top of the stack.
                                    SimpleHUD.showErrorMessage(RetrievePasswordActivity.this, getString(R.string.retrieve_fail) + message.message);
                                    if (message.statusCode == 401) {
                                        Toast.makeText(RetrievePasswordActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(RetrievePasswordActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            }
                    );
            addToSubscriptionList(getPasswordBack);

        }
    }

    /**
     * Launch helper for other screens; it passes no extras.
     */
    public static void startRetrievePassword(Activity activity) {
        Intent intent = new Intent(activity, RetrievePasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from changing the label after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
