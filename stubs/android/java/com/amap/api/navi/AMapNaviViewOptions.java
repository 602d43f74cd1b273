/*
 * Stand-in for AMap navigation (com.amap.api.navi.AMapNaviViewOptions): the navigation view's
 * options, kept as set (nothing draws them).
 */
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {

    private boolean mScreenAlwaysBright;
    private Bitmap mStartPointBitmap;
    private Bitmap mEndPointBitmap;
    private Bitmap mCarBitmap;
    private Bitmap mFourCornersBitmap;
    private boolean mAutoChangeZoom;
    private boolean mSettingMenuEnabled;
    private boolean mReCalculateRouteForYaw;
    private boolean mReCalculateRouteForTrafficJam;
    private boolean mTrafficInfoUpdateEnabled;
    private boolean mCameraInfoUpdateEnabled;

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        mScreenAlwaysBright = screenAlwaysBright;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        mStartPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        mEndPointBitmap = bitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        mCarBitmap = bitmap;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        mFourCornersBitmap = bitmap;
    }

    public Bitmap getFourCornersBitmap() {
        return mFourCornersBitmap;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        mAutoChangeZoom = autoChangeZoom;
    }

    public void setSettingMenuEnabled(boolean settingMenuEnabled) {
        mSettingMenuEnabled = settingMenuEnabled;
    }

    public void setReCalculateRouteForYaw(boolean reCalculate) {
        mReCalculateRouteForYaw = reCalculate;
    }

    public void setReCalculateRouteForTrafficJam(boolean reCalculate) {
        mReCalculateRouteForTrafficJam = reCalculate;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        mTrafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        mCameraInfoUpdateEnabled = enabled;
    }
}
