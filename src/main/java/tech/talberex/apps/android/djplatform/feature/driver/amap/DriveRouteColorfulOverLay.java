/*
 * Draws one driving route (a DrivePath from a route search) on an AMap: the line from the start
 * point through every step of the path to the end point, markers at the start, the end and any
 * through points, and, when node icons are on, a marker at the start of each step. With the
 * colourful line on, each stretch of a step whose traffic status is known is drawn again in the
 * colour of that status. Used by the driver's trip screens and the passenger's order screens.
 */
package tech.talberex.apps.android.djplatform.feature.driver.amap;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;

/**
 * 驾车路线图层
 */
public class DriveRouteColorfulOverLay {
    private static final float ROUTE_WIDTH = 18f;
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    /**
     * Padding in pixels left around the route by zoomToSpan.
     */
    private static final int SPAN_PADDING = 100;

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLonPoint> mThroughPointList;
    /**
     * What addToMap put on the map, so removeFromMap takes off exactly that.
     */
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();
    private boolean mNodeIconVisible = true;
    private boolean mIsColorfulline = true;

    /**
     * @param throughPointList 途经点, may be null
     */
    public DriveRouteColorfulOverLay(AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                                     List<LatLonPoint> throughPointList) {
        mAMap = aMap;
        mDrivePath = path;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        mThroughPointList = throughPointList;
    }

    /**
     * 设置节点marker是否显示; takes effect at the next addToMap.
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * 是否用颜色展示交通拥堵情况; takes effect at the next addToMap.
     */
    public void setIsColorfulline(boolean isColorfulline) {
        mIsColorfulline = isColorfulline;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(mStartPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLng> stepPoints = toLatLngs(step.getPolyline());
            if (mNodeIconVisible && !stepPoints.isEmpty()) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(stepPoints.get(0)).anchor(0.5f, 0.5f)));
            }
            points.addAll(stepPoints);
        }
        points.add(mEndPoint);
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).width(ROUTE_WIDTH).color(ROUTE_COLOR)));
        if (mIsColorfulline) {
            addTrafficLines();
        }

        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStartPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_passengers_inside_start)).title("起点")));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEndPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_passengers_inside_finish)).title("终点")));
        if (mThroughPointList != null) {
            for (LatLonPoint throughPoint : mThroughPointList) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(throughPoint)).title("途经点")));
            }
        }
    }

    /**
     * Draws each stretch with a known traffic status over the plain line.
     */
    private void addTrafficLines() {
        for (DriveStep step : mDrivePath.getSteps()) {
            if (step.getTMCs() == null) {
                continue;
            }
            for (TMC tmc : step.getTMCs()) {
                int color = trafficColor(tmc.getStatus());
                List<LatLng> stretch = toLatLngs(tmc.getPolyline());
                if (color != ROUTE_COLOR && stretch.size() > 1) {
                    mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(stretch).width(ROUTE_WIDTH).color(color)));
                }
            }
        }
    }

    private int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return ROUTE_COLOR;
    }

    public void removeFromMap() {
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mPolylines.clear();
        mMarkers.clear();
    }

    /**
     * Moves the camera so the whole route, from start to end, is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(mStartPoint);
        builder.include(mEndPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLng point : toLatLngs(step.getPolyline())) {
                builder.include(point);
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(toLatLng(point));
            }
        }
        return latLngs;
    }
}
