/*
 * Zero-argument RxJava callback that runs _lambda$payPing$17 on the captured
 * DrivingPublishActivity every time it is called; it takes no input and returns nothing.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action0;

final class DrivingPublishActivity$$Lambda$18 implements Action0 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$18(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action0 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$18(drivingPublishActivity);
    }

    /**
     * Builds a new callback per call, bound permanently to the activity given.
     */
    public static Action0 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$18(drivingPublishActivity);
    }

    @Override
    public void call() {
        this.arg$1._lambda$payPing$17();
    }
}
