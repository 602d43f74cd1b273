/*
 * Retrofit calls for the driver's side of intercity rides. The driver can publish an offered ride,
 * browse nearby passenger rides page by page, take one, and then move it from boarding to finish
 * or cancel it. Calls that change a trip post form fields and answer with the trip's TripStatus,
 * while cancellation answers with a Message. fetchRelatedTrip lists the trips that share the
 * driver's ride, so a pooled ride can be followed as a whole. Nothing is sent until the returned
 * Observable is subscribed.
 */
package tech.talberex.apps.android.djplatform.feature.driver.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.model.Message;

/**
 * 城际约车 (trip types 1, 6 and 7), driver side.
 */
public interface RideApi {

    /**
     * Field names follow PassengerLongRideApi.startLongTaxi; time is in seconds.
     */
    @FormUrlEncoded
    @POST("driver/journey/publish")
    Observable<TripStatus> publishRide(@Field("car_model") int carModel,
                                       @Field("start") String start,
                                       @Field("destination") String destination,
                                       @Field("time") long time,
                                       @Field("city") String city,
                                       @Field("people") int people,
                                       @Field("type") int type,
                                       @Field("pool") int pool,
                                       @Field("longitude") double longitude,
                                       @Field("latitude") double latitude,
                                       @Field("longitude2") double longitude2,
                                       @Field("latitude2") double latitude2);

    /**
     * Pending passenger rides near the driver; page starts at 1.
     */
    @GET("driver/journey/list")
    Observable<ArrayList<Ride>> getRideList(@Query("lat") double lat,
                                            @Query("lng") double lng,
                                            @Query("page") int page);

    /**
     * id is the passenger's order id (Ride.id).
     */
    @FormUrlEncoded
    @POST("driver/journey/accept")
    Observable<TripStatus> acceptTrip(@Field("id") int id);

    /**
     * 乘客已上车
     */
    @FormUrlEncoded
    @POST("driver/journey/start")
    Observable<TripStatus> activeTrip(@Field("id") int id);

    /**
     * Ends a trip after activeTrip has started it. Unlike TripControlApi.finishTrip, it posts only
     * the id and sends no distance, so the caller needs no measured kilometres here.
     */
    @FormUrlEncoded
    @POST("driver/journey/finish")
    Observable<TripStatus> finishTrip(@Field("id") int id);

    /**
     * Cancels a trip the caller owns, with a reason.
     */
    @FormUrlEncoded
    @POST("driver/journey/cancel")
    Observable<Message> cancelRideOrderOwn(@Field("id") int id, @Field("reason") String reason);

    /**
     * The other passenger trips on the same driver ride.
     */
    @GET("driver/journey/related")
    Observable<ArrayList<TripStatus>> fetchRelatedTrip(@Query("id") int id);
}
