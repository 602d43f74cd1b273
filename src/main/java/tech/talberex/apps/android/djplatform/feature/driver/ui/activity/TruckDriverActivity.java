/*
 * The truck driver's work page (货车). It lists, page by page, the passengers' truck orders near
 * the device's latest AMap fix (TruckApi.getTruckOrders), reloading page 1 on every fix (every 30 s
 * while the screen is shown). A row opens TruckDriverDetailActivity, and the row's own button
 * accepts the order. The status passed in is the driver's current truck trip: -1 none, 0 a
 * published free time. Only with none does the bottom button show; it opens TruckMyTripActivity
 * (request 79), and a successful publish hides it and reloads the list.
 * The list, its loading and the location client are DriverOrdersActivity's.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import rx.Observable;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.content.RequiresContent;

import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Truck;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.TruckDriverViewHolder;
import tech.talberex.apps.android.djplatform.network.ApiService;

/**
 * 货车司机界面
 */
@RequiresContent
public class TruckDriverActivity extends DriverOrdersActivity<Truck> {
    private static final String TRUCK_STATUS = "truck_status";
    private static final int PUBLISH_REQUEST_CODE = 79;
    private TruckApi mTruckApi;

    @Override
    String getScreenTitle() {
        return "货车";
    }

    /**
     * Its status: -1 no trip, 0 a published free time.
     */
    @Override
    String getStatusExtra() {
        return TRUCK_STATUS;
    }

    @Override
    int getPublishRequestCode() {
        return PUBLISH_REQUEST_CODE;
    }

    @Override
    void createApi() {
        mTruckApi = ApiService.getInstance().createApiService(TruckApi.class);
    }

    @Override
    Observable<ArrayList<Truck>> getOrders(double latitude, double longitude, int page) {
        return mTruckApi.getTruckOrders(latitude, longitude, page);
    }

    @Override
    void bindRows(EasyRecyclerAdapter adapter) {
        adapter.bind(Truck.class, TruckDriverViewHolder.class);
    }

    @Override
    void openOrder(Truck truck) {
        TruckDriverDetailActivity.startInnerCityTruckDetail(this, truck);
    }

    @Override
    void publish() {
        TruckMyTripActivity.publishTruckTrip(this);
    }

    /**
     * @param status the driver's current truck trip status, -1 for none
     */
    public static void startTruck(Activity activity, int status) {
        Intent intent = new Intent(activity, TruckDriverActivity.class);
        intent.putExtra(TRUCK_STATUS, status);
        activity.startActivity(intent);
    }
}
