/*
 * Adapts a CityTaxiActivity into an OnRxBusTagEvent listener. Each event passed to onEvent goes
 * unchanged to the activity's _lambda$receiveRxEvent$9, so the activity handles the bus event
 * itself.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import work.wanghao.library.OnRxBusTagEvent;

/**
 * Lambda wrapper for {@link OnRxBusTagEvent}
 */
final /* synthetic */   class CityTaxiActivity$$Lambda$9 implements OnRxBusTagEvent {

  private final CityTaxiActivity arg$1;

  private CityTaxiActivity$$Lambda$9(CityTaxiActivity activity) {
    this.arg$1 = activity;
  }

  private static OnRxBusTagEvent get$Lambda(CityTaxiActivity activity) {
    return new CityTaxiActivity$$Lambda$9(activity);
  }

  /**
   * Returns a new wrapper on every call. get$Lambda builds the same object but is private.
   */
  public static OnRxBusTagEvent lambdaFactory$(CityTaxiActivity activity) {
    return new CityTaxiActivity$$Lambda$9(activity);
  }

  @Override
  public void onEvent(Object event) {
    this.arg$1._lambda$receiveRxEvent$9(event);
  }
}
