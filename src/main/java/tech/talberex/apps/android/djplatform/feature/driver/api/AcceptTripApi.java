package tech.talberex.apps.android.djplatform.feature.driver.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.feature.driver.models.PassengerId;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

/**
 * 市内快车接单
 */
public interface AcceptTripApi {

    /**
     * Longitude comes first. The result holds the id of an order offered to this driver; an empty
     * answer (204) gives a null item, meaning no order for now.
     */
    @FormUrlEncoded
    @POST("driver/local/position")
    Observable<PassengerId> sendDriverPosition(@Field("longitude") double longitude,
                                               @Field("latitude") double latitude);

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("driver/local/accept")
    Observable<TripStatus> acceptTripById(@Field("id") int id);
}
