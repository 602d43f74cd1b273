/*
 * Declares Retrofit endpoints for the current account, merchant certification, complaints, and
 * wash payments by balance or by charge. Both payment calls take an order id and a long amount,
 * sent as plain digits. Each method returns an RxJava Observable that runs on subscription.
 */
package tech.talberex.apps.android.djplatform.network.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Shop;
import tech.talberex.apps.android.djplatform.model.User;

public interface ShopApi {
  /**
   * The leading slash resolves from the host root.
   */
  @GET("/account")
    Observable<User> getNowAccount();
//商家认证
    @POST("account/cert/shop")
    @FormUrlEncoded
    Observable<Shop> doProofShop(
            @Field("name") String name,
            @Field("shop_name") String shop_name,
            @Field("phone") String phone,
            @Field("s_image") String s_image
    );
    //投诉
    @POST("complain")
    @FormUrlEncoded
    Observable<Message> doComplain(@Field("id") int id,@Field("content") String content);

  //余额支付
  @POST("wash/pay")@FormUrlEncoded
  Observable<Message> doWashBalancePay(@Field("id") int id, @Field("amount") long amount);
  //ping支付
  @GET("charge/wash")
  Observable<Message> doWashPingPay(@Query("id") int id, @Query("channel") String channel, @Query("amount") long amount);
}
