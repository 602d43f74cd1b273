/*
 * Event carrying an error code and a channel ID. Both are public and set once by the constructor.
 */
package tech.talberex.apps.android.djplatform.rxbus;

import work.wanghao.library.RxBusEvent;

public class BindBaiduPushEventMsg extends RxBusEvent {

  public BindBaiduPushEventMsg(int errorCode, String channelId) {
    this.errorCode = errorCode;
    this.channelId = channelId;
  }

  public int errorCode;//成功失败

  public String channelId;
}
