/*
 * Lets a logged-in user change their password. The user types the old and new passwords; a button
 * tap reads them with the current account's phoneNumber, rejects an empty field or a new password
 * shorter than six characters, then calls AuthApi.doModifyPassword. On success it caches the
 * username and new password, shows a message, finishes and opens the login screen. On failure it
 * shows the server's message and, for status 401, also opens the login screen.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

import work.wanghao.simplehud.SimpleHUD;

public class ModifyActivity extends BaseActivity {
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.edit_new_password)
    EditText mEditNewPassword;
    @BindView(R.id.modify_but_sure)
    SupportButton mModifyButSure;
    private AuthApi mAuthApi;

    /**
     * The success callback reads these fields when it runs, not when the request was sent.
     */
    public String username = null;
    public String password = null;
    public String newPassword = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);

        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.modify_password));
        }

        // Created before any click can reach initView, which sends the request through it.
        mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.modify_but_sure)
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.modify_but_sure:
                initView();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current account's phoneNumber as username plus both text fields, validates them,
     * and only then sends the change request.
     */
    public void initView() {
        User user = (User) AccountManager.getCurrentAccount();
        username = user.phoneNumber;
        password = mEditPassword.getText().toString();
        newPassword = mEditNewPassword.getText().toString();
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(newPassword)) {
            // Length is counted in characters: "12345" is rejected with wrong_password_digit,
            // "123456" passes.
            if (newPassword.length() < 6) {
                SimpleHUD.showInfoMessage(this, getString(R.string.wrong_password_digit));
            } else {
                // In the request below, the first subscribeOn(io) runs the network call off the
                // main thread, while the later subscribeOn(mainThread) makes doOnSubscribe show
                // the loading HUD on the main thread; observeOn delivers both outcomes on the main
                // thread.
                SimpleHUD.showInfoMessage(this, getString(R.string.modify_ing));
                // 修改密码
                Subscription subscription = mAuthApi.doModifyPassword(username, password, newPassword)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, getString(R.string.modify_ing), false))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user1 -> {
                            // Cached only once the server took the new password.
                            ShopUtils.cacheUsername(ModifyActivity.this, username);
                            ShopUtils.cachePassword(ModifyActivity.this, newPassword);
                            // The loading HUD is dismissed before the success message; finish and
                            // the login screen wait for that message's callback, so the user next
                            // logs in with the new password.
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(ModifyActivity.this, getString(R.string.modify_success),
                                    () -> {
                                        finish();
                                        LoginActivity.startLogin(ModifyActivity.this);
                                    });
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(ModifyActivity.this, getString(R.string.modify_fail_tips)
                                        + message.message);
                                // 401 also opens the login screen after the error HUD.
                                if (message.statusCode == 401) {
                                    Toast.makeText(ModifyActivity.this, message.message,
                                            Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(ModifyActivity.this,
                                            LoginActivity.class);
                                    // SINGLE_TOP reuses a LoginActivity already at the top of the
                                    // stack instead of stacking another.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                // Handed to BaseActivity's subscription list rather than kept in a field here.
                addToSubscriptionList(subscription);
            }
        } else {
            // Reached when either field is empty.
            SimpleHUD.showInfoMessage(ModifyActivity.this, getString(R.string.password_empty_tips));
        }

    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public static void startModify(Activity activity) {
        Intent intent = new Intent(activity, ModifyActivity.class);
        activity.startActivity(intent);
    }
}
