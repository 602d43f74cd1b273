/*
 * A phone-and-password login screen. Both fields are filled from ShopUtils' cached values in
 * onCreate and again on every onResume. doLogin checks the input locally, caches it and calls
 * AuthApi.doLogin. The returned user is stored through AccountManager on an io thread, and then
 * the main thread starts Baidu push setup and closes the screen after a success message. The
 * toolbar menu opens registration, and the forgot-password link opens password retrieval.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smartydroid.android.starter.kit.account.AccountManager;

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
import tech.talberex.apps.android.djplatform.service.BaiDuChannelIDUploadService;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_phone)
    EditText mLoginPhone;
    @BindView(R.id.login_password)
    EditText mLoginPassword;
    @BindView(R.id.login)
    SupportButton mLogin;
    @BindView(R.id.login_forget_password)
    TextView mLoginForgetPassword;

    /**
     * These hold the values read in the latest doLogin call.
     */
    public String phone = null;
    public String password = null;

    /**
     * Created in initView, so doLogin depends on onCreate having run first.
     */
    public AuthApi mAuthApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        if (null != getTitleTextView()) {
            getTitleTextView().setText(getString(R.string.login));
        }

        // Binding must come before initView, which writes into mLoginPhone and mLoginPassword.
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);

        mLoginPhone.setText(ShopUtils.getUsername(this));
        mLoginPassword.setText(ShopUtils.getPassword(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
            // On each return to this screen, text typed but not yet cached is replaced by the
            // cached values.
            mLoginPhone.setText(ShopUtils.getUsername(this));
            mLoginPassword.setText(ShopUtils.getPassword(this));
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only menu_register is handled here, and every other item goes to the superclass.
        if (item.getItemId() == R.id.menu_register) {
            RegisterActivity.startRegister(this);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @OnClick({R.id.login, R.id.login_forget_password})
    public void onClick(View view) {
        // The ids come from the @OnClick list above, so only these two views reach this switch.
        switch (view.getId()) {
            case R.id.login:
                doLogin();
                break;
            case R.id.login_forget_password:
                RetrievePasswordActivity.startRetrievePassword(this);
                break;
        }
    }

    public void doLogin() {
        phone = mLoginPhone.getText().toString();
        password = mLoginPassword.getText().toString();
        // The empty check comes first, so the length rules only apply when both fields have text.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            // Only length is checked. A 10-character phone such as "1380013800" is rejected, and
            // any 11 or more characters pass.
            if (phone.length() < 11) {
                SimpleHUD.showInfoMessage(this, getString(R.string.wrong_phone_digit));
            } else if (password.length() < 6) {
                SimpleHUD.showInfoMessage(this, getString(R.string.wrong_password_digit));
            } else {
                // The credentials are cached before the request, so they stay cached even if the
                // login fails.
                ShopUtils.cacheUsername(this, phone);
                ShopUtils.cachePassword(this, password);

                Subscription subscription = mAuthApi.doLogin(phone, password)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            SimpleHUD.showLoadingMessage(this, "", false);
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
                            // Hides the loading HUD before the success message and push setup.
                            SimpleHUD.dismiss();
                            BaiDuChannelIDUploadService.initBaiduPush(this);

                            // finishAfterTransition runs in the HUD callback, so the screen closes
                            // only after the success message has been handled.
                            SimpleHUD.showInfoMessage(this, getString(R.string.login_success), () -> {
                                ActivityCompat.finishAfterTransition(LoginActivity.this);
                            });
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                // The localized failure prefix is joined directly to the server's
                                // message text.
                                SimpleHUD.showErrorMessage(LoginActivity.this, getString(R.string.login_fail_tips) + message.message);
                            }
                        });
                addToSubscriptionList(subscription);
            }
        } else {
            SimpleHUD.showInfoMessage(this, getString(R.string.empty_phone_password));
        }
    }

    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

}
