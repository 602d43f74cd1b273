/*
 * Declares one parameterless GET to the driver local work path that returns a Message; the leading
 * slash makes it host-rooted.
 */
package tech.talberex.apps.android.djplatform.network.api;

import retrofit2.http.GET;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Message;

public interface DriverWorkApi {

    @GET("/driver/local/work")
    Observable<Message> startOrStopWork();
}
