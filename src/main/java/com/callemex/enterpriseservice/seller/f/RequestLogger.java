/*
 * Logs a debug block per HTTP call with URL, parameters, response code and elapsed time. FACTORY
 * creates a fresh listener for each call, capturing the call's request URL and a start timestamp,
 * and OkHttp then invokes the event callbacks on it. requestHeadersEnd fills params from the POST
 * JSON body or the GET query string, and responseHeadersEnd stores the status code. callEnd or
 * callFailed writes the log; the remaining overrides only delegate to EventListener.
 */
package com.callemex.enterpriseservice.seller.f;

import android.net.Uri;
import android.os.SystemClock;

import com.callemex.enterpriseservice.seller.util.StringUtils;
import com.callemex.enterpriseservice.seller.util.log.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONObject;

/**
 * @Description: request logger
 */
public class RequestLogger extends EventListener {
    /**
     * Factory
     */
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            // call.request() is the request as the app built it, so url holds the address before
            // HostInterceptor rewrites the host.
            return new RequestLogger(call.request(), SystemClock.elapsedRealtime());
        }
    };
    /**
     * 开机到现在的时间(ms,包含device sleep)
     */
    public final long startTime;
    /**
     * Starts as the full request URL; for GET, requestHeadersEnd strips the query string so
     * parameters appear only in params.
     */
    public String url;
    /**
     * Key=value pairs joined by "&", such as a POST body {"a":"x","b":2} becoming a=x&b=2; null
     * until requestHeadersEnd runs.
     */
    public String params;
    /**
     * 数据返回耗时
     */
    public long durationMs;
    /**
     * Stays 0 when no response headers arrive, for example when the call fails first.
     */
    private int responseCode;

    public RequestLogger(Request request, long startTime) {
        this.startTime = startTime;
        this.url = request.url().toString();
    }

    private void logRequest() {
        StringBuffer logMsg = new StringBuffer();

        logMsg.append("url:" + url);

        logMsg.append("\nparams:" + params);
        logMsg.append("\ncode:" + responseCode);
        logMsg.append("\nresponseTime:" + durationMs + "\n");

        LogUtils.d(logMsg.toString());
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Milliseconds from listener creation to call end, on the same elapsedRealtime clock as
        // startTime.
        durationMs = SystemClock.elapsedRealtime() - startTime;
        logRequest();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // durationMs is only set in callEnd, so failed calls are logged with 0 and whatever
        // response code was seen.
        logRequest();
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
            IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        // get或者post
        String method = request.method();
        // 请求参数
        params = "";

        // Only POST and GET fill params; any other method leaves it as the empty string.
        if ("post".equalsIgnoreCase(method)) {
            final Request copy = request.newBuilder().build();
            RequestBody rbody = copy.body();
            if (rbody != null) {
                // post
                try {
                    Buffer buffer = new Buffer();
                    // The body is written into an in-memory buffer and decoded with the content
                    // type's charset, falling back to UTF-8 when none is given.
                    rbody.writeTo(buffer);
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = rbody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String result = buffer.readString(charset);
                    // The body must be a JSON object; anything else throws, is printed, and leaves
                    // params as the empty string.
                    JSONObject obj = new JSONObject(result);
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = obj.get(key);
                        if (value instanceof String) {
                            String val = (String) value;
                            // String values longer than 500 characters are cut to their first 500;
                            // other values use their toString form.
                            if (val.length() > 500) {
                                val = val.substring(0, 500);
                            }
                            params += "&" + key + "=" + val;
                        } else {
                            params += "&" + key + "=" + value;
                        }
                    }

                    if (params != null && params.length() > 1) {
                        // Drops the "&" added before the first pair.
                        params = params.substring(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if ("get".equalsIgnoreCase(method)) {
            // get
            Uri originUri;
            try {
                // GET parameters come from the url field, the original request URL, not from the
                // request argument.
                originUri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String host = originUri.getHost();
            String path = originUri.getPath();
            // A URL without host or path is reported with a printed exception and leaves params
            // empty.
            if (StringUtils.isEmptyOrDash(host) || StringUtils.isEmptyOrDash(path)) {
                new IllegalArgumentException("The incorrect uri cann't be directed!").printStackTrace();
                return;
            }

            Set<String> keySet = originUri.getQueryParameterNames();
            if (keySet != null && !keySet.isEmpty()) {
                for (String s : keySet) {
                    String newParam = originUri.getQueryParameter(s);
                    // Query values are cut to 500 characters, like POST string values.
                    if (newParam.length() > 500) {
                        newParam = newParam.substring(0, 500);
                    }
                    params += "&" + s + "=" + newParam;
                }
            }
            if (params != null && params.length() > 1) {
                params = params.substring(1);
            }

            if (url.contains("?")) {
                // 保留?前面的部分
                int idx = url.indexOf("?");
                url = url.substring(0, idx);
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        responseCode = response.code();
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
    }
}
