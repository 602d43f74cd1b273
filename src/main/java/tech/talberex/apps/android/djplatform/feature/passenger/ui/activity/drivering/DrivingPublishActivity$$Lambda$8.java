/*
 * Stateless callback that casts each emitted value to PassengerOrder and passes it to the static
 * DrivingPublishActivity._lambda$getOrder$7.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

final class DrivingPublishActivity$$Lambda$8 implements Action1 {
    /**
     * Since there is no captured state, a single shared instance suffices, and every
     * lambdaFactory$ call returns this same object.
     */
    private static final DrivingPublishActivity$$Lambda$8 instance = new DrivingPublishActivity$$Lambda$8();

    private DrivingPublishActivity$$Lambda$8() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object value) {
        DrivingPublishActivity._lambda$getOrder$7((PassengerOrder) value);
    }
}
