/*
 * Calls MessageModule's two JavaScript methods directly. getMessageSetting answers through a
 * callback with a map whose isOpened follows the system notification switch at call time, so
 * flipping the switch between calls changes the answer. setMessageSetting opens this app's details
 * screen in system settings, which is read back as the next started activity.
 */
package com.callemex.enterpriseservice.seller.rn_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.JsHost;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MessageModule module = JsHost.module(app, MessageModule.class);

    @Test
    public void getMessageSettingAnswersTheSystemSwitch() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Object> answers = new ArrayList<>();

        shadowOf(manager).setNotificationsEnabled(true);
        // The callback's first argument is the answer map, and each call adds one entry, so index
        // 0 holds the "on" answer and index 1 the "off" answer.
        module.getMessageSetting(args -> answers.add(args[0]));
        shadowOf(manager).setNotificationsEnabled(false);
        module.getMessageSetting(args -> answers.add(args[0]));

        assertTrue(((WritableMap) answers.get(0)).getBoolean("isOpened"));
        assertFalse(((WritableMap) answers.get(1)).getBoolean("isOpened"));
    }

    @Test
    public void setMessageSettingStartsThisAppsDetailsScreen() {
        module.setMessageSetting();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI is "package:" followed by the application id.
        assertEquals("package:com.callemex.enterpriseservice.seller", intent.getDataString());
    }
}
