package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.support.annotation.DrawableRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;
import tech.talberex.apps.android.djplatform.model.amap.passenger.QueryDataIndex;

/**
 * marker 的工具类
 *
 *
 */
public final class MarkerUtils {

    /**
     * 地图上司机车辆 marker 的集合
     */
    private static ArrayList<Marker> mMarkerList = new ArrayList<>();


    /**
     * 添加 marker 如果为空就进行创建,如果不为空就直接进行移动
     *
     * @param aMap
     * @param result
     */
    public static void addMarker(AMap aMap, PassengerQueryResult result) {
        // An empty list means no cars are on the map yet. After that, positions are matched to
        // markers by index, and entries beyond the existing markers get new markers.
        if (mMarkerList.size() == 0) {
            // marker 为空建立 carMarker
            buildMarkers(aMap, result, R.mipmap.ic_driver_car);
        } else {
            // marker 不为空 移动 car
            for (int i = 0; i < result.datas.size(); i++) {
                QueryDataIndex data = result.datas.get(i);
                // location is "longitude,latitude". A value without a comma gives -1 here, and
                // substring then throws.
                int indexOfEle = data.location.indexOf(",");
                double longtitudeNatitude = Double.parseDouble(data.location.substring(0, indexOfEle));
                double latitude = Double.parseDouble(data.location.substring(indexOfEle + 1, data.location.length()));
                if (i < mMarkerList.size()) {
                    moveMarker(mMarkerList.get(i), new LatLng(latitude, longtitudeNatitude));
                } else {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.setFlat(true);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_driver_car));
                    markerOptions.position(new LatLng(latitude, longtitudeNatitude));
                    mMarkerList.add(aMap.addMarker(markerOptions));
                }
            }
        }
    }

    /**
     * 通过 PassengerQueryResult result 数据
     * 创建 marker
     *
     * @param result
     * @return
     */
    private static ArrayList<MarkerOptions> buildMarkers(AMap amap, PassengerQueryResult result, @DrawableRes int ids) {
        ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();
        for (QueryDataIndex data : result.datas) {
            int indexOfEle = data.location.indexOf(",");
            double longtitudeNatitude = Double.parseDouble(data.location.substring(0, indexOfEle));
            double latitude = Double.parseDouble(data.location.substring(indexOfEle + 1, data.location.length()));
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(ids);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setFlat(true);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(bd);
            markerOptions.position(new LatLng(latitude, longtitudeNatitude));
            markerOptionses.add(markerOptions);
            // Markers enter mMarkerList here in their order in result.datas; addMarker appends
            // any extra ones.
            mMarkerList.add(amap.addMarker(markerOptions));
        }
        return markerOptionses;
    }

    /**
     * 经过中间点将 marker 移动到目标位置
     *
     * @param marker
     * @param end
     */
    public static void moveMarker(Marker marker, LatLng end) {
        final List<LatLng> roads = new ArrayList<LatLng>();
        LatLng start = marker.getPosition();
        LatLng end1 = end;
        // This splits the path into four equal steps. For example, from (0,0) to (4,8) the marker
        // visits (1,2), (2,4), (3,6) and then (4,8).
        LatLng center = new LatLng((start.latitude + end1.latitude) / 2,
                (start.longitude + end1.longitude) / 2);
        LatLng start2 = new LatLng((start.latitude + center.latitude) / 2,
                (start.longitude + center.longitude) / 2);
        LatLng end2 = new LatLng((center.latitude + end1.latitude) / 2,
                (center.longitude + end1.longitude) / 2);
        roads.add(start2);
        roads.add(center);
        roads.add(end2);
        roads.add(end);
        Thread t = new Thread(() -> {
            try {
                // The positions are set back to back with no delay, so the marker shows the end
                // point almost at once.
                for (int i = 0; i < roads.size(); i++) {
                    marker.setPosition(roads.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
    }

    /**
     * 解析 location 中逗号后的数值
     *
     * @param data
     * @return
     */
    public static double getLatitude(QueryDataIndex data) {
        // location is "longitude,latitude", so the latitude is the part after the comma.
        int indexOfEle = data.location.indexOf(",");
        return Double.parseDouble(data.location.substring(indexOfEle + 1, data.location.length()));
    }

    public static double getLongitude(QueryDataIndex data) {
        int indexOfEle = data.location.indexOf(",");
        return Double.parseDouble(data.location.substring(0, indexOfEle));
    }

    public static LatLng getLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * 删除 marker
     *
     * @param marker
     */
    public static void removeMarker(Marker marker) {
        if (marker != null && marker.isVisible()) {
            marker.remove();
        }
    }

    public static void removeMarkerFromList(List<Marker> markerList, Marker marker) {
    }

    /**
     * 清空车辆 marker 的集合
     *
     * @param aMap
     */
    public static void removeAllCar(AMap aMap) {
        // This removes the markers from the map and forgets them, so the next addMarker builds a
        // new set.
        if (mMarkerList != null && mMarkerList.size() != 0) {
            for (Marker marker : mMarkerList) {
                marker.remove();
            }
            mMarkerList.clear();
        }
    }
}
