/*
 * One-argument RxJava callback that passes each emitted value, cast to PassengerOrder, to
 * _lambda$firstEnter$4 on the DrivingPublishActivity given to lambdaFactory$.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$5 implements Action1 {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$5(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$5(drivingPublishActivity);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$5(drivingPublishActivity);
    }

    @Override
    public void call(Object value) {
        // The raw Action1 supplies an Object. A mismatched type throws ClassCastException at this
        // cast, and a null value reaches the activity method as null.
        this.arg$1._lambda$firstEnter$4((PassengerOrder) value);
    }
}
