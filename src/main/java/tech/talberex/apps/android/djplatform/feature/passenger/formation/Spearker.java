/*
 * Declares one spoken prompt per trip event; TripContext calls these just before the matching Taxi
 * step.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.formation;

public interface Spearker {

    void speakStartTaxi();

    void speakDriverAccept();

    void speakDriverArrive();

    void speakStartTrip();

    void speakFinshTrip();

    void speakCancelTrip();

    void speakDriverCancelTrip();
}
