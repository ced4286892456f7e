/*
 * Supplies TLS helpers that rely on platform defaults for certificate and hostname checks.
 */
package com.callemex.enterpriseservice.seller.f;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class SslUtils {

    public static SSLSocketFactory createSslSocketFactory() {
        // Stays null and is returned as such if getting or initialising the TLS context throws.
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Looks up the default verifier on every check, so a later change to
                // HttpsURLConnection's default takes effect.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Each call builds a new SSLContext and factory; nothing is cached.
     */
    public static SSLSocketFactory getSocketFactory() {
        return getDefaultSocketFactory();
    }

    public static SSLSocketFactory getDefaultSocketFactory() {
        return createSslSocketFactory();
    }
}
