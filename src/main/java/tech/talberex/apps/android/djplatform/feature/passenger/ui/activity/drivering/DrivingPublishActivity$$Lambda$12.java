/*
 * One-argument RxJava callback that takes each emitted value, treats it as a PassengerOrder and
 * hands it to _lambda$onClick$10 on the captured DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$12 implements Action1 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$12(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$12(drivingPublishActivity);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$12(drivingPublishActivity);
    }

    @Override
    public void call(Object value) {
        // The raw Action1 delivers an Object. A null value passes the cast and reaches the
        // activity as null, while a value of any other type throws ClassCastException here before
        // the activity method runs.
        this.arg$1._lambda$onClick$10((PassengerOrder) value);
    }
}
