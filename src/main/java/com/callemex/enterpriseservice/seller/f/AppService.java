/*
 * Declares the activation POST, with a Gson JSON body, routed by HostInterceptor through the
 * default_host id.
 */
package com.callemex.enterpriseservice.seller.f;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AppService {

    @Headers("server_host:default_host")
    @POST("ads/api/v1/app/active")
    Observable<ApiResponse<Object>> activate(@Body Map<String, String> data);
}
