/*
 * OnRxBusTagEvent listener that passes each delivered object as is to the bound activity's
 * receiveRxEvent14.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import work.wanghao.library.OnRxBusTagEvent;

final class ReceiveRxEvent14Handler implements OnRxBusTagEvent {
    private final CityTaxiActivity activity;

    private ReceiveRxEvent14Handler(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static OnRxBusTagEvent get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent14Handler(cityTaxiActivity);
    }

    public static OnRxBusTagEvent lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent14Handler(cityTaxiActivity);
    }

    @Override
    public void onEvent(Object obj) {
        // No type check happens here; receiveRxEvent14 takes the raw Object and must handle
        // whatever type arrives.
        this.activity.receiveRxEvent14(obj);
    }
}
