/*
 * Stand-in for AMap search (com.amap.api.services.route.DriveStep): one leg of a driving path, as the
 * points of its line; no traffic stretches (getTMCs is empty: there is no traffic data).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> mPolyline;

    public DriveStep(List<LatLonPoint> polyline) {
        mPolyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }



    public List<TMC> getTMCs() {
        return Collections.emptyList();
    }
}
