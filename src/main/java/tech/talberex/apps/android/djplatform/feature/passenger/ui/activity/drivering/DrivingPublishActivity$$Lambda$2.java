/*
 * Bridges RxBus events to a DrivingPublishActivity: lambdaFactory$ wraps the activity, and each
 * onEvent call passes the received RxBusEvent unchanged to that activity's
 * _lambda$recieveRxEvent$1.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import work.wanghao.library.OnRxBusEvent;
import work.wanghao.library.RxBusEvent;

final class DrivingPublishActivity$$Lambda$2 implements OnRxBusEvent {
    /**
     * A strong reference, so the activity cannot be collected while this listener object is still
     * reachable.
     */
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$2(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static OnRxBusEvent get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$2(drivingPublishActivity);
    }

    public static OnRxBusEvent lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$2(drivingPublishActivity);
    }

    @Override
    public void onEvent(RxBusEvent rxBusEvent) {
        this.arg$1._lambda$recieveRxEvent$1(rxBusEvent);
    }
}
