/*
 * One-argument RxJava callback that hands each emitted value, cast to PassengerOrder, to
 * _lambda$getTripDetail$3 on the captured DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$4 implements Action1 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$4(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$4(drivingPublishActivity);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$4(drivingPublishActivity);
    }

    @Override
    public void call(Object value) {
        // The cast is the only check made here. Null passes through as null, while a value of any
        // other type throws ClassCastException before the activity method runs.
        this.arg$1._lambda$getTripDetail$3((PassengerOrder) value);
    }
}
