/*
 * Forwards each item from an RxJava stream, cast to PassengerOrder, to the activity's
 * lambdaNull15; the activity is captured once by the factory.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class LambdaNull15Action implements Action1 {
    private final CityTaxiActivity activity;

    private LambdaNull15Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull15Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull15Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // A wrong item type fails here with ClassCastException, and null reaches lambdaNull15
        // unchanged.
        this.activity.lambdaNull15((PassengerOrder) obj);
    }
}
