/*
 * Speaks navigation prompts through the app's Baidu speech engine (BaiDuTTSController), as one
 * shared instance that listens to AMap navigation events. Guidance text and fixed phrases go to
 * speak. setToPassengersPosition tells it whether the route ends at the passenger, so the arrival
 * prompt names the right place.
 */
package tech.talberex.apps.android.djplatform.feature.driver.tts;

import android.content.Context;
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

import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;

/**
 * 导航TTS播报(百度语音)
 */
public class NavBaiDuTTSController implements AMapNaviListener {
    /**
     * Log tag for this class, used by the route-failure and way-point log lines.
     */
    private static final String TAG = NavBaiDuTTSController.class.getSimpleName();
    /**
     * Kept in a static field, so the singleton holds on to the Context from the first getInstance
     * call; callers pass the application context.
     */
    private static NavBaiDuTTSController mNavBaiDuTTSController;
    /**
     * Handed to BaiDuTTSController.getInstance on every speak call; no engine reference is stored
     * in this class.
     */
    private Context mContext;
    /**
     * True while the route leads to the passenger (trip status below 3), false when it leads to
     * the destination.
     */
    private boolean mToPassengersPosition;

    /**
     * Creates the instance lazily. The null check repeats inside the class lock so that two
     * threads racing on the first call still create only one instance. Later calls ignore their
     * context argument.
     */
    public static NavBaiDuTTSController getInstance(Context context) {
        if (mNavBaiDuTTSController == null) {
            synchronized (NavBaiDuTTSController.class) {
                if (mNavBaiDuTTSController == null) {
                    mNavBaiDuTTSController = new NavBaiDuTTSController(context);
                }
            }
        }
        return mNavBaiDuTTSController;
    }

    private NavBaiDuTTSController(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches the Baidu controller on every call and passes the text on unchanged, with no check
     * for null or empty text.
     */
    public void speak(String text) {
        BaiDuTTSController.getInstance(mContext).speak(text);
    }

    /**
     * Read only when arrival or the end of emulated navigation fires, so it must be set before
     * then. Until it is first set, the field is false and arrival prompts name the destination.
     */
    public void setToPassengersPosition(boolean toPassengersPosition) {
        mToPassengersPosition = toPassengersPosition;
    }

    /**
     * Gives the prefix of the two end-of-route prompts. For example, true with onArriveDestination
     * speaks "到达乘客位置,本次导航结束".
     */
    private String arrivedPlace() {
        return mToPassengersPosition ? "到达乘客位置" : "到达目的地";
    }

    @Override
    public void onInitNaviFailure() {
        speak("导航初始化失败");
    }

    /**
     * Required by AMapNaviListener but left empty, like the next three callbacks: no prompt on
     * init success, start, traffic status or location change.
     */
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

    /**
     * The type argument is ignored, so every guidance string AMap produces is spoken as it comes.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }

    /**
     * Same prefix choice as onArriveDestination, with a different suffix so emulated and real runs
     * can be told apart by ear.
     */
    @Override
    public void onEndEmulatorNavi() {
        speak(arrivedPlace() + ",模拟导航结束");
    }

    @Override
    public void onArriveDestination() {
        speak(arrivedPlace() + ",本次导航结束");
    }

    @Override
    public void onCalculateRouteSuccess() {
        speak("路径规划成功,即将开始导航...");
    }

    /**
     * The error code goes only to the log; the spoken prompt does not include it.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e(TAG, "导航路径规划失败,错误码:" + errorCode);
        speak("导航路径规划失败,请返回重新规划");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        speak("你已经偏离航线");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        speak("前方道路拥堵，将为你重新规划路线。");
    }

    /**
     * Only logged; reaching a way point produces no prompt.
     */
    @Override
    public void onArrivedWayPoint(int wayID) {
        Log.d(TAG, "到达途经点:" + wayID);
    }

    /**
     * Speaks only when GPS is off; switching it on is silent.
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {
        if (!enabled)
            speak("请打开GPS,否则无法导航。");
    }

    /**
     * This and every callback below are empty, so info, cross, lane, traffic-facility and
     * aimless-mode updates produce no speech.
     */
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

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
