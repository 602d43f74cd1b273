/*
 * Retrofit calls the driver makes, in order, as an inner-city trip moves from arrival to finish.
 * Each posts the trip id as a form field and answers with the TripStatus the server now holds, so
 * the screen can follow the server's status.
 */
package tech.talberex.apps.android.djplatform.feature.driver.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.model.Message;

/**
 * Moves an inner-city trip (type 0) on, one status per call.
 */
public interface TripControlApi {

    /**
     * 司机到达乘客位置: 1 -> 2
     */
    @FormUrlEncoded
    @POST("driver/local/arrive")
    Observable<TripStatus> arrivedPassengerPosition(@Field("id") int id);

    /**
     * 乘客已上车: 2 -> 3
     */
    @FormUrlEncoded
    @POST("driver/local/start")
    Observable<TripStatus> passengerArrivedCar(@Field("id") int id);

    /**
     * 结束行程: 3 -> 4. distance is in km.
     */
    @FormUrlEncoded
    @POST("driver/local/finish")
    Observable<TripStatus> finishTrip(@Field("id") int id, @Field("distance") double distance);

    /**
     * Unlike the steps above, cancelling answers with a Message, not the trip.
     */
    @FormUrlEncoded
    @POST("driver/local/cancel")
    Observable<Message> cancelTripById(@Field("id") int id);
}
