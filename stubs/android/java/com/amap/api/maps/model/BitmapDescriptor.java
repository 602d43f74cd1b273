/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.model.BitmapDescriptor): an icon, kept as the
 * resource id or the bitmap it was made from (nothing draws it).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }


}
