/*
 * Declares paged history lists for wash orders as buyer and as seller, insurances, and passenger
 * and driver trips. Every method takes page and size query parameters and turns a JSON array into
 * a List.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.TripInsurance;
import tech.talberex.apps.android.djplatform.model.TripTaxi;
import tech.talberex.apps.android.djplatform.model.TripWashing;

/**
 *历史纪律
 */
public interface TripApi {

    @GET("buyer/orders")
    Observable<List<TripWashing>> getTripWashing(@Query("page") int page, @Query("size") int size);

    /**
     * This returns the same TripWashing type as the buyer list, read from the seller path.
     */
    @GET("seller/orders")
    Observable<List<TripWashing>> getTripShopWashing(@Query("page") int page, @Query("size") int size);
    @GET("account/insurances")
    Observable<List<TripInsurance>> getTripInsurance(@Query("page") int page, @Query("size") int size);

    @GET("passenger/trips")
    Observable<List<TripTaxi>> getPassengerTripTaxi(@Query("page") int page,@Query("size")int size);

    @GET("driver/trips")
    Observable<List<TripTaxi>> getDriverTripTaxi(@Query("page") int page,@Query("size")int size);
}
