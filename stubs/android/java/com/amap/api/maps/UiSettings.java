/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.UiSettings): keeps the control settings; there are
 * no controls to draw.
 */
package com.amap.api.maps;

public final class UiSettings {

    private int mLogoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;
    private boolean mMyLocationButtonEnabled;
    private boolean mScaleControlsEnabled;
    private boolean mZoomControlsEnabled = true;

    UiSettings() {
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }


    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }


    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }


    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

}
