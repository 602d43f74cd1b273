/*
 * Declares one form POST that sends channel_id, as EditAccountAPI.editChannelId does, but to a
 * host-rooted account edit path; it returns a User.
 */
package tech.talberex.apps.android.djplatform.network.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.User;

public interface UploadChannelApi {
    @POST("/account/edit")
    @FormUrlEncoded
    Observable<User> uploadChannelApi(@Field("channel_id") String channel);
}
