/*
 * Stateless callback that hands each emitted Throwable to the static
 * DrivingPublishActivity._lambda$OrderValid$6, with no activity instance involved.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

final class DrivingPublishActivity$$Lambda$7 implements Action1 {
    /**
     * Built once when the class initializes, and lambdaFactory$ returns this same object every
     * time.
     */
    private static final DrivingPublishActivity$$Lambda$7 instance = new DrivingPublishActivity$$Lambda$7();

    private DrivingPublishActivity$$Lambda$7() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object value) {
        DrivingPublishActivity._lambda$OrderValid$6((Throwable) value);
    }
}
