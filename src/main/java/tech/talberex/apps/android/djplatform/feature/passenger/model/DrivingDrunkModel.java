/*
 * Mutable holder for a trip request: distance, start and end positions, fee and city, with getters
 * and setters over the public fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

public class DrivingDrunkModel {
    public double distance;
    public PositionEntity mStart;
    public PositionEntity mEnd;
    public double mTripFee;
    public String mCity;

    /**
     * Leaves the positions and city null and the numbers zero, so callers must fill them in
     * through the setters.
     */
    public DrivingDrunkModel() {
    }


    public DrivingDrunkModel(double varDistance, PositionEntity varStart, PositionEntity varEnd, double varTripFee, String varCity) {
        distance = varDistance;
        mStart = varStart;
        mEnd = varEnd;
        mTripFee = varTripFee;
        mCity = varCity;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double varDistance) {
        distance = varDistance;
    }

    /**
     * Getter names drop the m prefix; getStart and setStart return and store the same
     * PositionEntity reference without copying it.
     */
    public PositionEntity getStart() {
        return mStart;
    }

    public void setStart(PositionEntity varStart) {
        mStart = varStart;
    }

    public PositionEntity getEnd() {
        return mEnd;
    }

    public void setEnd(PositionEntity varEnd) {
        mEnd = varEnd;
    }

    public double getTripFee() {
        return mTripFee;
    }

    public void setTripFee(double varTripFee) {
        mTripFee = varTripFee;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String varCity) {
        mCity = varCity;
    }
}
