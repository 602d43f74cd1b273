/*
 * Stand-in for AMap navigation (com.amap.api.navi.model.NaviLatLng): a navigation point in degrees.
 */
package com.amap.api.navi.model;

public class NaviLatLng {

    private double mLatitude;
    private double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
