/*
 * Stand-in for AMap search (com.amap.api.services.geocoder.RegeocodeAddress): the name found for a
 * point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String mFormatAddress;
    private final String mCity;

    public RegeocodeAddress(String formatAddress, String city) {
        mFormatAddress = formatAddress;
        mCity = city;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }


    public String getCity() {
        return mCity;
    }
}
