/*
 * Handles each trip event by announcing it through the Spearker and then running the matching Taxi
 * action. The prepay and route steps run without a prompt. Both collaborators are fixed at
 * construction, and no order of calls is enforced here.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.formation;

public class TripContext implements Execute {

    private Taxi mTaxi;
    private Spearker mSpearker;

    /**
     * Neither argument is checked, so a null one fails only when a method first uses it.
     */
    public TripContext(Taxi taxi, Spearker speaker) {
        mTaxi = taxi;
        mSpearker = speaker;
    }

    @Override
    public void executeStartOrder() {
        // The announcement comes first, so the prompt is already issued if startOrder then throws.
        mSpearker.speakStartTaxi();
        mTaxi.startOrder();
    }

    @Override
    public void executeDriverAccept() {
        mSpearker.speakDriverAccept();
        mTaxi.driverAccept();
    }

    @Override
    public void executePrePay() {
        // No prompt exists for prepayment, so only the taxi step runs.
        mTaxi.prePay();
    }

    @Override
    public void executeDriverArrive() {
        mSpearker.speakDriverArrive();
        mTaxi.driverArrive();
    }

    @Override
    public void executeRoute() {
        mTaxi.route();
    }

    @Override
    public void executeStartTrip() {
        mSpearker.speakStartTrip();
        mTaxi.startTrip();
    }

    @Override
    public void executeFinishTrip() {
        mSpearker.speakFinshTrip();
        mTaxi.finishTrip();
    }

    @Override
    public void cancelTrip() {
        mSpearker.speakCancelTrip();
        mTaxi.cancelTrip();
    }

    @Override
    public void driverCancelTrip() {
        mSpearker.speakDriverCancelTrip();
        mTaxi.driverCancelTrip();
    }
}
