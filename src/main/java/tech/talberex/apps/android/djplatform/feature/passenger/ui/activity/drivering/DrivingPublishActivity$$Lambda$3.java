/*
 * Zero-argument RxJava callback that, whenever called, runs _lambda$getTripDetail$2 on the
 * DrivingPublishActivity captured at creation.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action0;

final class DrivingPublishActivity$$Lambda$3 implements Action0 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$3(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action0 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$3(drivingPublishActivity);
    }

    /**
     * Creates a new instance per call, bound to the activity argument and holding no other state.
     */
    public static Action0 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$3(drivingPublishActivity);
    }

    @Override
    public void call() {
        this.arg$1._lambda$getTripDetail$2();
    }
}
