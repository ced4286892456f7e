/*
 * Holds one shared Retrofit setup for the app's HTTP calls. init() passes the host-rewriting
 * interceptor, a logging interceptor, the per-call RequestLogger factory and the hostname verifier
 * to buildClient. buildClient creates the OkHttpClient, then a Retrofit instance with Gson
 * conversion and RxJava 2 call adapters. getService creates a Retrofit proxy for each interface
 * and caches it. retrofit is assigned only in buildClient, so init() or buildClient() must run
 * before the first getService call.
 */
package com.callemex.enterpriseservice.seller.f;

import com.callemex.enterpriseservice.seller.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 服务请求模块
 */
public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    private OkHttpClient httpClient;
    /**
     * Retrofit proxies keyed by interface canonical name, filled lazily by getService.
     */
    private Map<String, Object> serviceCache;
    private Retrofit retrofit;

    private ApiClient() {

    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static AppService getAppService() {
        return getInstance().getService(AppService.class);
    }

    /**
     * Returns the cached proxy for cls or creates one with retrofit.create and stores it, so
     * repeated calls for the same interface return the same object.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        if (serviceCache == null) serviceCache = new HashMap<>();
        Object service = serviceCache.get(cls.getCanonicalName());

        if (service == null) {
            service = retrofit.create(cls);
            serviceCache.put(cls.getCanonicalName(), service);
        }

        return (T) service;
    }

    public void init() {
        HostInterceptor hostInterceptor = new HostInterceptor();

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing; per-call details come from RequestLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        String url = "https://supplierbff.example/";
        // HostInterceptor is added first, so the interceptors after it see the rewritten host and
        // the added headers.
        Interceptor[] interceptors = new Interceptor[]{hostInterceptor, loggingInterceptor};

        try {
            buildClient(url,
                    interceptors,
                    RequestLogger.FACTORY,
                    SslUtils.createHostnameVerifier(),
                    SslUtils.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buildClient(String url,
                            Interceptor[] interceptors, EventListener.Factory eventListenerFactory,
                            HostnameVerifier hostnameVerifier,
                            SSLSocketFactory sslSocketFactory) {
        try {
            // Connection failures are not retried. The 30-second limits apply unless a request's
            // connect_time header overrides them in HostInterceptor.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .eventListenerFactory(eventListenerFactory)
                    .hostnameVerifier(hostnameVerifier)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }

            httpClient = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Retrofit.Builder builder = new Retrofit.Builder();

        // This base URL is the default target; HostInterceptor may replace its scheme, host and
        // port per request.
        builder.baseUrl(url);
        ObjectUtils.requireNonNull(httpClient);
        builder.client(httpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        retrofit = builder.build();
    }
}
