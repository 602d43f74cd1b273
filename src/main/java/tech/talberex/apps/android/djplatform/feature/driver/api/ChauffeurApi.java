/*
 * Retrofit calls for chauffeur orders on the driver side: browse pending orders near a position,
 * one page at a time, then take one. Nothing is sent until the returned Observable is subscribed.
 */
package tech.talberex.apps.android.djplatform.feature.driver.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

/**
 * 代驾接单
 */
public interface ChauffeurApi {

    /**
     * Pending chauffeur orders near the driver; page starts at 1.
     */
    @GET("driver/chauffeur/list")
    Observable<ArrayList<Chauffeur>> getChauffeurList(@Query("lat") double lat,
                                                      @Query("lng") double lng,
                                                      @Query("page") int page);

    /**
     * Posts only the order id as a form field. The TripStatus answer describes the trip this
     * driver has now taken.
     */
    @FormUrlEncoded
    @POST("driver/chauffeur/accept")
    Observable<TripStatus> acceptChauffeur(@Field("id") int id);
}
