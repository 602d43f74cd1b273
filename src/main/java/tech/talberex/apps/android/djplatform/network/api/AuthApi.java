/*
 * Declares the Retrofit endpoints for account access: login, registration, SMS code requests,
 * feedback, password recovery and change, and a paged bonus list. Each method returns an RxJava
 * Observable that sends its HTTP request when subscribed. Form-encoded methods send their
 * arguments as form fields named by the annotations.
 */
package tech.talberex.apps.android.djplatform.network.api;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.AccountBean;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;

public interface AuthApi {
    /**
     * Paths that start with a slash resolve from the host root and drop any path in the base URL,
     * while paths such as feedback and password/forgot resolve under it.
     */
    @POST("/login")
    @FormUrlEncoded
    Observable<User> doLogin(@Field("username") String username, @Field("password") String password);

    /**
     * The Java parameter phone is sent under the form key username, because the key comes from the
     * annotation.
     */
    @POST("/register")
    @FormUrlEncoded
    Observable<User> doRegister(@Field("username") String phone,
                                @Field("code") String code,
                                @Field("password") String password);
    @FormUrlEncoded
    @POST("/sms/code")
    Observable<Message> getCode(@Field("phone") String phone);

    @POST("feedback")
    @FormUrlEncoded
    Observable<Message> doFeedBack(@Field("content") String content);
    @POST("password/forgot")
    @FormUrlEncoded
    Observable<User>  doGetPasswordBack(@Field("username") String username,
                                 @Field("code") String code,
                                 @Field("password") String password);
    @POST("password/update")
    @FormUrlEncoded
    Observable<User>  doModifyPassword(@Field("username") String username,
                                 @Field("old_password") String old_password,
                                 @Field("password") String password);

    //查看奖励
    @GET("/account/bonus")
    Observable<List<AccountBean>> getBonus(@Query("page")int page);
}
