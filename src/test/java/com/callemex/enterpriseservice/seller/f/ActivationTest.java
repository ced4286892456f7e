/*
 * Starts MainActivity against a local ActivationServer and checks both what the start-up
 * activation sends and how a failure answer reaches the user. Before each test, the stored host
 * URL and HostManager's default_host are both pointed at a fresh server. Each test then sets
 * ANDROID_ID, builds the activity, and polls for up to five seconds for the asynchronous outcome.
 */
package com.callemex.enterpriseservice.seller.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.callemex.enterpriseservice.seller.MainActivity;
import com.callemex.enterpriseservice.seller.config.SystemConfigStore;
import com.facebook.react.JsHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import activation.ActivationServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivationServer server;

    @Before
    public void startServer() throws Exception {
        server = new ActivationServer();
        // Storing the URL covers a HostManager first created in this test. putHost covers one
        // created by an earlier test, which would otherwise keep an older server's address.
        SystemConfigStore.Companion.getInstance().setCurrentHostUrl(server.url());
        // HostManager reads the store once per test JVM, at the first request of any test.
        HostManager.getInstance().putHost("default_host", server.url());
    }

    @After
    public void stopServer() {
        // Stopped after each test so every test gets its own server.
        server.stop();
    }

    @Test
    public void theStartReportsTheDeviceToTheStoredHost() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(JsHost.await(5000, () -> !server.activations().isEmpty()));
        ActivationServer.Activation activation = server.activations().get(0);
        assertEquals("POST", activation.method);
        assertEquals(ActivationServer.PATH, activation.path);
        // These headers come from the interceptor, not from the body map; deviceID equals the
        // ANDROID_ID set above.
        assertEquals("Android 1.0.0", activation.headers.getFirst("app_version"));
        assertEquals("Android", activation.headers.getFirst("platform_os"));
        assertEquals("9774d56d682e549c", activation.headers.getFirst("deviceID"));
        // server_host only selects the host and is removed before the request is sent.
        assertNull(activation.headers.getFirst("server_host"));
        JsonObject body = JsonParser.parseString(activation.body).getAsJsonObject();
        // The body carries "android" followed by the release with no space, and the device model.
        assertEquals("android" + Build.VERSION.RELEASE, body.get("os").getAsString());
        assertEquals(Build.MODEL, body.get("model").getAsString());
    }

    @Test
    public void aFailureAnswerIsShownAsItsMessage() throws Exception {
        // An empty ANDROID_ID makes the server answer with a failure, and that failure's message
        // is what the toast shows.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(JsHost.await(5000, () -> ShadowToast.shownToastCount() > 0));
        assertEquals("缺少设备号", ShadowToast.getTextOfLatestToast());
    }
}
