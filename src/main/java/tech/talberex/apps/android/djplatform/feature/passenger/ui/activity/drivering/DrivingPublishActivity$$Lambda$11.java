/*
 * Zero-argument RxJava callback that, each time it is invoked, runs _lambda$onClick$9 on the
 * DrivingPublishActivity captured when it was built; it holds no other state.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action0;

final class DrivingPublishActivity$$Lambda$11 implements Action0 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$11(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action0 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$11(drivingPublishActivity);
    }

    /**
     * Returns a new instance per call, tied to the activity passed in.
     */
    public static Action0 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$11(drivingPublishActivity);
    }

    @Override
    public void call() {
        this.arg$1._lambda$onClick$9();
    }
}
