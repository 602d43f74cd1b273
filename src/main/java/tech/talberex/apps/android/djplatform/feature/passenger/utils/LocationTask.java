package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import com.amap.api.location.AMapLocationClient;

/**
 * 定位
 *
 */
public class LocationTask {

    /**
     * The location client of the screen that started locating last; each screen assigns its own
     * client here, sets its listener and option, and starts it.
     */
    public static AMapLocationClient mLocationClient;
}
