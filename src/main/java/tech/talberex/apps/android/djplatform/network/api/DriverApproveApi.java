/*
 * Declares the Retrofit endpoints for driver certification. It covers an agent request, lookups of
 * truck sizes and car types, and form submissions that certify a truck driver, a car driver, a
 * chauffeur or a long-distance driver. Each method returns an RxJava Observable whose request runs
 * on subscription. Submissions are form-encoded, and any String argument passed as null is left
 * out of the body rather than sent empty.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Car;
import tech.talberex.apps.android.djplatform.model.CarTypes;
import tech.talberex.apps.android.djplatform.model.Chauffeur;
import tech.talberex.apps.android.djplatform.model.Journey;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Truck;
import tech.talberex.apps.android.djplatform.model.TruckTypes;

/**
 * List lookups turn the whole JSON array into an ArrayList. A non-2xx response reaches subscribers
 * through onError rather than as a value.
 */
public interface DriverApproveApi {

    /**
     * This is a POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("trader/first")
    Observable<Message> beAgent();
    //货车

    @GET("truck/sizes")
    Observable<ArrayList<TruckTypes>>  getTruckSizes();


    /**
     * The integer truck_size_id is form-encoded as decimal text, for example 3 becomes "3". All
     * other fields are strings, so the image and policy photo values must already be text
     * references.
     */
    @FormUrlEncoded
    @POST("account/cert/truck")
    Observable<Truck> doTruckDriver(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("car_id") String car_id,
            @Field("d_image") String d_image,
            @Field("dr_image") String dr_image,
            @Field("truck_size_id") int truck_size_id,
            @Field("city_id") String city_id,
            @Field("policy_photo") String policy_photo,
            @Field("policy_photo_2") String policy_photo_2
    );

    //汽车

    @GET("car/types")
    Observable<ArrayList<CarTypes>> getCarTypes();

    /**
     * This takes the same fields as truck certification except truck_size_id. Arguments bind by
     * position: name, phone, car_id, the two image fields, city_id, then both policy photos.
     * Swapping two adjacent String arguments still compiles but sends the values under the wrong
     * keys.
     */
    @FormUrlEncoded
    @POST("account/cert/car")
    Observable<Car> doCarApprove(@Field("name") String name,
                                 @Field("phone") String phone,
                                 @Field("car_id") String car_id,
                                 @Field("d_image") String d_image,
                                 @Field("dr_image") String dr_image,
                                 @Field("city_id") String city_id,
                                 @Field("policy_photo") String policy_photo,
                                 @Field("policy_photo_2") String policy_photo_2);





    //代驾

    @FormUrlEncoded
    @POST("account/cert/chauffeur")
    Observable<Chauffeur> doDesignatedDrivers(@Field("name") String name,
                                              @Field("phone") String phone,
                                              @Field("id_number") String id_number,
                                              @Field("d_image") String d_image,
                                              @Field("city_id") String city_id);

    //长途

    @FormUrlEncoded
    @POST("account/cert/journey")
    Observable<Journey> doLongApprove(  @Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("car_id") String car_id,
                                        @Field("d_image") String d_image,
                                        @Field("dr_image") String dr_image,
                                        @Field("city_id") String city_id,
                                        @Field("policy_photo") String policy_photo,
                                        @Field("policy_photo_2") String policy_photo_2);


}
