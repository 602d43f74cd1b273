/*
 * Declares the commands that drive a trip through its lifecycle, from starting an order through
 * payment, arrival, trip start and finish, or cancellation by either side.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.formation;

public interface Execute {
    void executeStartOrder();

    void executeDriverAccept();

    void executePrePay();

    void executeDriverArrive();

    void executeRoute();

    void executeStartTrip();

    void executeFinishTrip();

    void cancelTrip();

    void driverCancelTrip();
}
