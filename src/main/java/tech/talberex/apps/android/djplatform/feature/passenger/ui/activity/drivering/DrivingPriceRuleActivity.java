/*
 * Shows the chauffeur pricing rules for one city by loading a server page into a WebView. Callers
 * start it through startDrivingPriceRule, which stores the city in the intent extras under
 * REQUEST_CITY. onCreate reads the city back after the layout is inflated and the views are bound.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

public class DrivingPriceRuleActivity extends BaseActivity {

    public static final String REQUEST_CITY = "city";

    public static final String TAG = DrivingPriceRuleActivity.class.getSimpleName();

    private String mCity = null;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @BindView(R.id.driving_price_rule)
    WebView mDrivingPriceRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_price_rule);
        ButterKnife.bind(this);

        mCity = getIntent().getStringExtra(REQUEST_CITY);
        // A missing city extra crashes the screen at once instead of loading a page with no city.
        if (mCity == null) {
            throw new NullPointerException("city must be not null");
        }
        // For a city value of abc, the address is baseUrl() followed by rule/chauffeur?city=abc.
        mDrivingPriceRule.loadUrl(ApiService.baseUrl() + "rule/chauffeur?city=" + mCity);
    }

    public static void startDrivingPriceRule(AppCompatActivity activity, String city) {
        Intent intent = new Intent(activity, DrivingPriceRuleActivity.class);
        intent.putExtra(REQUEST_CITY, city);
        activity.startActivity(intent);
    }

}
