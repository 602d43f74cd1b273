/*
 * Click listener that sends each click and its View to _lambda$RechargeDialog$14 on the
 * DrivingPublishActivity it was constructed with.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$15 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$15(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$15(drivingPublishActivity);
    }

    /**
     * Nothing is cached. Each call allocates a new listener bound to the given activity, and the
     * listener keeps that activity reachable while it is referenced.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$15(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$RechargeDialog$14(view);
    }
}
