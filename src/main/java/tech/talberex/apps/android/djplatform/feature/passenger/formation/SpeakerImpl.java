/*
 * Implements each trip prompt by passing one fixed Chinese phrase to a shared BaiDuTTSController
 * text-to-speech instance.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.formation;

import android.content.Context;

import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;

public class SpeakerImpl implements Spearker {
    private BaiDuTTSController mBaiDuTTSController;

    public SpeakerImpl(Context context) {
        // The singleton is fetched with the application context, so an Activity passed here is not
        // handed on to the controller.
        mBaiDuTTSController = BaiDuTTSController.getInstance(context.getApplicationContext());
    }

    @Override
    public synchronized void speakStartTaxi() {
        mBaiDuTTSController.speak("开始打车");
    }

    @Override
    public synchronized void speakDriverAccept() {
        mBaiDuTTSController.speak("有司机接受你的行程");
    }

    @Override
    public synchronized void speakDriverArrive() {
        mBaiDuTTSController.speak("司机已经到达,请您上车");
    }

    @Override
    public synchronized void speakStartTrip() {
        mBaiDuTTSController.speak("行程开始,请系好安全带");
    }

    @Override
    public synchronized void speakFinshTrip() {
        mBaiDuTTSController.speak("行程完成,请付款");
    }

    @Override
    public synchronized void speakCancelTrip() {
        // Announces that the order was cancelled automatically because it exceeded the system's
        // dispatch time.
        mBaiDuTTSController.speak("因为超过系统发单时间,系统自动为你取消订单");
    }

    @Override
    public synchronized void speakDriverCancelTrip() {
        mBaiDuTTSController.speak("司机取消了你的订单,请重新发单");
    }
}
