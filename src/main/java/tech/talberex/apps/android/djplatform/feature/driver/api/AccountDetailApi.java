package tech.talberex.apps.android.djplatform.feature.driver.api;

import retrofit2.http.GET;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.User;

/**
 * Refreshes the logged-in account before the driver goes to work.
 */
public interface AccountDetailApi {

    /**
     * Leading slash, so this resolves from the host root, like ShopApi.getNowAccount.
     */
    @GET("/account")
    Observable<User> getAccountDetail();
}
