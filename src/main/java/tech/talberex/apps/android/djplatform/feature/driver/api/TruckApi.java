package tech.talberex.apps.android.djplatform.feature.driver.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.models.Truck;
import tech.talberex.apps.android.djplatform.model.Message;

/**
 * 货车 (trip type 4), driver side.
 */
public interface TruckApi {

    /**
     * Publishes the driver's free time range (seconds) for a truck size in a city.
     */
    @FormUrlEncoded
    @POST("driver/truck/publish")
    Observable<TripStatus> publishTruckTrip(@Field("time") long time,
                                            @Field("time_end") long timeEnd,
                                            @Field("truck_size_id") int truckSizeId,
                                            @Field("city") String city);

    /**
     * Pending passenger truck orders near the driver; page starts at 1.
     */
    @GET("driver/truck/list")
    Observable<ArrayList<Truck>> getTruckOrders(@Query("lat") double lat,
                                                @Query("lng") double lng,
                                                @Query("page") int page);

    /**
     * id is the passenger's truck order id (Truck.id).
     */
    @FormUrlEncoded
    @POST("driver/truck/accept")
    Observable<TripStatus> acceptTruckTrip(@Field("id") int id);

    @FormUrlEncoded
    @POST("driver/truck/start")
    Observable<TripStatus> startTruckTrip(@Field("id") int id);

    @FormUrlEncoded
    @POST("driver/truck/finish")
    Observable<TripStatus> finishTruckTrip(@Field("id") int id);

    @FormUrlEncoded
    @POST("driver/truck/cancel")
    Observable<Message> cancelTruckTrip(@Field("id") int id);
}
