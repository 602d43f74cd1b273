/*
 * Shows the backend's about page in a WebView under the shared toolbar. Page-load progress drives
 * a bar that hides once loading reaches 100, and startAboutUs opens the screen from another
 * activity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * 关于我们: the page the backend serves, with a progress bar while it loads.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.prgBar)
    ProgressBar mPrgBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView binds the views and sets up the toolbar, so mTvToolbar is
        // already usable on the next line.
        setContentView(R.layout.activity_about_us);
        mTvToolbar.setText(R.string.about_us);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPrgBar.setProgress(newProgress);
                mPrgBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.loadUrl(ApiService.baseUrl() + "about");
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public static void startAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }
}
