/*
 * Zero-argument RxJava callback that invokes _lambda$payBalanceDriving$19 on the
 * DrivingPublishActivity captured when it was built, once per call.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action0;

final class DrivingPublishActivity$$Lambda$20 implements Action0 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$20(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action0 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$20(drivingPublishActivity);
    }

    /**
     * Allocates a new callback on every call, each bound to the activity argument.
     */
    public static Action0 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$20(drivingPublishActivity);
    }

    @Override
    public void call() {
        this.arg$1._lambda$payBalanceDriving$19();
    }
}
