/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.LocationSource): what the app implements to feed
 * its own fixes to the map's my-location layer (see AMap for when activate / deactivate are called).
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener onLocationChangedListener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
