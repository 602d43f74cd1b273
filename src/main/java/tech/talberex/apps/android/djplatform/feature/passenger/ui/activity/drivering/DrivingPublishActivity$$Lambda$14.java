/*
 * Click listener that forwards every click, with its View, to _lambda$RechargeDialog$13 on the
 * DrivingPublishActivity given to lambdaFactory$.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$14 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$14(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$14(drivingPublishActivity);
    }

    /**
     * A fresh object is made per call, so attaching the result to two views yields two listeners
     * that still call into the same activity.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$14(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$RechargeDialog$13(view);
    }
}
