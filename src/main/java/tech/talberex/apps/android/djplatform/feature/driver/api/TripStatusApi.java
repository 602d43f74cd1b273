package tech.talberex.apps.android.djplatform.feature.driver.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

/**
 * The driver's view of trips. A 404 from getUnFinishTripStatus means there is no unfinished trip.
 */
public interface TripStatusApi {

    /**
     * The same endpoint as PassengerCityApi.getCurrentStatus, read as the driver's TripStatus.
     */
    @GET("trip/unfinished")
    Observable<TripStatus> getUnFinishTripStatus();

    /**
     * A trip the driver published or drives, with the driver-side truck fields.
     */
    @GET("driver/trip/detail")
    Observable<TripStatus> getDriverTripDetail(@Query("id") int id);
}
