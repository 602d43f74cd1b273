/*
 * Click listener that routes each click, with the clicked View, to _lambda$fixDialog$22 on the
 * DrivingPublishActivity it was built with.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$23 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$23(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$23(drivingPublishActivity);
    }

    /**
     * Each call returns a separate object, and the listener keeps the given activity strongly
     * reachable for as long as the listener itself is referenced.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$23(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$fixDialog$22(view);
    }
}
