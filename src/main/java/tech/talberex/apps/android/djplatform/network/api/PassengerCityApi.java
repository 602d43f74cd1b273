/*
 * Declares the Retrofit endpoints for in-city taxi rides on the passenger side. It covers ride
 * requests, cancellation, pushing an order to drivers, price estimates, banners, rating, reading
 * the unfinished or a given trip, and payment by balance or charge. Calls made after startTaxi
 * identify the order by an integer id.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Image;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PriceBudget;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

public interface PassengerCityApi {
    /**
     * Coordinates bind by position and are interleaved. Start latitude, destination latitude,
     * destination longitude and start longitude map to latitude, latitude2, longitude2 and
     * longitude. Because trip_fee is a boxed Double, passing null omits that field.
     */
    @FormUrlEncoded
    @POST("passenger/local/taxi")
    Observable<PassengerOrder> startTaxi(@Field("start") String start,
                                         @Field("destination") String destination,
                                         @Field("latitude") double start_latitude,
                                         @Field("latitude2") double destination_latitude,
                                         @Field("longitude2") double destination_longitude,
                                         @Field("longitude") double start_longitude,
                                         @Field("trip_fee") Double trip_fee, @Field("city")String city);

    @FormUrlEncoded
    @POST("passenger/local/cancel")
    Observable<Message> cancelTaxi(@Field("id") int order_id,@Field("reason")String reason);

    /**
     * Each element of the drivers array becomes its own drivers form field, so three ids send the
     * drivers key three times. Null elements are skipped.
     */
    @FormUrlEncoded
    @POST("passenger/local/push")
    Observable<Message> pushOrder(@Field("id") int order_id,@Field("drivers")Integer[] nearbyDriverId);


    /**
     * The float distance and the long duration are both sent as query text.
     */
    @GET("passenger/local/predictPay")
    Observable<PriceBudget> priceBudget(@Query("city")String city,
                                               @Query("distance") float distance,
                                               @Query("duration") long duration);



    @GET("banner")
    Observable<ArrayList<Image>> getBanner();

    @FormUrlEncoded
    @POST("trip/comment")
    Observable<PassengerOrder> score(@Field("id")int id, @Field("score") int leve);

    @GET("trip/unfinished")
    Observable<PassengerOrder> getCurrentStatus();


    @GET("trip/detail")
    Observable<PassengerOrder> getTripDetail(@Query("id") int order_id);
    //余额支付
    @FormUrlEncoded
    @POST("balance/pay")
    Observable<PassengerOrder> balancePay(@Field("id") int order_id);
    /**
     * This uses GET with query parameters and returns a Message rather than an order, unlike
     * balancePay.
     */
    @GET("charge/trip")
    Observable<Message> pingPay(@Query("id") int order_id,@Query("channel") String channel);
}
