/*
 * Stateless error-style Action1 that casts each item to Throwable and forwards it to the static
 * CityTaxiActivity.orderValidError1.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

final class OrderValidError1Action implements Action1 {
    private static final OrderValidError1Action instance = new OrderValidError1Action();

    private OrderValidError1Action() {
    }

    /**
     * One shared instance serves every caller because no state is held.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        CityTaxiActivity.orderValidError1((Throwable) obj);
    }
}
