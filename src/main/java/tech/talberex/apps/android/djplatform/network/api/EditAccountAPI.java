/*
 * Declares form-encoded POSTs to one account edit path. Each method sends exactly one profile
 * field and returns a User, so a caller can change fields one at a time.
 */
package tech.talberex.apps.android.djplatform.network.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.User;

public interface EditAccountAPI {
    /**
     * The form key comes from the Field annotation, not the Java name. Every parameter here named
     * username is actually sent as channel_id, device, avatar, city or nickname.
     */
    @POST("account/edit")@FormUrlEncoded
    Observable<User> editChannelId(@Field("channel_id") String username);

    @POST("account/edit")@FormUrlEncoded
    Observable<User> editDevice(@Field("device") int username);
    @POST("account/edit")@FormUrlEncoded
    Observable<User> uploadAvatar(@Field("avatar") String username);
    @POST("account/edit")@FormUrlEncoded
    Observable<User> editCity(@Field("city") String username);
    @POST("account/edit")@FormUrlEncoded
    Observable<User> editNickName(@Field("nickname") String username);

    @POST("account/edit")@FormUrlEncoded
    Observable<User> editUserSex(@Field("sex") int sex);
}
