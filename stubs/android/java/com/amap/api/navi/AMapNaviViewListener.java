/*
 * Stand-in for AMap navigation (com.amap.api.navi.AMapNaviViewListener): the navigation view's
 * buttons and states, the set the app's NavController implements. The stand-in view has no buttons
 * and loads nothing, so it never calls them.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();
}
