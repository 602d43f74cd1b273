/*
 * Event carrying a positon index and an isChecked flag. Both are public and set by the
 * constructor.
 */
package tech.talberex.apps.android.djplatform.rxbus;

import work.wanghao.library.RxBusEvent;

public class ComplainEvent extends RxBusEvent {

  public int positon;

  public boolean isChecked;

  public ComplainEvent(int positon, boolean isChecked) {
    this.positon = positon;
    this.isChecked = isChecked;
  }
}
