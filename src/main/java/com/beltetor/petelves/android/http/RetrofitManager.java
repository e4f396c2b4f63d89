package com.beltetor.petelves.android.http;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.http.cache.Httpcache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理。后台地址是设置项：系统属性 petelves.api（消息服务 petelves.msg）优先，
 * 否则用字符串资源 api_base_url（msg_base_url）。地址变化时重新创建 Retrofit。
 */
public class RetrofitManager {

    /**
     * The limit applies to connect, read and write separately, so a whole request can take longer
     * than 15 seconds.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private static OkHttpClient okHttpClient;
    // The application whose cache directory okHttpClient uses.
    private static BaseApplication clientOwner;
    private static Retrofit apiRetrofit;
    private static Retrofit msgRetrofit;

    /**
     * 主后台的接口
     */
    public static synchronized <T> T createService(Class<T> service) {
        // synchronized guards the shared static fields. The address is rechecked on every call, so
        // a changed property or resource applies to services created afterwards, while services
        // created earlier keep the old address.
        apiRetrofit = upToDate(apiRetrofit, getBaseUrl("petelves.api", R.string.api_base_url));
        return apiRetrofit.create(service);
    }

    /**
     * 消息服务的接口
     */
    public static synchronized <T> T createMSGService(Class<T> service) {
        msgRetrofit = upToDate(msgRetrofit, getBaseUrl("petelves.msg", R.string.msg_base_url));
        return msgRetrofit.create(service);
    }

    // Retrofit needs the base URL to end with "/".
    private static String getBaseUrl(String property, int resId) {
        String url = System.getProperty(property);
        // A blank property counts as unset.
        if (url == null || url.trim().length() == 0) {
            url = BaseApplication.getInstance().getString(resId);
        }
        url = url.trim();
        // Example: a value ending in "api" becomes "api/", and one already ending in "/" is kept
        // as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    // The given Retrofit, or a new one when there is none yet or its address or client changed.
    private static Retrofit upToDate(Retrofit retrofit, String baseUrl) {
        OkHttpClient client = getOkHttpClient();
        // The client is compared by identity, so a new client from getOkHttpClient forces a
        // rebuild and both services share it.
        if (retrofit == null || retrofit.callFactory() != client
                || !retrofit.baseUrl().toString().equals(baseUrl)) {
            return buildRetrofit(baseUrl, client);
        }
        return retrofit;
    }

    private static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    // One client for both services, so the disk cache directory is opened only once (again only
    // when a new application instance, e.g. in a new test, has its own cache directory).
    private static OkHttpClient getOkHttpClient() {
        // This is an identity comparison with the current application instance.
        if (okHttpClient == null || clientOwner != BaseApplication.getInstance()) {
            clientOwner = BaseApplication.getInstance();
            okHttpClient = new OkHttpClient.Builder()
                    .cache(Httpcache.getHttpCache())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
