package tech.talberex.apps.android.djplatform.feature.driver.amap.callback;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Supplies the points a NavController plans its driving route between.
 */
public interface OnSetNavPointCallback {

    List<NaviLatLng> getStartNavLatLng();

    List<NaviLatLng> getEndNavLatLng();
}
