/*
 * Shows the pricing rules for one city in a WebView. startPricingRules passes the city name as the
 * PRICE_RULE extra, and onCreate reads it and loads a remote page with the city as a query
 * parameter.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.ApiService;

public class PricingRulesActivity extends AppCompatActivity {
  public static final String PRICE_RULE = "price_rule";
  @BindView(R.id.passenger_webview) WebView mPassengerWebview;
  public String mCity;

  public static void startPricingRules(AppCompatActivity from, String city) {
    Intent intent = new Intent(from, PricingRulesActivity.class);
    intent.putExtra(PRICE_RULE, city);
    from.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passenger_price_rule);
    ButterKnife.bind(this);
    mCity = getIntent().getStringExtra(PRICE_RULE);
    // A missing city extra makes creation fail with an exception instead of loading a page without
    // a city.
    if (mCity == null) {
      throw new NullPointerException("city must be not null");
    }
    // Uri.encode escapes the name so spaces or non-ASCII characters form a valid query value.
    mPassengerWebview.loadUrl(ApiService.baseUrl() + "rule/local?city=" + Uri.encode(mCity));
  }
}
