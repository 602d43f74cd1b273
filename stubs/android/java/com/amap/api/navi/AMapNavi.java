/*
 * Stand-in for AMap navigation (com.amap.api.navi.AMapNavi): there is no device and no AMap server.
 * One shared instance (until destroy) reports, on the main looper:
 * - onInitNaviSuccess to each listener as it is added (the navigator is ready at once);
 * - calculateDriveRoute: the route is the straight line from the first start point to the first end
 *   point (the app reads nothing of it but its success): onCalculateRouteSuccess to every listener,
 *   or onCalculateRouteFailure(1901, invalid parameter) when a point is missing;
 * - startNavi(type) with a route: onStartNavi(type) to every listener.
 * Nothing moves afterwards (no guidance text, no arrival), until stopNavi / destroy.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    private static final int CODE_INVALID_PARAMETER = 1901;

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mHasRoute;
    private int mEmulatorNaviSpeed = 60;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }


    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
            List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()
                || from.get(0) == null || to.get(0) == null) {
            mHasRoute = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : mListeners) {
                        listener.onCalculateRouteFailure(CODE_INVALID_PARAMETER);
                    }
                }
            });
            return false;
        }
        mHasRoute = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : mListeners) {
                    listener.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    public boolean startNavi(final int type) {
        if (!mHasRoute) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : mListeners) {
                    listener.onStartNavi(type);
                }
            }
        });
        return true;
    }

    public void setEmulatorNaviSpeed(int speed) {
        mEmulatorNaviSpeed = speed;
    }

    public void stopNavi() {
        mHasRoute = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopNavi();
        mListeners.clear();
        synchronized (AMapNavi.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
