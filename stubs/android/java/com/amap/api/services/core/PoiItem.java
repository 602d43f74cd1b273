/*
 * Stand-in for AMap search (com.amap.api.services.core.PoiItem): a place found by PoiSearch.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint mLatLonPoint;
    private final String mTitle;
    private final String mSnippet;
    private String mCityName;

    /**
     * The AMap constructor also takes a place id first; this stub takes none.
     */
    public PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        mLatLonPoint = latLonPoint;
        mTitle = title;
        mSnippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }
}
