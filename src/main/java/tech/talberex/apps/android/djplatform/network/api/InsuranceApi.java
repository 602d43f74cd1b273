/*
 * Declares the Retrofit endpoints for freight insurance. It lists products and sellers, pays out,
 * confirms receipt, starts a premium charge and submits a purchase. The insurances array in the
 * purchase call is sent as one repeated insurances[] field per element, with null elements
 * skipped. Each method returns an RxJava Observable that runs on subscription.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Insurance;
import tech.talberex.apps.android.djplatform.model.Insurer;
import tech.talberex.apps.android.djplatform.model.Message;

/**
 *
 * 货运保险
 */

public interface InsuranceApi {
    /**
     * Both listing calls take no parameters and turn a JSON array into an ArrayList.
     */
    @GET("insure/insurance")
      Observable<ArrayList<Insurance>> getInsurance();
    @GET("insure/seller")
    Observable<ArrayList<Insurer>> getInsurer();
    //立即赔付
    @POST("insure/pay")
    @FormUrlEncoded
    Observable<Message> doPayInsuranceBalance(@Field("id") int id, @Field("address") String address);

    //卖保确认收款同意
    @POST("insure/done")
    @FormUrlEncoded
    Observable<Message> doConfirmationReceipt(@Field("id") int id);

    //支付保险费
    @GET("charge/insure")
    Observable<Message> doPayPing(@Query("id") int id, @Query("channel") String channel, @Query("address") String address);


    //上传保险
    @FormUrlEncoded
    @POST("insure/bay")
    Observable<Message> doInsuranceUP(@Field("insure_id") int insure_id, @Field("insurances[]") String[] insurances, @Field("dr_image") String dr_image, @Field("car_id") String car_id);
}
