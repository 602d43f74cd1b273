/*
 * Event carrying a trip id and an isResponse flag. Both are public and set once by the
 * constructor.
 */
package tech.talberex.apps.android.djplatform.rxbus;

import work.wanghao.library.RxBusEvent;

public class RequestInnerCityTrip extends RxBusEvent {

  public boolean isResponse;

  public int tripId;

  public RequestInnerCityTrip(boolean isResponse, int tripId) {
    this.isResponse = isResponse;
    this.tripId = tripId;
  }
}
