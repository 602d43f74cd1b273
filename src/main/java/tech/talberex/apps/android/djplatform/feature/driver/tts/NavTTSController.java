/*
 * Speaks navigation prompts through the iFlytek speech synthesizer, as one shared instance that
 * also listens to AMap navigation events. Navigation callbacks pass their guidance text, or fixed
 * Chinese phrases, to playText. playText starts speech only while isFinish is true. onSpeakBegin
 * clears that flag and onCompleted sets it again, so a prompt that arrives while another is being
 * spoken is dropped rather than queued. Callers must call init to log in and build the
 * synthesizer, then startSpeaking to open the gate, because isFinish starts out false.
 */
package tech.talberex.apps.android.djplatform.feature.driver.tts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.speech.SynthesizerListener;

import tech.talberex.apps.android.djplatform.R;

/**
 * <p>
 * 导航TTS播报
 */
public class NavTTSController implements SynthesizerListener, AMapNaviListener {
    private static final String TAG = NavTTSController.class.getSimpleName();
    private Context mContext;
    /**
     * Kept in a static field, so the singleton holds on to the Context from the first getInstance
     * call.
     */
    private static NavTTSController mNavTTSController;
    private SpeechSynthesizer mSpeechSynthesizer;
    //语音配置监听
    private SpeechListener listener;
    //语音是否播放完毕
    private boolean isFinish;

    /**
     * Double-checked locking builds only one instance; later calls ignore their context argument
     * and return that first instance.
     */
    public static NavTTSController getInstance(Context context) {
        if (mNavTTSController == null) {
            synchronized (NavTTSController.class) {
                if (mNavTTSController == null) {
                    mNavTTSController = new NavTTSController(context);
                }
            }
        }
        return mNavTTSController;
    }

    private NavTTSController(Context context) {
        this.mContext = context;
        // Used only for the login in init; onData and onEvent ignore their input, and onCompleted
        // only logs.
        listener = new SpeechListener() {
            @Override
            public void onData(byte[] bytes) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // A null error means the login succeeded; only failures are logged, with their
                // description and code.
                if (speechError != null)
                    Log.e(TAG, "导航语音初始化错误:" + speechError.getErrorDescription() + "\n错误码:" + speechError.getErrorCode());
            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        };
    }

    public void init() {
        // The login outcome is reported only through listener. The synthesizer is created right
        // after this call whatever that outcome is.
        SpeechUser.getUser().login(mContext, null, null, "appid=YOUR_IFLYTEK_APP_ID", listener);
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext);
        initSpeechSynthesizer();
    }

    /**
     * Reads voice, speed, volume and pitch from string resources. It is called after every
     * synthesizer creation, so a recreated synthesizer gets the same settings.
     */
    private void initSpeechSynthesizer() {
        //设置发音人
        mSpeechSynthesizer.setParameter("voice_name", mContext.getString(R.string.preference_default_tts_role));
        //设置语速
        mSpeechSynthesizer.setParameter("speed", mContext.getString(R.string.preference_key_tts_speed) + "");
        //设置音量
        mSpeechSynthesizer.setParameter("volume", mContext.getString(R.string.preference_key_tts_volume) + "");
        //设置语调
        mSpeechSynthesizer.setParameter("pitch", mContext.getString(R.string.preference_key_tts_pitch) + "");
    }

    /**
     * Speaks only after startSpeaking has been called and no utterance is in progress; otherwise
     * the text is silently discarded. If init was never run, the synthesizer is created here on
     * first use.
     */
    public void playText(String playText) {
        //如果语音播放完备,开始播放
        if (isFinish) {
            if (mSpeechSynthesizer == null) {
                mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext);
                initSpeechSynthesizer();
            }
            // Passing this routes onSpeakBegin and onCompleted back here; those two callbacks
            // toggle isFinish.
            mSpeechSynthesizer.startSpeaking(playText, this);
        }
    }

    public void stopSpeaking() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    /**
     * Opens the gate for playText. It must be called after construction, since isFinish starts
     * false and nothing else sets it before the first utterance.
     */
    public void startSpeaking() {
        isFinish = true;
    }

    /**
     * Only halts the current utterance. The synthesizer and the singleton are kept, so later
     * playText calls can still speak.
     */
    public void destroy() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakPaused() {
        Log.d(TAG, "导航语音onSpeakPaused");
    }

    @Override
    public void onSpeakResumed() {
        Log.d(TAG, "导航语音onSpeakResumed");
    }

    @Override
    public void onSpeakBegin() {

        // Closes the gate so that prompts arriving during this utterance are dropped until
        // onCompleted runs.
        isFinish = false;
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }


    @Override
    public void onCompleted(SpeechError speechError) {
        // Set even when an error is reported, so one failed utterance does not silence every later
        // prompt.
        isFinish = true;
        if (speechError != null)
            Log.e(TAG, "播放导航语音完成错误:" + speechError.getErrorCode() + "\n" + speechError.getErrorDescription());
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {


    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Guidance text of every type goes straight to playText; type is not examined.
        playText(text);
    }

    @Override
    public void onEndEmulatorNavi() {
        playText("到达目的地,模拟导航结束");
    }

    @Override
    public void onArriveDestination() {
        playText("到达目的地,本次导航结束");
    }

    @Override
    public void onCalculateRouteSuccess() {
        playText("路径规划成功,即将开始导航...");
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e(TAG, "导航路径规划失败,错误码:" + errorCode);
        // The error code is only logged; the spoken message is the same whatever the code is.
        playText("导航路径规划失败,请返回重新规划");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        playText("你已经偏离航线");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        playText("前方道路拥堵，将为你重新规划路线。");
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        Log.d(TAG, "到达途经点:" + wayID);
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        // Only the disabled state is announced; turning GPS on produces no speech.
        if (!enabled)
            playText("请打开GPS,否则无法导航。");
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // Road names are only logged; nothing is spoken for these updates.
        Log.d(TAG, "onNaviInfoUpdate" + naviinfo.getCurrentRoadName() + "\n" + naviinfo.getNextRoadName());
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {


    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

}
