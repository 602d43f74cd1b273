/*
 * Event pairing an int id with a tts string. Both are public and set by the constructor.
 */
package tech.talberex.apps.android.djplatform.rxbus;

import work.wanghao.library.RxBusEvent;

public class DriverUploadLocationEventMsg extends RxBusEvent{

  public int id;

  public String tts;

  public DriverUploadLocationEventMsg(int id, String tts) {
    this.id = id;
    this.tts = tts;
  }
}
