/*
 * Shows the truck pricing rules in a WebView: startTruckPriceRule puts a city and a truck id into
 * the intent, and onCreate reads them back and loads the server's truck rule page for that pair.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

public class TruckPriceRuleActivity extends AppCompatActivity {
    public static final String PRICE_TRUCK_ID = "id";
    /**
     * The key strings differ from the constant names, so callers must use these constants rather
     * than guess literal keys.
     */
    public static final String PRICE_RULE = "city";
    @BindView(R.id.truck_price_rule)
    WebView mTruckPriceRule;
    @BindView(R.id.activity_truck_price_rule)
    RelativeLayout mActivityTruckPriceRule;

    private int mId;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_price_rule);
        ButterKnife.bind(this);
        mCity = getIntent().getStringExtra(PRICE_RULE);
        // A missing id falls back to -1, which is still sent in the query rather than rejected.
        mId = getIntent().getIntExtra(PRICE_TRUCK_ID, -1);

        // The city is the only required extra; without it the activity fails before any page is
        // requested.
        if (mCity == null) {
            throw new NullPointerException("city must be not null");
        }
        // Uri.encode escapes the city so it stays a single query value, e.g. city "New York" with
        // id 3 gives baseUrl + "rule/truck?city=New%20York&id=3".
        mTruckPriceRule.loadUrl(ApiService.baseUrl() + "rule/truck?city=" + Uri.encode(mCity) + "&id=" + mId);
    }

    /**
     * Launches from any AppCompatActivity; passing a null city makes the started activity throw in
     * onCreate.
     */
    public static void startTruckPriceRule(AppCompatActivity activity, String city, int id) {
        Intent intent = new Intent(activity, TruckPriceRuleActivity.class);
        intent.putExtra(PRICE_RULE, city);
        intent.putExtra(PRICE_TRUCK_ID, id);
        activity.startActivity(intent);
    }
}
