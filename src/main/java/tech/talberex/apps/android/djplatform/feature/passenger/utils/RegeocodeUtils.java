/*
 * Reverse-geocodes one point into a formatted address. The constructor registers the object as the
 * listener and sends the asynchronous query. AMap then calls onRegeocodeSearched, which reports to
 * the supplied callback either success with the address or failure with null. The constructor
 * sends only one query per instance.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地理编码的工具类
 *
 */

public class RegeocodeUtils implements GeocodeSearch.OnGeocodeSearchListener {

  private GeocodeSearch mGeocodeSearch;
  private CoordinatyCallback mCoordinatyCallback;

  public RegeocodeUtils(Context context, LatLonPoint latLonPoint, CoordinatyCallback coordinatyCallback) {
    mGeocodeSearch = new GeocodeSearch(context);
    mGeocodeSearch.setOnGeocodeSearchListener(this);
    // Searches within 200 metres of the point, which is read as AMap coordinates.
    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
    mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    mCoordinatyCallback = coordinatyCallback;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    // When the code is not success, the callback reports a failure.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
          && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
        // Success needs the success code plus a non-null result, address and formatted address.
        // Any missing piece is reported as (false, null).
        mCoordinatyCallback.setAddress(true, regeocodeResult.getRegeocodeAddress().getFormatAddress());
      } else {
        mCoordinatyCallback.setAddress(false, null);
      }
    } else {
      mCoordinatyCallback.setAddress(false, null);
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  public void finishVar() {
  }

  /**
   * 对于异步处理、获取解析地址的接口
   */
  public interface CoordinatyCallback {
    /**
     * address is non-null only when isSuccess is true.
     */
    void setAddress(boolean isSuccess, String address);
  }

}
