/*
 * Click listener that forwards every click and its View to _lambda$fixDialog$21 on the
 * DrivingPublishActivity captured at creation.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$22 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$22(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$22(drivingPublishActivity);
    }

    /**
     * A new listener is made on each call. It holds only the activity reference, and that
     * reference stays fixed for the listener's lifetime.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$22(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$fixDialog$21(view);
    }
}
