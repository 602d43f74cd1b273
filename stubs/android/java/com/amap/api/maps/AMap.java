/*
 * Stand-in for the AMap 3D map (com.amap.api.maps.AMap): there is no renderer. The map keeps what the
 * code sets (markers, lines, camera, settings, listeners) and calls back the listeners that the code
 * waits for:
 * - moveCamera / animateCamera apply the update to the kept camera at once, then call the camera
 *   listener's onCameraChange and onCameraChangeFinish, and then the animation callback's onFinish.
 * - With a LocationSource set and my-location enabled, the map activates the source (again on the
 *   view's onResume, and deactivates it on onPause / onDestroy). The first fix that the source reports
 *   moves the camera there when the my-location type is LOCATION_TYPE_LOCATE.
 * The camera starts on the place of com.amap.api.StandInPlace at zoom 10.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.StandInPlace;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener call here happens synchronously inside the method that caused it, on the caller's
 * thread. Markers and lines removed on their own stay in the kept lists until the next addMarker,
 * addPolyline or clear prunes them. A null fix, or one arriving while the source is inactive, is
 * ignored.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private OnCameraChangeListener mOnCameraChangeListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mLocationActive;
    private boolean mLocated;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle mMyLocationStyle;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;

    private final LocationSource.OnLocationChangedListener mMyLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!mLocationActive || location == null) {
                        return;
                    }
                    if (mMyLocationType == LOCATION_TYPE_LOCATE && !mLocated) {
                        mLocated = true;
                        moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            };

    AMap() {
        mCameraPosition = new CameraPosition(
                new LatLng(StandInPlace.latitude(), StandInPlace.longitude()), 10, 0, 0);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }


    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }


    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        pruneRemoved();
        mMarkers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
            if (option.getPosition() != null) {
                bounds.include(option.getPosition());
            }
        }
        if (moveToCenter && !markers.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        pruneRemoved();
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * Removes every marker and line from the map.
     */
    public void clear() {
        // Each item is flagged removed before the lists are emptied, so handles the app still
        // holds answer isRemoved true; copies are iterated.
        for (Marker marker : new ArrayList<>(mMarkers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(mPolylines)) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
        OnCameraChangeListener listener = mOnCameraChangeListener;
        if (listener != null) {
            listener.onCameraChange(mCameraPosition);
            listener.onCameraChangeFinish(mCameraPosition);
        }
    }


    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationActive) {
            deactivateLocation();
        }
        mLocationSource = source;
        if (mMyLocationEnabled) {
            activateLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }


    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }


    void onResume() {
        if (mMyLocationEnabled) {
            activateLocation();
        }
    }

    void onPause() {
        deactivateLocation();
    }

    void onDestroy() {
        deactivateLocation();
        mOnCameraChangeListener = null;
    }

    private void activateLocation() {
        if (mLocationSource != null && !mLocationActive) {
            mLocationActive = true;
            // Reset on every activation, so after onPause and onResume the next fix re-centres the
            // camera.
            mLocated = false;
            mLocationSource.activate(mMyLocationListener);
        }
    }

    private void deactivateLocation() {
        if (mLocationSource != null && mLocationActive) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
    }

    private void pruneRemoved() {
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            if (mMarkers.get(i).isRemoved()) {
                mMarkers.remove(i);
            }
        }
        for (int i = mPolylines.size() - 1; i >= 0; i--) {
            if (mPolylines.get(i).isRemoved()) {
                mPolylines.remove(i);
            }
        }
    }
}
