/*
 * RxJava Action1 that unboxes nothing itself: each item is cast to Long and passed to the bound
 * activity's orderValid0.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

final class OrderValid0Action implements Action1 {
    private final CityTaxiActivity activity;

    private OrderValid0Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new OrderValid0Action(cityTaxiActivity);
    }

    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new OrderValid0Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // Any item that is not a Long throws ClassCastException, and null reaches orderValid0 as a
        // null Long.
        this.activity.orderValid0((Long) obj);
    }
}
