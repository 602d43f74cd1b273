/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationClient): there is no device, so the
 * client reports the place of the setting read by com.amap.api.StandInPlace (system properties
 * amap.lat / amap.lng / amap.province / amap.city / amap.address). startLocation posts a first fix to
 * the listener on the main looper at once, then one every option interval (2000 ms unless set), or
 * only the one when the option says "once". stopLocation and onDestroy stop the reports.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlace;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            AMapLocationListener listener = mListener;
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }


    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation currentFix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(StandInPlace.latitude());
        location.setLongitude(StandInPlace.longitude());
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(0);
        location.setErrorInfo("success");
        location.setProvince(StandInPlace.province());
        location.setCity(StandInPlace.city());
        location.setAddress(StandInPlace.address());
        return location;
    }
}
