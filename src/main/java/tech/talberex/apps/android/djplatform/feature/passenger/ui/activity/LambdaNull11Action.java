/*
 * RxJava Action1 that takes each received object as a Throwable and hands it to the bound
 * activity's lambdaNull11.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

final class LambdaNull11Action implements Action1 {
    private final CityTaxiActivity activity;

    private LambdaNull11Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull11Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull11Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // The item is cast to Throwable, so anything else throws ClassCastException inside this
        // callback.
        this.activity.lambdaNull11((Throwable) obj);
    }
}
