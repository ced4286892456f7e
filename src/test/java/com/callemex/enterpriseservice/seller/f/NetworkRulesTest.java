/*
 * Exercises the network pieces one at a time, with no real server. Probe records what ApiObserver
 * passes on. HostManager instances are created fresh through reflection. intercept sends a request
 * through HostInterceptor and then a last interceptor that captures the rewritten request and its
 * timeouts. RequestLogger is fed requests directly. The @Before method fixes ANDROID_ID so that
 * the deviceID header is predictable.
 */
package com.callemex.enterpriseservice.seller.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.provider.Settings;

import com.callemex.enterpriseservice.seller.config.SystemConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules the activation rests on: answer routing, host choice, headers and logged params. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * Used as a URL prefix, and as the host HostManager falls back to when the stored host is "0".
     */
    private static final String DEFAULT_HOST = "https://supplierbff.example/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /**
     * Remembers the last success and the last failure; tests flip detached between calls to open
     * or close the observer's gate.
     */
    private static class Probe extends ApiObserver<Object> {
        boolean detached;
        ApiResponse<Object> success;
        String failure;

        @Override
        public void onSuccess(ApiResponse<Object> apiResponse) {
            success = apiResponse;
        }

        @Override
        public void onFailure(String code) {
            failure = code;
        }

        @Override
        public boolean isDetached() {
            return detached;
        }
    }

    /**
     * Builds an answer without JSON; only code and message affect routing.
     */
    private static ApiResponse<Object> answer(String code, String message) {
        ApiResponse<Object> response = new ApiResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }

    @Test
    public void answersAreRoutedByCodeAndMessage() {
        Probe probe = new Probe();
        probe.detached = true;
        ApiResponse<Object> ok = answer(ApiResponse.SUCCESS_CODE, null);
        // A success code reaches onSuccess even while detached, but a failure code then never
        // reaches onFailure.
        probe.onNext(ok);
        assertSame(ok, probe.success);
        probe.onNext(answer("K-100002", "-"));
        assertNull(probe.failure);

        probe.detached = false;
        probe.onNext(answer("K-100002", "-"));
        assertEquals("K-100002", probe.failure);
        // Once attached, the failure code is delivered, and with message "-" no toast is shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void errorsGiveTheNetworkToastUnlessDetached() {
        Probe probe = new Probe();
        probe.detached = true;
        // A connection error on a detached observer is dropped with no toast.
        probe.onError(new ConnectException());
        assertEquals(0, ShadowToast.shownToastCount());

        probe.detached = false;
        probe.onError(new ConnectException());
        // Attached, the same error shows the fixed network message.
        assertEquals("你的网络不给力.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredHostIsUsedAndAMissingOneFallsBackToTheSavedDefault() throws Exception {
        // The private constructor is called directly so that each instance reads the store again
        // instead of reusing the singleton's host.
        Constructor<HostManager> create = HostManager.class.getDeclaredConstructor();
        create.setAccessible(true);
        SystemConfigStore store = SystemConfigStore.Companion.getInstance();

        store.setCurrentHostUrl("http://localhost:8080/");
        assertEquals("http://localhost:8080/", create.newInstance().getHost("default_host"));

        // "0" counts as no stored host: HostManager falls back to the default and writes that
        // default back into the store, as the next assert shows.
        store.setCurrentHostUrl("0");
        assertEquals(DEFAULT_HOST, create.newInstance().getHost("default_host"));
        assertEquals(DEFAULT_HOST, store.getCurrentHostUrl());
    }

    /** Sends the request through HostInterceptor and answers it without a network. */
    private static Request intercept(Request request, long[] timeouts) throws Exception {
        // One-slot arrays let the lambda pass values out, because a lambda can capture only
        // effectively final locals.
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptor())
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    timeouts[0] = chain.connectTimeoutMillis();
                    timeouts[1] = chain.readTimeoutMillis();
                    // A ready-made 200 response with an empty body ends the chain, so no
                    // connection is opened.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        // The response is closed to release its body; only the captured request is needed.
        client.newCall(request).execute().close();
        return seen[0];
    }

    @Test
    public void anUnknownHostIdKeepsTheRequestsHostAndGetsTheCommonHeaders() throws Exception {
        // no_such_host matches no registered host, so the URL stays exactly as written.
        Request sent = intercept(new Request.Builder().url(DEFAULT_HOST + "ads/api/v1/app/active")
                .header("server_host", "no_such_host")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build(), new long[2]);

        assertEquals(DEFAULT_HOST + "ads/api/v1/app/active", sent.url().toString());
        // The routing header is removed even when it matched nothing.
        assertNull(sent.header("server_host"));
        assertEquals("Android", sent.header("platform_os"));
        assertEquals("9774d56d682e549c", sent.header("deviceID"));
    }

    @Test
    public void connectTimeSetsThisCallsTimeouts() throws Exception {
        long[] timeouts = new long[2];
        // connect_time is in seconds: 5 becomes 5000 ms for both the connect and read timeouts.
        intercept(new Request.Builder().url(DEFAULT_HOST + "goods").header("connect_time", "5").build(), timeouts);

        assertEquals(5000, timeouts[0]);
        assertEquals(5000, timeouts[1]);
    }

    @Test
    public void postParamsComeFromTheJsonBodyWithLongTextCut() {
        // 600 characters, of which only the first 500 appear in the logged params.
        String longText = "x".repeat(600);
        Request request = new Request.Builder().url(DEFAULT_HOST + "ads/api/v1/app/active")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"os\":\"" + longText + "\",\"count\":2}")).build();
        RequestLogger logger = new RequestLogger(request, 0);

        // For a POST, params are built from the JSON body once the headers end: keys keep their
        // body order, and the number prints as 2, not 2.0.
        logger.requestHeadersEnd(null, request);

        assertEquals("os=" + "x".repeat(500) + "&count=2", logger.params);
    }

    @Test
    public void getParamsComeFromTheQueryWhichLeavesTheUrl() {
        // For a GET, the query string becomes the params and is removed from the logged URL.
        Request request = new Request.Builder().url(DEFAULT_HOST + "goods?id=7&name=rice").build();
        RequestLogger logger = new RequestLogger(request, 0);

        logger.requestHeadersEnd(null, request);

        assertEquals("id=7&name=rice", logger.params);
        assertEquals(DEFAULT_HOST + "goods", logger.url);
    }
}
