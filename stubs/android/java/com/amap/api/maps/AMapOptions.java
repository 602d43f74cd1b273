/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.AMapOptions): only the logo positions the code
 * names.
 */
package com.amap.api.maps;

public class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
}
