/*
 * Sets everything up before the activity starts: the recording printer, a local server, its URL in
 * the store, and ANDROID_ID, because MainActivity.onCreate binds the printer and sends the
 * activation. It then calls the print, message, keyboard, device and image helpers in turn,
 * printing each result as it goes. Only at the end does it wait for the activation and any toast,
 * so those complete while the other steps run. The finally block stops the server even when a step
 * throws.
 */
package com.callemex.enterpriseservice.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.callemex.enterpriseservice.print.PrintModule;
import com.callemex.enterpriseservice.seller.config.SystemConfigStore;
import com.callemex.enterpriseservice.seller.rn_bridge.MessageModule;
import com.callemex.enterpriseservice.seller.util.DeviceUtils;
import com.callemex.enterpriseservice.seller.weixin.ImageUtils;
import com.facebook.react.JsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import activation.ActivationServer;
import woyou.aidlservice.jiuiv5.TextPrinter;

/**
 * The start command: runs the app under Robolectric, plays its hosts (the printer service, the
 * activation server on 127.0.0.1, React Native calling the modules as JavaScript would) and prints
 * what came back. It asserts nothing. Input, as -D options: order (a JSON file), fields,
 * recordId, androidId (empty for a device without one) and image (a file or URL to load).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The defaults match the unit tests (the sample order, S2 and the same ANDROID_ID), so a
        // bare run prints what those tests expect.
        String order = new String(Files.readAllBytes(Paths.get(System.getProperty("order", "samples/order.json"))),
                StandardCharsets.UTF_8);
        String fields = System.getProperty("fields", "tradeNum,deliveryTime,goodsList,tradePrice");
        String recordId = System.getProperty("recordId", "S2");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                System.getProperty("androidId", "9774d56d682e549c"));

        TextPrinter printer = JsHost.installPrinter(app);
        ActivationServer server = new ActivationServer();
        // Only the store is set, not HostManager; in a single run, HostManager first reads the
        // store at its first request.
        SystemConfigStore.Companion.getInstance().setCurrentHostUrl(server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            PrintModule print = JsHost.module(app, PrintModule.class);
            print.printOrder(order, fields);
            // The printed lines are shown right after each print call.
            show("PrintModule.printOrder(fields=" + fields + ") -> printer", printer.lines());
            print.printDelivery(order, fields, recordId);
            show("PrintModule.printDelivery(recordId=" + recordId + ") -> printer", printer.lines());

            MessageModule message = JsHost.module(app, MessageModule.class);
            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            // Each pass sets the switch before asking, so the two callbacks print the "on" answer
            // and then the "off" answer.
            for (boolean enabled : new boolean[]{true, false}) {
                shadowOf(notifications).setNotificationsEnabled(enabled);
                // The loop variable is effectively final within each pass, which lets the lambda
                // use it in its title.
                message.getMessageSetting(args -> show("MessageModule.getMessageSetting, notifications "
                        + (enabled ? "on" : "off") + " -> callback", Arrays.asList(args)));
            }
            message.setMessageSetting();
            // The started activity is recorded by Robolectric instead of being opened, so its
            // action and data can be printed.
            Intent started = shadowOf(app).getNextStartedActivity();
            show("MessageModule.setMessageSetting -> started", started.getAction() + " " + started.getDataString());

            View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            int screen = ShadowDisplay.getDefaultDisplay().getHeight();
            String heights = "screen " + screen + ", content " + content.getHeight();
            // As in KeyboardLayoutFixerTest: half the screen, then the full screen, with the
            // content height read after each.
            JsHost.showVisibleFrame(content, screen / 2);
            heights += "; keyboard over half the screen: content " + content.getHeight();
            JsHost.showVisibleFrame(content, screen);
            show("KeyboardLayoutFixer", heights + "; keyboard hidden: content " + content.getHeight());

            // Without the phone-state permission, getImei gives ANDROID_ID, as DeviceUtilsTest
            // shows.
            show("DeviceUtils", Arrays.asList("device id " + DeviceUtils.getImei(),
                    "IMEI " + DeviceUtils.getImeiOrNull(), "IP " + DeviceUtils.getIpAddress(app),
                    "OS " + DeviceUtils.getOsVersion(), "model " + DeviceUtils.getDeviceModel(),
                    "app version " + DeviceUtils.getSystemVersionLabel(),
                    // This JVM is the app's process here; its command line keeps NULs between arguments.
                    "process " + DeviceUtils.getProcessName((int) ProcessHandle.current().pid()).replace('\0', ' '),
                    "status bar height " + DeviceUtils.getStatusBarHeight(app)));

            Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            byte[] jpeg = ImageUtils.compressBitmap(bitmap, true);
            // The temp file gives loadBytes a default input; -Dimage replaces it with another file
            // or a URL.
            File file = File.createTempFile("image", ".jpg");
            Files.write(file.toPath(), jpeg);
            String image = System.getProperty("image", file.getPath());
            // A null result prints as "null" instead of stopping the run.
            byte[] loaded = ImageUtils.loadBytes(image);
            show("ImageUtils", Arrays.asList("compressBitmap(16x16 red) -> " + jpeg.length + " JPEG bytes",
                    "loadBytes(" + image + ") -> " + (loaded == null ? "null" : loaded.length + " bytes")));

            // Both waits are bounded and their results ignored, so a server that never answers
            // still lets the run finish and print an empty list.
            JsHost.await(5000, () -> !server.activations().isEmpty());
            // This shorter wait only gives a failure toast time to appear.
            JsHost.await(1000, () -> ShadowToast.shownToastCount() > 0);
            show("activation server recorded", server.activations());
            show("toasts", ShadowToast.shownToastCount() == 0 ? "none" : ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs in finally, so the server is shut down even when a step above throws.
            server.stop();
        }
    }

    /**
     * A List prints one element per line; anything else prints as a single line through its
     * toString.
     */
    private static void show(String title, Object result) {
        System.out.println("== " + title);
        for (Object line : result instanceof List ? (List<?>) result : Arrays.asList(result)) {
            System.out.println(line);
        }
    }
}
