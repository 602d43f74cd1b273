/*
 * One-argument RxJava callback that pairs each emitted PassengerOrder with an int fixed at
 * creation and passes both to _lambda$payBalanceDriving$20 on the captured DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$21 implements Action1 {
    private final DrivingPublishActivity arg$1;
    /**
     * Set once in the constructor, so every emission sees the same value. For example, built with
     * 5, orders o1 and o2 arrive as (5, o1) and (5, o2).
     */
    private final int arg$2;

    private DrivingPublishActivity$$Lambda$21(DrivingPublishActivity drivingPublishActivity, int number) {
        this.arg$1 = drivingPublishActivity;
        this.arg$2 = number;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity, int number) {
        return new DrivingPublishActivity$$Lambda$21(drivingPublishActivity, number);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity, int number) {
        return new DrivingPublishActivity$$Lambda$21(drivingPublishActivity, number);
    }

    @Override
    public void call(Object value) {
        // A value that is not a PassengerOrder throws ClassCastException here, while null arrives
        // as null.
        this.arg$1._lambda$payBalanceDriving$20(this.arg$2, (PassengerOrder) value);
    }
}
