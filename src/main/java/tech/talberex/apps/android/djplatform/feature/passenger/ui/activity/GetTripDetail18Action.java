/*
 * Routes each item of an RxJava stream into the activity's getTripDetail18 after casting it to
 * PassengerOrder; the target activity is fixed when the factory builds the action.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class GetTripDetail18Action implements Action1 {
    private final CityTaxiActivity activity;

    private GetTripDetail18Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new GetTripDetail18Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new GetTripDetail18Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of the wrong type throws ClassCastException here, before getTripDetail18 runs.
        this.activity.getTripDetail18((PassengerOrder) obj);
    }
}
