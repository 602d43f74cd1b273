/*
 * Stand-in for AMap search (com.amap.api.services.route.RouteSearch): there is no AMap server, so a
 * driving route is the plainest one: the straight line from the start to the target (one path of one
 * step), with its real great-circle distance and a duration at a fixed 40 km/h. The answer comes on
 * the main looper (the app's listeners expect it later), with AMapException.CODE_AMAP_SUCCESS, or with
 * code 1901 (invalid parameter) and no result when the start or target is missing.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {

    public static final int DrivingDefault = 0;

    /**
     * Metres per second of the fixed driving speed (40 km/h).
     */
    private static final double SPEED_M_S = 40 / 3.6;
    private static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode);

        void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode);

        void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }

        public LatLonPoint getFrom() {
            return mFrom;
        }

        public LatLonPoint getTo() {
            return mTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo mFromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            mFromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return mFromAndTo;
        }

    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener mListener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final DriveRouteResult result = straightLine(query);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnRouteSearchListener listener = mListener;
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result != null
                            ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMETER);
                }
            }
        });
    }

    private static DriveRouteResult straightLine(DriveRouteQuery query) {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            return null;
        }
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = (float) AMapUtils.distance(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude());
        long duration = Math.round(distance / SPEED_M_S);
        List<DriveStep> steps = new ArrayList<>();
        steps.add(new DriveStep(Arrays.asList(from, to)));
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(distance, duration, steps));
        return new DriveRouteResult(query, from, to, paths);
    }
}
