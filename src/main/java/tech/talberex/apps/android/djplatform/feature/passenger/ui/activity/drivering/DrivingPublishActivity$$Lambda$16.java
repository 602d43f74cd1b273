/*
 * Click listener that forwards every click, together with the clicked View, to
 * _lambda$initDialog$15 on the DrivingPublishActivity captured by lambdaFactory$.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$16 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$16(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$16(drivingPublishActivity);
    }

    /**
     * Returns a newly allocated listener on every call. The listener holds a strong reference to
     * the activity until the listener itself becomes unreachable.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$16(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$initDialog$15(view);
    }
}
