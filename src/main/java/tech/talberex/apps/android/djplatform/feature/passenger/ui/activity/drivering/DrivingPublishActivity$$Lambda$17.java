/*
 * Click listener that passes each click and its View to _lambda$initDialog$16 on the
 * DrivingPublishActivity stored at construction.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$17 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$17(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$17(drivingPublishActivity);
    }

    /**
     * Each invocation creates a separate listener, and the only state it keeps is the activity
     * reference in arg$1, which never changes afterwards.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$17(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$initDialog$16(view);
    }
}
