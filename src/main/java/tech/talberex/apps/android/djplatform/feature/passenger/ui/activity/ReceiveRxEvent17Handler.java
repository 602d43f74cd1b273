/*
 * OnRxBusTagEvent listener that relays each delivered object, untouched, to the bound activity's
 * receiveRxEvent17.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import work.wanghao.library.OnRxBusTagEvent;

final class ReceiveRxEvent17Handler implements OnRxBusTagEvent {
    private final CityTaxiActivity activity;

    private ReceiveRxEvent17Handler(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static OnRxBusTagEvent get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent17Handler(cityTaxiActivity);
    }

    public static OnRxBusTagEvent lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new ReceiveRxEvent17Handler(cityTaxiActivity);
    }

    @Override
    public void onEvent(Object obj) {
        // The event stays typed as Object, so any type checks are left to receiveRxEvent17.
        this.activity.receiveRxEvent17(obj);
    }
}
