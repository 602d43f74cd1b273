/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.model.Polyline): a line the map keeps; remove takes
 * it off its map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> mPoints;
    private boolean mRemoved;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.getPoints());
    }




    public void remove() {
        mRemoved = true;
    }

    /**
     * True once removed (or its map cleared): the map drops it.
     */
    public boolean isRemoved() {
        return mRemoved;
    }
}
