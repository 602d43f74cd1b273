/*
 * RxJava Action1 that casts each received item to PassengerOrder and hands it to the bound
 * activity's startTaxiRequest20.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class StartTaxiRequest20Action implements Action1 {
    private final CityTaxiActivity activity;

    private StartTaxiRequest20Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new StartTaxiRequest20Action(cityTaxiActivity);
    }

    /**
     * Creates a fresh action per call, each holding the supplied activity, so separate
     * subscriptions never share one.
     */
    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new StartTaxiRequest20Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a PassengerOrder throws ClassCastException here, while null passes
        // the cast and reaches startTaxiRequest20.
        this.activity.startTaxiRequest20((PassengerOrder) obj);
    }
}
