/*
 * Click listener that forwards each click and its View to the activity's initialization4, so all
 * handling logic stays in the activity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.view.View;

final class Initialization4Click implements View.OnClickListener {
    private final CityTaxiActivity activity;

    private Initialization4Click(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static View.OnClickListener get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new Initialization4Click(cityTaxiActivity);
    }

    /**
     * Each call yields a new listener that keeps the supplied activity reference for as long as
     * the listener is attached.
     */
    public static View.OnClickListener lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new Initialization4Click(cityTaxiActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.initialization4(view);
    }
}
