/*
 * Bus event describing a place by latitue, longitude, address and city; the constructors build an
 * empty, a coordinates-only or a fully described position.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import work.wanghao.library.RxBusEvent;

public class PositionEntity extends RxBusEvent {
    /**
     * getLatitue and setLatitue read and write this field under the latitue spelling, so keep the
     * two in step if either is renamed.
     */
    public double latitue;
    public double longitude;
    public String address;
    public String city;

    public PositionEntity() {
    }

    /**
     * The coordinates-only constructor leaves address and city null.
     */
    public PositionEntity(double latitue, double longitude) {
        this.latitue = latitue;
        this.longitude = longitude;
    }

    /**
     * The parameters latitude and longtitude are stored in latitue and longitude respectively.
     */
    public PositionEntity(double latitude, double longtitude, String address, String city) {
        this.latitue = latitude;
        this.longitude = longtitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double varLatitue) {
        latitue = varLatitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double varLongitude) {
        longitude = varLongitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String varAddress) {
        address = varAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String varCity) {
        city = varCity;
    }

}
