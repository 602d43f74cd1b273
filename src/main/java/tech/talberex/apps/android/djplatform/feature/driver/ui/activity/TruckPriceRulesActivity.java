package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * Shows, for the driver, the truck pricing rule page of one truck type in a WebView. The page is
 * the one the passenger's TruckPriceRuleActivity shows (its id is the truck type id), asked for by
 * id alone, since the driver's order carries no city.
 */
public class TruckPriceRulesActivity extends AppCompatActivity {
    private static final String PRICE_TRUCK_ID = "id";
    @BindView(R.id.truck_price_rule)
    WebView mTruckPriceRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_price_rule);
        ButterKnife.bind(this);
        int id = getIntent().getIntExtra(PRICE_TRUCK_ID, -1);
        mTruckPriceRule.loadUrl(ApiService.baseUrl() + "rule/truck?id=" + id);
    }

    public static void startPriceRule(Context context, int id) {
        Intent intent = new Intent(context, TruckPriceRulesActivity.class);
        intent.putExtra(PRICE_TRUCK_ID, id);
        context.startActivity(intent);
    }
}
