/*
 * Bridges RxBus events to the DrivingPublishActivity it was built with: lambdaFactory$ wraps the
 * activity, and each onEvent call hands the received RxBusEvent unchanged to that activity's
 * _lambda$recieveRxEvent$0.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import work.wanghao.library.OnRxBusEvent;
import work.wanghao.library.RxBusEvent;

final class DrivingPublishActivity$$Lambda$1 implements OnRxBusEvent {
    /**
     * A strong reference, so the activity stays reachable for as long as this listener object is
     * reachable.
     */
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$1(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static OnRxBusEvent get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$1(drivingPublishActivity);
    }

    public static OnRxBusEvent lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$1(drivingPublishActivity);
    }

    @Override
    public void onEvent(RxBusEvent rxBusEvent) {
        this.arg$1._lambda$recieveRxEvent$0(rxBusEvent);
    }
}
