/*
 * Click listener that passes every click on the view it is attached to, along with that View,
 * straight to the activity's initDialog5.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.view.View;

final class InitDialog5Click implements View.OnClickListener {
    private final CityTaxiActivity activity;

    private InitDialog5Click(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static View.OnClickListener get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new InitDialog5Click(cityTaxiActivity);
    }

    /**
     * Returns a new listener on each call, bound to the activity it is given, so one activity can
     * feed several views.
     */
    public static View.OnClickListener lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new InitDialog5Click(cityTaxiActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.initDialog5(view);
    }
}
