/*
 * Click listener bound to one activity instance; every click on its view calls the activity's
 * initializationState3 with the clicked View.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.view.View;

final class InitializationState3Click implements View.OnClickListener {
    private final CityTaxiActivity activity;

    private InitializationState3Click(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static View.OnClickListener get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new InitializationState3Click(cityTaxiActivity);
    }

    /**
     * Returns a new listener on each call rather than a shared one, because each listener carries
     * its own activity reference.
     */
    public static View.OnClickListener lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new InitializationState3Click(cityTaxiActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.initializationState3(view);
    }
}
