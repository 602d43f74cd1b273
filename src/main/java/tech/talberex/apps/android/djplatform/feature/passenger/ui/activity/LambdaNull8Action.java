/*
 * Passes each item of an RxJava stream, cast to PassengerOrder, into the bound activity's
 * lambdaNull8 and does no other work.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class LambdaNull8Action implements Action1 {
    private final CityTaxiActivity activity;

    private LambdaNull8Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull8Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull8Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-PassengerOrder item throws ClassCastException here, while null passes through the
        // cast to lambdaNull8.
        this.activity.lambdaNull8((PassengerOrder) obj);
    }
}
