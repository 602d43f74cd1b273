/*
 * Collects free-text feedback and sends it to the server through AuthApi.doFeedBack, showing a
 * loading HUD while the request runs. onCreate binds the views and creates mAuthApi before initBut
 * wires the submit button, because the click handler uses both. A successful reply shows a
 * confirmation and closes the screen. An error shows the server's message, and a 401 status also
 * opens LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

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

import work.wanghao.simplehud.SimpleHUD;

/**
 * 反馈界面
 */

public class FeedBackActivity extends BaseActivity {
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    @BindView(R.id.btn_submit)
    SupportButton mBtnSubmit;
    @BindView(R.id.input_feedback)
    TextInputEditText mInputFeedback;
    /**
     * Holds the text read on the latest accepted click and is overwritten on each one.
     */
    public  String mString = null;
    private AuthApi mAuthApi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_feed_back);

        if(null != getTitleTextView()){
            getTitleTextView().setText(getString(R.string.feed_back));
        }

        // Must follow setContentView so the layout views exist for binding, and must precede
        // initBut, which subscribes to mBtnSubmit.
        ButterKnife.bind(this);
        mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);
        initBut();
    }
    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initBut(){
        // throttleFirst lets the first click through and drops the rest for 2 seconds. For
        // example, clicks at 0s and 1.5s send one request, and a click at 2.5s sends another.
        RxView.clicks(mBtnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    mString = mInputFeedback.getText().toString();
                    Log.i(TAG, "+++反馈内容为：" + mString);
                    // Only length is tested, so a single space (length 1) is still submitted,
                    // while an empty field falls to the else branch.
                    if (mString.length() > 0){
                        Subscription subscription = mAuthApi.doFeedBack(mString)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(() -> {
                                    // doOnSubscribe runs when the chain is subscribed, so the
                                    // empty loading message appears before the request starts.
                                    SimpleHUD.showLoadingMessage(this, "", false);
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(message -> message.message)
                                .subscribe(s -> {
                                    SimpleHUD.showInfoMessage(this, "反馈成功！");
                                    Log.i(TAG, "+++反馈成功：" + s);
                                    finish();
                                },new ErrorAction() {
                                    @Override
                                    protected void call(Message message) {
                                        SimpleHUD.showInfoMessage(FeedBackActivity.this, message.message);
                                        // A 401 status adds a toast and opens the login screen on
                                        // top of the error message shown above.
                                        if (message.statusCode == 401) {
                                            Toast.makeText(FeedBackActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(FeedBackActivity.this, LoginActivity.class);
                                            // With FLAG_ACTIVITY_SINGLE_TOP, an existing
                                            // LoginActivity already at the top of the task is
                                            // reused instead of stacked again.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        // Hands the request's subscription to the base activity's list.
                        addToSubscriptionList(subscription);
                    } else{
                        SimpleHUD.showInfoMessage(this, getString(R.string.empty_feed_back));
                    }

                });


    }

    public static void startFeedBack(Activity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }


}
