/*
 * Bus event carrying an AMap driving route result together with the mIsNeedPlan flag given
 * alongside it, both set at construction.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import com.amap.api.services.route.DriveRouteResult;

import work.wanghao.library.RxBusEvent;

public class RoutePlanResult extends RxBusEvent {
    public DriveRouteResult mDriveRouteResult;
    public boolean mIsNeedPlan;

    public RoutePlanResult(DriveRouteResult varDriveRouteResult, boolean varIsNeedPlan) {
        mDriveRouteResult = varDriveRouteResult;
        mIsNeedPlan = varIsNeedPlan;
    }
}
