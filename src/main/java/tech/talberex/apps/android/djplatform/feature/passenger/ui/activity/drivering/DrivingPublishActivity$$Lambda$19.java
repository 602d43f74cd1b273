/*
 * One-argument RxJava callback that combines an int and a String captured at creation with each
 * emitted Message and passes all three to _lambda$payPing$18 on the captured
 * DrivingPublishActivity.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.Message;

final class DrivingPublishActivity$$Lambda$19 implements Action1 {
    private final DrivingPublishActivity arg$1;
    /**
     * Fixed at construction alongside arg$3, so every emission reuses the same pair. For example,
     * built with 2 and "x", each Message m arrives as (2, "x", m).
     */
    private final int arg$2;
    private final String arg$3;

    private DrivingPublishActivity$$Lambda$19(DrivingPublishActivity drivingPublishActivity, int number, String text) {
        this.arg$1 = drivingPublishActivity;
        this.arg$2 = number;
        this.arg$3 = text;
    }

    private static Action1 get$Lambda(DrivingPublishActivity drivingPublishActivity, int number, String text) {
        return new DrivingPublishActivity$$Lambda$19(drivingPublishActivity, number, text);
    }

    public static Action1 lambdaFactory$(DrivingPublishActivity drivingPublishActivity, int number, String text) {
        return new DrivingPublishActivity$$Lambda$19(drivingPublishActivity, number, text);
    }

    @Override
    public void call(Object value) {
        // A non-Message value throws ClassCastException before the activity is called, while null
        // reaches it as null.
        this.arg$1._lambda$payPing$18(this.arg$2, this.arg$3, (Message) value);
    }
}
