/*
 * Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeSearch): there is no AMap server,
 * so reverse geocoding answers from its input by the plainest rule, on the main looper (the app's
 * listeners expect the answer later, not inside the call):
 * - a point within the query radius of the place of com.amap.api.StandInPlace is named by that
 *   place's address;
 * - any other point is named "<province><city>(<lat>,<lng>)" with the setting's province and city.
 * The code is always AMapException.CODE_AMAP_SUCCESS.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlace;
import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, name(query));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener listener = mListener;
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress name(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String province = StandInPlace.province();
        String city = StandInPlace.city();
        double metres = AMapUtils.distance(point.getLatitude(), point.getLongitude(),
                StandInPlace.latitude(), StandInPlace.longitude());
        String formatAddress = metres <= query.getRadius() ? StandInPlace.address()
                : String.format(Locale.US, "%s%s(%.6f,%.6f)", province, city,
                point.getLatitude(), point.getLongitude());
        return new RegeocodeAddress(formatAddress, city);
    }
}
