/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.model.Marker): a marker the map keeps. Its position
 * may be set from any thread (the app moves car markers from a worker thread). remove / destroy take
 * it off its map.
 */
package com.amap.api.maps.model;

public final class Marker {

    private volatile LatLng mPosition;
    private volatile boolean mVisible = true;
    private volatile boolean mRemoved;
    private BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }




    public void remove() {
        mRemoved = true;
    }

    public void destroy() {
        remove();
        mIcon = null;
    }

    /**
     * True once removed (or its map cleared): the map drops it.
     */
    public boolean isRemoved() {
        return mRemoved;
    }
}
