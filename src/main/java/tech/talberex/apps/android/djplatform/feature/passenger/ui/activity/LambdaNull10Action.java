/*
 * RxJava Action1 that casts each emitted item to PriceBudget and passes it to the bound activity's
 * lambdaNull10.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.PriceBudget;

final class LambdaNull10Action implements Action1 {
    private final CityTaxiActivity activity;

    private LambdaNull10Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull10Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new LambdaNull10Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-PriceBudget item throws ClassCastException before lambdaNull10 runs; a null item
        // passes the cast unchanged.
        this.activity.lambdaNull10((PriceBudget) obj);
    }
}
