/*
 * Stand-in for AMap search (com.amap.api.services.route.DriveRouteResult): the paths found between a
 * start and a target.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {

    /**
     * The query is kept, but unlike the AMap class's getDriveQuery, nothing here returns it.
     */
    private final RouteSearch.DriveRouteQuery mDriveQuery;
    private final LatLonPoint mStartPos;
    private final LatLonPoint mTargetPos;
    private final List<DrivePath> mPaths;

    public DriveRouteResult(RouteSearch.DriveRouteQuery driveQuery, LatLonPoint startPos,
            LatLonPoint targetPos, List<DrivePath> paths) {
        mDriveQuery = driveQuery;
        mStartPos = startPos;
        mTargetPos = targetPos;
        mPaths = paths;
    }


    public LatLonPoint getStartPos() {
        return mStartPos;
    }

    public LatLonPoint getTargetPos() {
        return mTargetPos;
    }

    public List<DrivePath> getPaths() {
        return mPaths;
    }
}
