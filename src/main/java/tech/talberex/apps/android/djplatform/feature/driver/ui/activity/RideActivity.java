/*
 * The driver's intercity-ride work page (城际约车). It lists, page by page, the passengers' ride
 * orders near the device's latest AMap fix (RideApi.getRideList), reloading page 1 on every fix
 * (every 30 s while the screen is shown). A row opens RideDetailActivity, and the row's own button
 * accepts the order. The status passed in is the driver's current intercity trip: -1 none, 0 a
 * published ride, 1 to 3 a pooled trip with free seats, whose rows are drawn by
 * RideItemViewHolderAdd. Only with no trip does the bottom button show; it opens
 * RidePublishActivity (request 90), and a successful publish hides it and reloads the list.
 * The list, its loading and the location client are DriverOrdersActivity's.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import rx.Observable;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.content.RequiresContent;

import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.RideItemViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data.RideItemViewHolderAdd;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * 城际约车司机界面
 */
@RequiresContent
public class RideActivity extends DriverOrdersActivity<Ride> {
    private static final String RIDE_STATUS = "ride_status";
    private static final int PUBLISH_REQUEST_CODE = 90;
    private RideApi mRideApi;

    @Override
    String getScreenTitle() {
        return "城际约车";
    }

    /**
     * Its status: -1 no trip, 0 a published ride, 1 to 3 a pooled trip that still takes passengers.
     */
    @Override
    String getStatusExtra() {
        return RIDE_STATUS;
    }

    @Override
    int getPublishRequestCode() {
        return PUBLISH_REQUEST_CODE;
    }

    @Override
    void createApi() {
        mRideApi = ApiService.getInstance().createApiService(RideApi.class);
    }

    @Override
    Observable<ArrayList<Ride>> getOrders(double latitude, double longitude, int page) {
        return mRideApi.getRideList(latitude, longitude, page);
    }

    @Override
    void bindRows(EasyRecyclerAdapter adapter) {
        // A pooled trip under way adds passengers to it, with the rows made for that.
        adapter.bind(Ride.class, mStatus >= 1 ? RideItemViewHolderAdd.class : RideItemViewHolder.class);
    }

    @Override
    void openOrder(Ride ride) {
        RideDetailActivity.startRideDetail(this, ride);
    }

    @Override
    void publish() {
        RidePublishActivity.publishRide(this);
    }

    /**
     * @param status the driver's current intercity trip status, -1 for none
     */
    public static void startRide(Activity activity, int status) {
        Intent intent = new Intent(activity, RideActivity.class);
        intent.putExtra(RIDE_STATUS, status);
        activity.startActivity(intent);
    }
}
