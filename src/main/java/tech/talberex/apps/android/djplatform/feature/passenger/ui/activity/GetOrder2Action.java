/*
 * Stateless Action1 that casts each item to PassengerOrder and forwards it to the static
 * CityTaxiActivity.getOrder2, so no activity instance is bound.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class GetOrder2Action implements Action1 {
    private static final GetOrder2Action instance = new GetOrder2Action();

    private GetOrder2Action() {
    }

    /**
     * Hands out one shared instance, which works because the action has no fields.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        CityTaxiActivity.getOrder2((PassengerOrder) obj);
    }
}
