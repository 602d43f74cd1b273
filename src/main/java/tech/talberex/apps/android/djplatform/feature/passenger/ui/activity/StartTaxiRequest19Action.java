/*
 * Argument-free RxJava Action0 that calls the bound activity's startTaxiRequest19 each time it is
 * invoked.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action0;

final class StartTaxiRequest19Action implements Action0 {
    private final CityTaxiActivity activity;

    private StartTaxiRequest19Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action0 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new StartTaxiRequest19Action(cityTaxiActivity);
    }

    /**
     * Returns a new action on each call, bound to the given activity, which fits Action0 slots
     * that pass no value.
     */
    public static Action0 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new StartTaxiRequest19Action(cityTaxiActivity);
    }

    @Override
    public void call() {
        this.activity.startTaxiRequest19();
    }
}
