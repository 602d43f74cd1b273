/*
 * Retrofit calls for the steps of a chauffeur trip, in the order a driver meets them: arrive at
 * the passenger, start, finish, or cancel. Each call posts only the trip id as a form field.
 */
package tech.talberex.apps.android.djplatform.feature.driver.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.model.Message;

/**
 * Moves a chauffeur trip (types 2 and 3) on. finishTrip sends no distance.
 */
public interface ChauffeurControlApi {

    @FormUrlEncoded
    @POST("driver/chauffeur/arrive")
    Observable<TripStatus> arrivedPassengerPosition(@Field("id") int id);

    @FormUrlEncoded
    @POST("driver/chauffeur/start")
    Observable<TripStatus> startTrip(@Field("id") int id);

    @FormUrlEncoded
    @POST("driver/chauffeur/finish")
    Observable<TripStatus> finishTrip(@Field("id") int id);

    /**
     * Answers with a server Message rather than a TripStatus.
     */
    @FormUrlEncoded
    @POST("driver/chauffeur/cancel")
    Observable<Message> cancelChauffeurTrip(@Field("id") int id);
}
