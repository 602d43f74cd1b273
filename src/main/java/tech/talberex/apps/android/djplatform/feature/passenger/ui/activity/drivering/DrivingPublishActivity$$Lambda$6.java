/*
 * One-argument RxJava callback that casts each emitted value to Long and passes it to
 * _lambda$OrderValid$5 on the captured DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

final class DrivingPublishActivity$$Lambda$6 implements Action1 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$6(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$6(drivingPublishActivity);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$6(drivingPublishActivity);
    }

    @Override
    public void call(Object value) {
        // A non-Long value throws ClassCastException here. Null is passed on as null, with no
        // unboxing at this point.
        this.arg$1._lambda$OrderValid$5((Long) value);
    }
}
