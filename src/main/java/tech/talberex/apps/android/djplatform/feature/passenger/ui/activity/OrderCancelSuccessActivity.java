/*
 * Shows the activity_passenger_cancel_order_success layout with no further logic, and returns
 * false from preSetupToolbar.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

public class OrderCancelSuccessActivity extends BaseActivity {
    @Override protected boolean preSetupToolbar() {
        return false;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the base class's onCreate runs with
        // the layout already in place.
        setContentView(R.layout.activity_passenger_cancel_order_success);
        super.onCreate(savedInstanceState);
    }
}
