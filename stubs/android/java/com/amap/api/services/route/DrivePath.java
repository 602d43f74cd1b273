/*
 * Stand-in for AMap search (com.amap.api.services.route.DrivePath): a driving path; distance in
 * metres, duration in seconds.
 */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    private final float mDistance;
    private final long mDuration;
    private final List<DriveStep> mSteps;

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        mDistance = distance;
        mDuration = duration;
        mSteps = steps;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getDuration() {
        return mDuration;
    }

    public List<DriveStep> getSteps() {
        return mSteps;
    }
}
