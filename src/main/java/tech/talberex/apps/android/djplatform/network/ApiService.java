package tech.talberex.apps.android.djplatform.network;

import android.text.TextUtils;

import com.smartydroid.android.starter.kit.account.Account;
import com.smartydroid.android.starter.kit.account.AccountManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * One Retrofit for the backend: RxJava 1 Observables, Jackson bodies, and the signed-in user's
 * token on every request.
 */
public class ApiService {
    /**
     * The backend's address, from the setting "djplatform.api"; it keeps an empty path, so paths
     * with and without a leading slash land in the same place.
     */
    private static final String API_URL_SETTING = "djplatform.api";
    private static final String API_URL_DEFAULT = "http://127.0.0.1:8080/";

    private static ApiService sApiService;

    private final Retrofit mRetrofit;

    private ApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a login or logout applies to the next call.
                    if (AccountManager.isLogin()) {
                        Account account = AccountManager.getCurrentAccount();
                        if (account != null && !TextUtils.isEmpty(account.token())) {
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + account.token())
                                    .build();
                        }
                    }
                    return chain.proceed(request);
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

    public static String baseUrl() {
        return System.getProperty(API_URL_SETTING, API_URL_DEFAULT);
    }

    public static synchronized ApiService getInstance() {
        if (sApiService == null) {
            sApiService = new ApiService();
        }
        return sApiService;
    }

    public <T> T createApiService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
