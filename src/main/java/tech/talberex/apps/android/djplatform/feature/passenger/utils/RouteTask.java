package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 驾车路径规划
 * <p>
 * Searches a drive route between two positions and posts the result on the RxBus as a
 * RoutePlanResult. isNeedPlan travels with it: true asks the subscriber to draw the route on its
 * map, false only to read the distance and duration of the first path (for a price).
 */
public class RouteTask {
    private static final String TAG = RouteTask.class.getSimpleName();
    private static RouteTask mRouteTask;
    private Context mContext;

    private RouteTask(Context context) {
        mContext = context;
    }

    public static RouteTask getInstance(Context context) {
        if (mRouteTask == null) {
            synchronized (RouteTask.class) {
                if (mRouteTask == null) {
                    mRouteTask = new RouteTask(context.getApplicationContext());
                }
            }
        }
        return mRouteTask;
    }

    /**
     * Each search has its own RouteSearch, so a result always carries the flag of its own search.
     * The map is the caller's; the route is drawn by the subscriber, not here.
     */
    public void search(PositionEntity start, PositionEntity end, AMap aMap, final boolean isNeedPlan) {
        RouteSearch routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null
                        && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    RxBus.getDefault().post(new RoutePlanResult(driveRouteResult, isNeedPlan));
                } else {
                    // Nothing is posted, so the loading HUD the caller showed for this search is
                    // closed here.
                    SimpleHUD.dismiss();
                    LogUtils.e(TAG, "路径规划失败,错误码:" + errorCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitue, start.longitude),
                new LatLonPoint(end.latitue, end.longitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }
}
