/*
 * Drives one turn-by-turn navigation for an activity that hosts an AMapNaviView. Once the
 * navigator is ready it plans a driving route between the points of the OnSetNavPointCallback; a
 * planned route calls the OnStartNavCallback, which starts the guidance. Leaving the view (its
 * cancel or back action) finishes the activity. Spoken prompts are not made here but by the TTS
 * listener the activity adds beside this one.
 */
package tech.talberex.apps.android.djplatform.feature.driver.amap;

import android.app.Activity;
import android.util.Log;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import tech.talberex.apps.android.djplatform.feature.driver.amap.callback.OnSetNavPointCallback;

/**
 * 导航控制
 */
public class NavController implements AMapNaviListener, AMapNaviViewListener {
    private static final String TAG = NavController.class.getSimpleName();
    /**
     * 驾车路径规划策略: 速度优先
     */
    private static final int DRIVING_STRATEGY = 0;

    /**
     * Called once a route is planned, to start the guidance.
     */
    public interface OnStartNavCallback {
        void onStartNav();
    }

    private Activity mActivity;
    private AMapNavi mAMapNavi;
    private OnSetNavPointCallback mOnSetNavPointCallback;
    private OnStartNavCallback mOnStartNavCallback;

    /**
     * The view is the one this controller listens to (set by the activity); it is not driven from
     * here.
     */
    public NavController(Activity activity, AMapNaviView naviView, AMapNavi aMapNavi,
                         OnSetNavPointCallback onSetNavPointCallback) {
        mActivity = activity;
        mAMapNavi = aMapNavi;
        mOnSetNavPointCallback = onSetNavPointCallback;
    }

    public void setOnStartNavCallback(OnStartNavCallback onStartNavCallback) {
        mOnStartNavCallback = onStartNavCallback;
    }

    @Override
    public void onInitNaviFailure() {
        Log.e(TAG, "导航初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        // 初始化成功后规划驾车路线, with no way points.
        mAMapNavi.calculateDriveRoute(mOnSetNavPointCallback.getStartNavLatLng(),
                mOnSetNavPointCallback.getEndNavLatLng(), null, DRIVING_STRATEGY);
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

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess() {
        if (mOnStartNavCallback != null) {
            mOnStartNavCallback.onStartNav();
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e(TAG, "导航路径规划失败,错误码:" + errorCode);
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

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

    @Override
    public void onNaviSetting() {

    }

    /**
     * 导航页面左下角返回按钮: ends the navigation screen.
     */
    @Override
    public void onNaviCancel() {
        mActivity.finish();
    }

    /**
     * Returning true keeps the view from asking again, since the screen is closed here.
     */
    @Override
    public boolean onNaviBackClick() {
        mActivity.finish();
        return true;
    }

    @Override
    public void onNaviMapMode(int mode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {

    }
}
