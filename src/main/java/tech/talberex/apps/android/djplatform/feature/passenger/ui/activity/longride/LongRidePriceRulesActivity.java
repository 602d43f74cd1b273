/*
 * Shows the long-ride pricing rules for one city in a WebView. A caller starts it through
 * startLongRidePriceRules, which puts the city name under LONG_RIDE_PRICE_RULE. onCreate binds the
 * views, reads that extra and loads the rules page for that city. It stops with a
 * NullPointerException when the extra is absent.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

/**
 * 长途计价规则页面，按传入的城市加载规则网页<br>
 * <p>
 * Extra: {@link #LONG_RIDE_PRICE_RULE} 城市名，必须传入
 */
public class LongRidePriceRulesActivity extends BaseActivity {
    /**
     * 城市参数，不同参数加载不同数据
     */
    public static final String LONG_RIDE_PRICE_RULE = "price_rule";
    @BindView(R.id.passenger_long_ride_price_rules_webview) WebView mPassengerLongRidePriceRulesWebview;
    public String mCity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_long_ride_price_rules);
        ButterKnife.bind(this);
        // A missing extra gives null here, which the next check turns into a crash on start rather
        // than a page loaded without a city.
        mCity = getIntent().getStringExtra(LONG_RIDE_PRICE_RULE);
        if (mCity == null){
            throw new NullPointerException("city must be not null");
        }else {
            // The city is appended, exactly as received, as the value of the city query parameter.
            mPassengerLongRidePriceRulesWebview.loadUrl(ApiService.baseUrl() + "rule/journey?city=" + mCity);
        }
    }

    @Override
    protected boolean preSetupToolbar() {
        // Returns false, while the province chooser returns true; what the flag changes is decided
        // in BaseActivity.
        return false;
    }

    /**
     * 调用此方法启动规则页面
     *
     * @param activity 从哪里开启
     * @param cityName 要加载规则的城市
     */
    public static void startLongRidePriceRules(AppCompatActivity activity, String cityName) {
        // The extra key must match the one onCreate reads, or the page throws on start.
        Intent intent = new Intent(activity, LongRidePriceRulesActivity.class);
        intent.putExtra(LONG_RIDE_PRICE_RULE, cityName);
        activity.startActivity(intent);
    }


}
