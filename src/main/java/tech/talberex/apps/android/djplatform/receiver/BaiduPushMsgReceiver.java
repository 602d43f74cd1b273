/*
 * Receives callbacks from the Baidu push library and turns them into app-wide events. After a
 * successful bind, it passes the assigned channel ID to an upload service. Each message is JSON
 * whose numeric type chooses what happens. Most types are re-read with a matching payload class
 * and posted on a named RxBus topic for screens to pick up. One type logs the user out and opens
 * the offline dialog. The other callbacks do nothing, and a message that fails to parse is logged
 * and dropped.
 */
package tech.talberex.apps.android.djplatform.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.io.IOException;
import java.util.List;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.model.ChauffeurDriverCancel;
import tech.talberex.apps.android.djplatform.model.Empty;
import tech.talberex.apps.android.djplatform.model.InnerCityDriverCancel;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.PushMessageInnerCityTrip;
import tech.talberex.apps.android.djplatform.model.RideDriverCancel;
import tech.talberex.apps.android.djplatform.model.Stroke;
import tech.talberex.apps.android.djplatform.service.BaiDuChannelIDUploadService;
import tech.talberex.apps.android.djplatform.ui.activity.OfflineDialogActivity;

import work.wanghao.library.RxBus;

public class BaiduPushMsgReceiver extends PushMessageReceiver {
  private static final String TAG = BaiduPushMsgReceiver.class.getSimpleName();
  private static int pushCount;
  /**
   * Push type that runs the forced-logout branch in onMessage instead of a bus post. It is matched
   * by value in the same switch as the trip types.
   */
  private static final int OFFLINE_CODE = 4097;

  @Override public void onBind(Context context, int errorCode, String appId, String userId,
      String channelId, String requestId) {
    Log.d("onBind",
        "errorCode=" + errorCode + " a ppId=" + appId + "  userId+" + userId + "  channelId"
            + channelId);

    // 绑定成功， 开启服务, 上传百度Push服务分配的ChannelID。
    if (errorCode == 0) {
      // A nonzero error code starts nothing and nothing here retries the bind. The service must
      // read the ID under the exact extra key "channelId".
      Intent intent = new Intent(context, BaiDuChannelIDUploadService.class);
      intent.putExtra("channelId", channelId);
      context.startService(intent);
    }
  }

  /**
   * Unbinding and the tag callbacks below are left empty, so their results and error codes are
   * dropped.
   */
  @Override public void onUnbind(Context context, int errorCode, String requestId) {

  }

  @Override
  public void onSetTags(Context context, int errorCode, List<String> sucTags, List<String> failTags,
      String requestId) {

  }

  @Override
  public void onDelTags(Context context, int errorCode, List<String> sucTags, List<String> failTags,
      String requestId) {

  }

  @Override public void onListTags(Context context, int errorCode, List<String> tags,
      String requestId) {

  }

  /**
   * 推送消息
   */
  @Override
  public void onMessage(Context context, String message, String customContentString) {
    Log.d("接收到推送消息",
        "message:" + message + "\ncustomContentString:" + customContentString);
    // JSON errors from either parse land in the catch below. A malformed message posts nothing and
    // does not escape the receiver.
    try {
      //这里PushMessage的data字段不一样，随便给一个
      PushMessage<Empty> pushMessage = new ObjectMapper()
          .readValue(message, new TypeReference<PushMessage<Empty>>() {
          });

      // The message is parsed twice. The first pass only supplies type, and each case re-reads the
      // same string with the payload class its subscribers expect. For example, {"type":3,...}
      // selects case 3, is re-read with a Stroke payload and is posted on
      // "innerPassengerCity_start". Types with no case, such as 8, 11 or 26, fall through the
      // switch and are ignored.
      switch (pushMessage.type) {
        // Each topic string must match the one its subscribers register with. Type 0 is the only
        // case that uses a PushMessageInnerCityTrip payload.
        case 0:// 司机接到代驾
          RxBus.getDefault()
              .post("innerDriverCity", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<PushMessageInnerCityTrip>>() {
                  }));
          break;
        //乘客端回调
        case 1:
          // Types 1 to 4 and 6 all carry a Stroke payload on the innerPassengerCity topics, so
          // only the topic string tells subscribers which stage arrived.
          RxBus.getDefault()
              .post("innerPassengerCity",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 2:// 司机已到达乘客位置
          LogUtils.d(TAG, "司机已经到达乘客位置");
          RxBus.getDefault()
              .post("innerPassengerCity_dHasReached", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 3:// 司机开始行程
          LogUtils.d(TAG, "司机开始行程");
          RxBus.getDefault()
              .post("innerPassengerCity_start",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 4:// 司机行程完成
          LogUtils.d(TAG, "司机完成行程");
          RxBus.getDefault()
              .post("innerPassengerCity_finish",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 5: // 乘客取消代驾
          Log.d(TAG, "乘客取消行程");
          // Among the inner-city types, only 5 carries an InnerCityDriverCancel payload, and it
          // has a topic of its own.
          RxBus.getDefault()
              .post("innerCityDriverCancel", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<InnerCityDriverCancel>>() {
                  }));
          break;
        case 6:// 司机取消订单
          LogUtils.d(TAG, "司机取消行程");
          RxBus.getDefault()
              .post("innerPassengerCity_cancel",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        //远途专车推送回调
        case 7:// 顺风车司机接受
          LogUtils.d(TAG, "顺风车已接受");
          // Long-distance types 7, 9 and 10 post Stroke payloads on the long_ topics. Type 12
          // below also posts on one, but with a different payload class.
          RxBus.getDefault()
              .post("long_accept",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 9:// 顺风车开始行程
          RxBus.getDefault()
              .post("long_start",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 10:// 顺风车行程完成
          RxBus.getDefault()
              .post("long_finish",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 12: // 远途专车，取消单子
          // The long-distance cancel uses a RideDriverCancel payload, unlike the accept, start and
          // finish events, which carry a Stroke. It goes to both sides: the passenger's screens
          // listen on "long_cancel", the driver's ride screen on "RideDriverCancel".
          RxBus.getDefault()
              .post("long_cancel", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<RideDriverCancel>>() {
                  }));
          RxBus.getDefault()
              .post("RideDriverCancel", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<RideDriverCancel>>() {
                  }));
          break;
        //卡车推送回调
        case 13:
          // Truck events use types 13, 16 and 19 to 24. Types 16 and 22 both post on
          // "truck_finish", so its subscribers receive both. Type 23 goes to the shared
          // "ChauffeurDriverCancel" topic rather than a truck_ one.
          RxBus.getDefault()
              .post("truck_init",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 16:
          RxBus.getDefault()
              .post("truck_finish",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 19:// 司机已接单
          LogUtils.d(TAG, "司机接受行程");
          RxBus.getDefault()
              .post("truck_accept", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 20:// 司机已到达
          LogUtils.d(TAG, "司机到达位置");
          RxBus.getDefault()
              .post("truck_arrive",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 21: // 司机已经开始行程发送的推送
          LogUtils.d(TAG, "司机开始行程");
          RxBus.getDefault()
              .post("truck_start",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 22: // 司机已经完成行程发送的推送
          LogUtils.d(TAG, "司机完成行程");
          RxBus.getDefault()
              .post("truck_finish",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 23:// 调度中心取消订单
          // Types 23 and 29 post the same payload class on the same topic, so one subscriber
          // receives both.
          RxBus.getDefault()
              .post("ChauffeurDriverCancel", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<ChauffeurDriverCancel>>() {
                  }));
          break;
        case 24: // 司机取消订单
          LogUtils.d(TAG, "司机取消行程");
          RxBus.getDefault()
              .post("truck_cancel",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        /////////////////////////////长途代驾/////////////////////////////////////////////////////////////////////////////////////////////////////////////
        case 25: // 长途代驾司机已接受
          LogUtils.d(TAG, "长途代驾司机接受行程");
          // Long-distance driving types 25, 27, 28 and 30 post Stroke payloads on the driving_
          // topics.
          RxBus.getDefault()
              .post("driving_accept",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 27: // 长途代驾司机开始订单
          LogUtils.d(TAG, "长途代驾司机开始行程");
          RxBus.getDefault()
              .post("driving_start",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 28: // 长途代驾司机完成订单
          LogUtils.d(TAG, "长途代驾司机完成行程");
          RxBus.getDefault()
              .post("driving_finish",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case 29: // 调度中心取消订单
          RxBus.getDefault()
              .post("ChauffeurDriverCancel", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<ChauffeurDriverCancel>>() {
                  }));
          break;
        case 30: // 长途代驾司机取消订单
          LogUtils.d(TAG, "长途代驾司机取消行程");
          RxBus.getDefault()
              .post("driving_cancel",
                  new ObjectMapper().readValue(message, new TypeReference<PushMessage<Stroke>>() {
                  }));
          break;
        case OFFLINE_CODE:
          // A logged-out device ignores this push, so repeated pushes open the dialog only once
          // per login. Logout runs before the activity starts, so the dialog opens with the
          // session already cleared.
          if (AccountManager.isLogin()) {
            AccountManager.logout();
            Intent intent = new Intent(context, OfflineDialogActivity.class);
            // NEW_TASK is required because the context is not an activity. CLEAR_TASK removes the
            // existing back stack, so the user cannot navigate back into logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
          }
          break;
        case 36:
          // Types 36 and 37 reuse the RideDriverCancel payload class but post on separate topics,
          // "driverId" and "truckDriverId".
          RxBus.getDefault()
              .post("driverId", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<RideDriverCancel>>() {
                  }));
          break;
        case 37:
          RxBus.getDefault()
              .post("truckDriverId", new ObjectMapper().readValue(message,
                  new TypeReference<PushMessage<RideDriverCancel>>() {
                  }));
          break;
      }
    } catch (IOException e) {
      // The stack trace and this log line are the only record of a dropped message. Nothing here
      // retries it or reports it elsewhere.
      e.printStackTrace();
      Log.e(TAG, "转换JSON出现错误:" + e.getLocalizedMessage());
    }
  }

  /**
   * Notification taps and arrivals are left empty, so notifications trigger nothing in this
   * receiver.
   */
  @Override public void onNotificationClicked(Context context, String title, String description,
      String customContentString) {

  }

  @Override public void onNotificationArrived(Context context, String title, String description,
      String customContentString) {

  }
}
