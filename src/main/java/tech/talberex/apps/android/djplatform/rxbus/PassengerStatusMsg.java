/*
 * Event pairing a PassengerStatus value with a payload of any type. The payload is held as Object,
 * so subscribers must cast mObject themselves.
 */
package tech.talberex.apps.android.djplatform.rxbus;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;

import work.wanghao.library.RxBusEvent;

/**
 * 司机端人单合一
 */

public class PassengerStatusMsg extends RxBusEvent{

  public PassengerStatusMsg(PassengerStatus status, Object object) {
    this.mStatus = status;
    this.mObject = object;
  }

  public PassengerStatus mStatus;

  public Object mObject;

}
