/*
 * Shows the long-distance driving price rules in a WebView for one city. A caller starts the
 * screen through startDrivingLongPriceRule, which puts the city into the intent under
 * LONG_REQUEST_CITY. onCreate reads the city back and loads the rules page for it from the API
 * base URL. The screen cannot open without a city.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * 长途代驾的计价规则Activity
 */
public class DrivingLongPriceRuleActivity extends AppCompatActivity {
    /**
     * This extra key is shared by the starter method and onCreate, so both must use the same
     * constant.
     */
    public static final String LONG_REQUEST_CITY = "city";
    public static final String TAG = DrivingLongPriceRuleActivity.class.getSimpleName();
    @BindView(R.id.long_rule_web)
    WebView mLongRuleWeb;
    @BindView(R.id.activity_driving_long_price_rule)
    RelativeLayout mActivityDrivingLongPriceRule;
    private String mCity = null;//记录用户所选城市


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_long_price_rule);
        // Binding must come after setContentView, because the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCity = intent.getStringExtra(LONG_REQUEST_CITY);
        // A missing extra throws here and ends the activity's creation; an empty string still
        // passes and is loaded as the city.
        if (mCity == null) {
            throw new NullPointerException("city must be not null");
        }
        // The city is appended as given, so a city of x loads baseUrl +
        // "rule/chauffeur/journey?city=x".
        mLongRuleWeb.loadUrl(ApiService.baseUrl() + "rule/chauffeur/journey?city=" + mCity);
        Log.i(TAG, "+++长途代驾计价规则url===" + ApiService.baseUrl() + "rule/chauffeur/journey?city=" + mCity);
    }

    /**
     * 跳转到此Activity
     *
     * @param activity
     * @param city     用户所在的城市
     */
    public static void startDrivingLongPriceRule(AppCompatActivity activity, String city) {
        // A null city is accepted here, but it makes onCreate throw once the activity starts.
        Intent intent = new Intent(activity, DrivingLongPriceRuleActivity.class);
        intent.putExtra(LONG_REQUEST_CITY, city);
        activity.startActivity(intent);
    }
}
