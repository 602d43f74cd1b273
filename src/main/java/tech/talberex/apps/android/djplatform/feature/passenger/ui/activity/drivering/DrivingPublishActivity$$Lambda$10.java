/*
 * Click listener that routes every click to _lambda$setUpToolbar$8 on the DrivingPublishActivity
 * captured at creation, passing the clicked View along unchanged.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.view.View;

final class DrivingPublishActivity$$Lambda$10 implements View.OnClickListener {
    private final DrivingPublishActivity arg$1;

    private DrivingPublishActivity$$Lambda$10(DrivingPublishActivity drivingPublishActivity) {
        this.arg$1 = drivingPublishActivity;
    }

    private static View.OnClickListener get$Lambda(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$10(drivingPublishActivity);
    }

    /**
     * Builds a new listener on each call with no caching, so separate calls return distinct
     * objects, each bound to its own activity argument.
     */
    public static View.OnClickListener lambdaFactory$(DrivingPublishActivity drivingPublishActivity) {
        return new DrivingPublishActivity$$Lambda$10(drivingPublishActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setUpToolbar$8(view);
    }
}
