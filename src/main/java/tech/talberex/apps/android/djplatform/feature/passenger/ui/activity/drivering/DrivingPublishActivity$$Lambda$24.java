/*
 * One-argument RxJava callback that casts each emitted value to PassengerOrder and forwards it to
 * _lambda$null$11 on the DrivingPublishActivity captured at construction.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$24 implements Action1 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$24(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$24(drivingPublishActivity);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$24(drivingPublishActivity);
    }

    @Override
    public void call(Object value) {
        // Because Action1 is raw, the value arrives as Object. Null passes the cast unchanged,
        // while an object of another type throws ClassCastException before the activity method
        // runs.
        this.arg$1._lambda$null$11((PassengerOrder) value);
    }
}
