/*
 * One-argument RxJava callback that pairs each emitted Long with an int fixed at creation and
 * passes both to _lambda$pollPassengerStatus$12 on the captured DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

final class DrivingPublishActivity$$Lambda$13 implements Action1 {
    private final DrivingPublishActivity arg$1;
    /**
     * Fixed for the life of this instance, so every emission gets the same number. For example,
     * built with 3, the values 0, 1 and 2 arrive as (3, 0), (3, 1) and (3, 2).
     */
    private final int arg$2;

    private DrivingPublishActivity$$Lambda$13(DrivingPublishActivity drivingPublishActivity, int number) {
        this.arg$1 = drivingPublishActivity;
        this.arg$2 = number;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity, int number) {
        return new DrivingPublishActivity$$Lambda$13(drivingPublishActivity, number);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity, int number) {
        return new DrivingPublishActivity$$Lambda$13(drivingPublishActivity, number);
    }

    @Override
    public void call(Object value) {
        // A non-Long value throws ClassCastException here, while null passes through as null.
        this.arg$1._lambda$pollPassengerStatus$12(this.arg$2, (Long) value);
    }
}
