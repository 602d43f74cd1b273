/*
 * Mutable trip request holding start, destination, fee, distance, pool choice, time, people count
 * and city, each field public with a getter and setter.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

public class DrivingRideModel {
    public PositionEntity start;
    public PositionEntity destination;
    public double tripFee;

    /**
     * distance is a float while tripFee is a double, and setDistance keeps that float type.
     */
    public float distance;

    /**
     * A new instance starts with pool true and people 0; the other fields start null or zero until
     * they are set.
     */
    public boolean pool = true;
    public long time;
    public int people = 0;

    public String city;

    public PositionEntity getStart() {
        return start;
    }

    public void setStart(PositionEntity varStart) {
        start = varStart;
    }

    public PositionEntity getDestination() {
        return destination;
    }

    public void setDestination(PositionEntity varDestination) {
        destination = varDestination;
    }

    public double getTripFee() {
        return tripFee;
    }

    public void setTripFee(double varTripFee) {
        tripFee = varTripFee;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float varDistance) {
        distance = varDistance;
    }

    public boolean isPool() {
        return pool;
    }

    public void setPool(boolean varPool) {
        pool = varPool;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long varTime) {
        time = varTime;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int varPeople) {
        people = varPeople;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String varCity) {
        city = varCity;
    }

}
