/*
 * Adapts an RxJava Action1 callback to the activity: each item it receives is cast to Message and
 * handed to the activity's cancelTrip24 method.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.Message;

final class CancelTrip24Action implements Action1 {
    private final CityTaxiActivity activity;

    private CancelTrip24Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new CancelTrip24Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new CancelTrip24Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Message fails the cast with ClassCastException, while null passes
        // the cast and reaches cancelTrip24 as null.
        this.activity.cancelTrip24((Message) obj);
    }
}
