/*
 * Declares the Retrofit endpoints for truck orders on the passenger side. It lists trucks near a
 * position, estimates price by truck size, publishes, cancels and accepts a driver. It also reads
 * unfinished, detailed or unpaid trips and prepays by balance or charge. Each method returns an
 * RxJava Observable that runs on subscription.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckList;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

/**
 * 货车
 */

public interface PassengerTruckApi {
    /**
     * The leading slash resolves from the host root. Longitude comes before latitude, and
     * recommend is sent as decimal text.
     */
    @GET("/passenger/truck/list")
    Observable<ArrayList<TruckList>> getTruckList(@Query("lng")double lng,
                                            @Query("lat")double lat,
                                            @Query("recommend")int recommend);
    /**
     * The truck size id comes first, then city and distance.
     */
    @GET("passenger/truck/predictPay")
    Observable<TruckPredictPay> predictPay(@Query("truck_size_id")int truckSizeId, @Query("city")String city, @Query("distance") float distance);


    /**
     * Coordinates follow the interleaved start lat, destination lat, destination lng, start lng
     * order. The long time is sent as plain digits, never in exponent form.
     */
    @FormUrlEncoded
    @POST("passenger/truck/publish")
    Observable<PassengerOrder> startTruckTaxi(@Field("start") String start,
                                      @Field("destination") String destination,
                                      @Field("truck_size_id") int truckSizeId,
                                      @Field("latitude") double start_latitude,
                                      @Field("latitude2") double destination_latitude,
                                      @Field("longitude2") double destination_longitude,
                                      @Field("longitude") double start_longitude,
                                      @Field("trip_fee") Double trip_fee, @Field("city")String city, @Field("distance")float distance, @Field("time")long time
    );

    /**
     * A null reason is omitted from the form.
     */
    @FormUrlEncoded
    @POST("passenger/truck/cancel")
    Observable<Message> cancalTruckOrder(@Field("id")int id, @Field("reason")String reason);
    @GET("passenger/truck/passengerAccept")
    Observable<Message> selectDriver(@Query("id")int id);
    /**
     * These use the same trip/unfinished and trip/detail paths as the in-city API and return the
     * same PassengerOrder type.
     */
    @GET("trip/unfinished")
    Observable<PassengerOrder> getCurrentStatus();

    @GET("trip/detail")
    Observable<PassengerOrder> getTripDetail(@Query("id") int order_id);
    /**
     * This returns a single PassengerOrder, not a list.
     */
    @GET("passenger/trip/unpayed")
    Observable<PassengerOrder> unPay();

    //余额预付

    @FormUrlEncoded
    @POST("balance/prepay")
    Observable<PassengerOrder> balancePrepay(@Field("id") int order_id);

    //预约支付
    @GET("charge/prepay")
    Observable<Message> pingPay(@Query("id") int order_id,@Query("channel") String channel);
}
