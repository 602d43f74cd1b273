/*
 * Shows the user agreement in a WebView loaded from a fixed remote address. startUserAgreement
 * opens it with no extras. onCreate binds the WebView before initView loads the page.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * 用户协议页面
 */
public class UserAgreementActivity extends BaseActivity {
    public static final String USER_AGREEMENT = "user_agreement";
    @BindView(R.id.user_agreement_webview)
    WebView mUserAgreementWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_user_agreement);
        // Binding must come before initView, which uses the bound WebView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Loads the API's license page each time the screen is created; no Intent data is used.
        mUserAgreementWebview.loadUrl(ApiService.baseUrl() + "license");
    }

    @Override
    protected boolean preSetupToolbar() {
        // Answers BaseActivity's toolbar hook with false, unlike TruckDriverStatusActivity.
        return false;
    }

    /**
     * The caller must be an AppCompatActivity; no data is passed to the new screen.
     */
    public static void startUserAgreement(AppCompatActivity activity) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
