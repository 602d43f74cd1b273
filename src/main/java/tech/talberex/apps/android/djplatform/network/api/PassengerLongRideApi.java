/*
 * Declares the Retrofit endpoints for long-distance passenger trips. It estimates prices, loads
 * provinces and cities, publishes and cancels a trip, lists nearby driver offers and accepts one.
 * Each method returns an RxJava Observable that sends its request on subscription.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.passenger.model.LongRideDriverOrderModel;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.model.Cities;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Province;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

/**
 * 长途
 */

public interface PassengerLongRideApi {

    /**
     * The last argument, named tripMade, is sent as the people query parameter. The ints type,
     * car_model and pool are sent as decimal text.
     */
    @GET("passenger/journey/predictPay")
    Observable<TruckPredictPay> priceBudget(@Query("city")String city,
                                            @Query("distance") float distance,
                                            @Query("type") int type,
                                            @Query("car_model") int car_model,
                                            @Query("pool") int pool,
                                            @Query("people") int tripMade);

    /**
     * Filters cities by a province id passed as province_id.
     */
    @GET("cities")
    Observable<ArrayList<Cities>> getCities(@Query("province_id") int proid);
    /**
     * The leading slash resolves from the host root, unlike the relative cities path.
     */
    @GET("/provinces")
    Observable<ArrayList<Province>> getProvince();
    /**
     * The argument order differs from the in-city publish calls: time, city, fee, people, distance
     * and pool come before the coordinates. The coordinates keep the start lat, destination lat,
     * destination lng, start lng order. The double time is sent in exponent form when large, for
     * example "1.7E12".
     */
    @FormUrlEncoded
    @POST("passenger/journey/publish")
    Observable<PassengerOrder> startLongTaxi(@Field("start") String start,
                                             @Field("destination") String destination,
                                             @Field("time") double f_time,
                                             @Field("city") String city,
                                             @Field("trip_fee") double trip_fee,
                                             @Field("people") int people,
                                             @Field("distance") float distance,
                                             @Field("pool") int pool,

                                             @Field("latitude") double start_latitude,
                                             @Field("latitude2") double destination_latitude,
                                             @Field("longitude2") double destination_longitude,
                                             @Field("longitude") double start_longitude,
                                             @Field("type") int type,
                                             @Field("car_model") int car_model
    );



    /**
     * A null reason is left out of the form.
     */
    @FormUrlEncoded
    @POST("passenger/journey/cancel")
    Observable<Message> cancelLongRide(@Field("id") int order_id,@Field("reason")String reason);

    /**
     * Longitude comes before latitude in this parameter list, the reverse of the publish call's
     * first pair.
     */
    @GET("passenger/journey/list")
    Observable<ArrayList<LongRideDriverOrderModel>> getDriverList(
            @Query("city") String city, @Query("lng") double lng, @Query("lat") double lat);

   /**
    * Accepting is a GET keyed by id, so Retrofit sends no body.
    */
   @GET("passenger/journey/passengerAccept")
    Observable<Message> selectDriver(@Query("id")int id);


}
