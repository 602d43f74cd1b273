/*
 * Stand-in for AMap navigation (com.amap.api.navi.model.NaviInfo): the guidance update the app logs
 * (road names); the stand-in navigator never sends one.
 */
package com.amap.api.navi.model;

public class NaviInfo {

    private String mCurrentRoadName;
    private String mNextRoadName;

    public String getCurrentRoadName() {
        return mCurrentRoadName;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }
}
