/*
 * RxJava Action1 bound to one activity that casts each received item to PassengerOrder and calls
 * lambdaNull21 with it.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class LambdaNull21Action implements Action1 {
    private final CityTaxiActivity activity;

    private LambdaNull21Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull21Action(cityTaxiActivity);
    }

    /**
     * Every call builds a new action holding the given activity, so separate subscriptions do not
     * share an instance.
     */
    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull21Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.lambdaNull21((PassengerOrder) obj);
    }
}
