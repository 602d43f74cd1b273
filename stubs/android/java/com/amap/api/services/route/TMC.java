/*
 * Stand-in for AMap search (com.amap.api.services.route.TMC): the traffic status of a stretch of a
 * driving step. There is no traffic data, so the stand-in route search makes none.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {

    private final String mStatus;
    private final List<LatLonPoint> mPolyline;

    public TMC(String status, List<LatLonPoint> polyline) {
        mStatus = status;
        mPolyline = polyline;
    }

    public String getStatus() {
        return mStatus;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }
}
