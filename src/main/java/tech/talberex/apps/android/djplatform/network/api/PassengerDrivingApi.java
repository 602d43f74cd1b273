/*
 * Declares the Retrofit endpoints for chauffeur orders. It handles price prediction, publishing
 * and cancelling a local order, and prediction and publishing for long-distance chauffeur trips.
 * Publish calls return a PassengerOrder, and estimates share the TruckPredictPay type with other
 * ride kinds.
 */
package tech.talberex.apps.android.djplatform.network.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckPredictPay;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;

public interface PassengerDrivingApi {
    /**
     * The float distance is sent as query text, for example 12.5f becomes "12.5".
     */
    @GET("passenger/chauffeur/predictPay")
    Observable<TruckPredictPay> predictPay(@Query("city")String city,@Query("distance") float distance);
    /**
     * Coordinates keep the interleaved order start lat, destination lat, destination lng, start
     * lng. A null trip_fee is left out of the form.
     */
    @FormUrlEncoded
    @POST("passenger/chauffeur/publish")
    Observable<PassengerOrder> startTaxi(@Field("start") String start,
                                         @Field("destination") String destination,
                                         @Field("latitude") double start_latitude,
                                         @Field("latitude2") double destination_latitude,
                                         @Field("longitude2") double destination_longitude,
                                         @Field("longitude") double start_longitude,
                                         @Field("trip_fee") Double trip_fee, @Field("city")String city, @Field("distance")double dis
           );
    /**
     * This cancels by order id; a null reason is omitted from the form.
     */
    @FormUrlEncoded
    @POST("passenger/chauffeur/cancel")
    Observable<Message> cancel(@Field("id")int id, @Field("reason")String reason);
    //长途专车
    @GET("passenger/chauffeur/journey/predictPay")
    Observable<TruckPredictPay> longPredictPay(@Query("city")String city,@Query("distance") float distance);

    /**
     * Distance and time are doubles sent via Double.toString. Large values switch to exponent
     * form, so a time of 1700000000000.0 goes out as "1.7E12".
     */
    @FormUrlEncoded
    @POST("passenger/chauffeur/journey/publish")
    Observable<PassengerOrder> startLongTaxi(@Field("start") String start,
                                         @Field("destination") String destination,
                                         @Field("latitude") double start_latitude,
                                         @Field("latitude2") double destination_latitude,
                                         @Field("longitude2") double destination_longitude,
                                         @Field("longitude") double start_longitude,
                                         @Field("trip_fee") Double trip_fee, @Field("city")String city,
                                         @Field("distance")double distance, @Field("time")double time);

}
