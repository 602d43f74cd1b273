/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.model.MyLocationStyle): the look of the
 * my-location dot, kept as set.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor mMyLocationIcon;
    private int mStrokeColor;
    private int mRadiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mMyLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }



}
