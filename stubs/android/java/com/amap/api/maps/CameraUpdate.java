/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.CameraUpdate): a change of the camera made by
 * CameraUpdateFactory. Parts left null (or NaN) keep the camera's current value.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;
    private final float mTilt;
    private final float mBearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        mTarget = target;
        mZoom = zoom;
        mTilt = tilt;
        mBearing = bearing;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(
                mTarget != null ? mTarget : current.target,
                Float.isNaN(mZoom) ? current.zoom : mZoom,
                Float.isNaN(mTilt) ? current.tilt : mTilt,
                Float.isNaN(mBearing) ? current.bearing : mBearing);
    }
}
