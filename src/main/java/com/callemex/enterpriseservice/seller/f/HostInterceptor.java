/*
 * Rewrites each outgoing request before it is sent. The server_host header names a host id,
 * HostManager maps it to a base URL, and the request's scheme, host and port are replaced while
 * its path and query stay. The marker header is removed, and common headers for app version,
 * platform, content type, device id and connection close are added. An optional connect_time
 * header sets the call's timeouts.
 */
package com.callemex.enterpriseservice.seller.f;

import com.callemex.enterpriseservice.seller.util.DeviceUtils;
import com.callemex.enterpriseservice.seller.util.ObjectUtils;
import com.callemex.enterpriseservice.seller.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 根据 server_host 请求头替换请求地址,并添加公共请求头
 */
public class HostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Headers headers = request.headers();
        HttpUrl oldHttpUrl = request.url();
        HttpUrl newBaseUrl;

        String method = request.method();
        RequestBody requestBody = request.body();
        String app_version = DeviceUtils.getSystemVersionLabel();
        String deviceID = DeviceUtils.getImei();

        String urlId = headers.get("server_host");
        // Blank, missing and unknown ids all give null here, which keeps the original URL. For
        // example, default_host with the built-in address sends the request to supplierbff.example
        // on port 443 with its own path.
        String hostName = HostManager.getInstance().getHost(urlId);
        if (ObjectUtils.isBlank(hostName)) {
            newBaseUrl = oldHttpUrl;
        } else {
            newBaseUrl = HttpUrl.parse(hostName);
        }

        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.removeHeader("server_host").addHeader("app_version", app_version)
                .addHeader("platform_os", "Android").addHeader("Content-Type", "application/json")
                .addHeader("deviceID", deviceID).addHeader("Connection", "close");

        // Only POST and GET are rebuilt; any other method proceeds with the original request,
        // without the added headers.
        if ("post".equalsIgnoreCase(method)) {
            request = newRequestBuilder.url(oldHttpUrl.newBuilder().scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host()).port(newBaseUrl.port()).build()).post(requestBody).build();
        } else if ("get".equalsIgnoreCase(method)) {
            request = newRequestBuilder.url(oldHttpUrl.newBuilder().scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host()).port(newBaseUrl.port()).build().toString()).get().build();
        }

        //判断是否覆盖超时时间
        String connectTimeSecond = headers.get("connect_time");
        // connect_time sets the connect, read and write timeouts alike, so "10" gives 10 seconds
        // each. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (!StringUtils.isEmptyOrZero(connectTimeSecond)) {
            chain = chain.withConnectTimeout(Integer.parseInt(connectTimeSecond), TimeUnit.SECONDS)
                    .withReadTimeout(Integer.parseInt(connectTimeSecond), TimeUnit.SECONDS)
                    .withWriteTimeout(Integer.parseInt(connectTimeSecond), TimeUnit.SECONDS);
        }
        return chain.proceed(request);
    }
}
