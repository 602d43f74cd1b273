/*
 * Adapts an OnRxBusEvent listener to the activity: every RxBusEvent delivered to onEvent is passed
 * unchanged to receiveRxEvent12 on the bound activity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import work.wanghao.library.OnRxBusEvent;
import work.wanghao.library.RxBusEvent;

final class ReceiveRxEvent12Handler implements OnRxBusEvent {
    private final CityTaxiActivity activity;

    private ReceiveRxEvent12Handler(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static OnRxBusEvent get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent12Handler(cityTaxiActivity);
    }

    public static OnRxBusEvent lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent12Handler(cityTaxiActivity);
    }

    @Override
    public void onEvent(RxBusEvent rxBusEvent) {
        // No cast or filtering happens here, so the activity method receives every event this
        // listener gets, including null if one is delivered.
        this.activity.receiveRxEvent12(rxBusEvent);
    }
}
