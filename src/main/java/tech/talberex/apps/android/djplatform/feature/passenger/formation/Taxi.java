/*
 * Declares the trip actions that TripContext delegates to after any announcement, one for each
 * lifecycle event, including both kinds of cancellation.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.formation;

public interface Taxi {

    void startOrder();

    void route();

    void prePay();

    void driverArrive();

    void driverAccept();

    void startTrip();

    void finishTrip();

    void driverCancelTrip();

    void cancelTrip();
}
