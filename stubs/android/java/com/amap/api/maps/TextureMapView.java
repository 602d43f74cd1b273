/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.TextureMapView): a plain FrameLayout (inflatable from XML) that
 * draws nothing and owns one AMap (see AMap). The lifecycle calls are passed to the map, which
 * activates / deactivates its location source with them.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final AMap mMap = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        mMap.onResume();
    }

    public void onPause() {
        mMap.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mMap.onDestroy();
    }
}
