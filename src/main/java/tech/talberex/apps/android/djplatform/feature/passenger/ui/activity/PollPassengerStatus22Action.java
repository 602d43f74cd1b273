/*
 * RxJava Action1 that casts each received item to Long and hands it to the bound activity's
 * pollPassengerStatus22.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import rx.functions.Action1;

final class PollPassengerStatus22Action implements Action1 {
    private final CityTaxiActivity activity;

    private PollPassengerStatus22Action(CityTaxiActivity cityTaxiActivity) {
        this.activity = cityTaxiActivity;
    }

    private static Action1 get$Lambda(CityTaxiActivity cityTaxiActivity) {
        return new PollPassengerStatus22Action(cityTaxiActivity);
    }

    /**
     * Returns a new action per call, each holding a reference to the activity it was created with.
     */
    public static Action1 lambdaFactory$(CityTaxiActivity cityTaxiActivity) {
        return new PollPassengerStatus22Action(cityTaxiActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-Long item fails the cast with ClassCastException before pollPassengerStatus22 is
        // reached.
        this.activity.pollPassengerStatus22((Long) obj);
    }
}
