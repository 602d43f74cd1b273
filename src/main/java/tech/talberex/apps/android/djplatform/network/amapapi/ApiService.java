package tech.talberex.apps.android.djplatform.network.amapapi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * One Retrofit for the AMap cloud-table calls. They carry their key as a field, so no token is
 * added.
 */
public class ApiService {
    /**
     * The cloud-table host, from the setting "djplatform.amap"; every path of these calls starts
     * with a slash, so only the host and port of it count.
     */
    private static final String AMAP_URL_SETTING = "djplatform.amap";
    private static final String AMAP_URL_DEFAULT = "http://127.0.0.1:8080/";

    private static ApiService sAmapService;

    private final Retrofit mRetrofit;

    private ApiService() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(AMAP_URL_SETTING, AMAP_URL_DEFAULT))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

    public static synchronized ApiService getAmapInstance() {
        if (sAmapService == null) {
            sAmapService = new ApiService();
        }
        return sAmapService;
    }

    public <T> T createApiService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
