/*
 * Stands in, under Robolectric, for what runs around the app. module builds a new
 * ReactApplicationContext and asks every package the app's host lists for its modules, returning
 * the first one of the wanted type. installPrinter registers a TextPrinter, so the app's later
 * bind to the printer service's intent gets it in this process. showVisibleFrame and await both
 * drive the main looper, so that work posted to the main thread actually runs. installPrinter has
 * to come before the app binds, and module asks the packages again on every call.
 */
package com.facebook.react;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDisplay;

import woyou.aidlservice.jiuiv5.TextPrinter;

/**
 * Plays the hosts for the start command and the tests: React Native, which builds the modules of
 * the app's registered packages, and the device, whose printer service answers the app's bind.
 */
public class JsHost {

    /** The module of the given type from the app's registered packages, as JavaScript reaches it. */
    public static <T extends NativeModule> T module(Application app, Class<T> type) {
        // Each call makes a new context that wraps the application's context, so no context object
        // is shared between calls.
        ReactApplicationContext context = new ReactApplicationContext(app);
        // The cast throws ClassCastException if the application does not implement
        // ReactApplication.
        for (ReactPackage reactPackage : ((ReactApplication) app).getReactNativeHost().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // The first match in package order wins, so a later package's module of the same
                // type is never returned.
                if (type.isInstance(module)) {
                    return type.cast(module);
                }
            }
        }
        throw new IllegalStateException(type.getSimpleName() + " is in no registered package");
    }

    /** Puts the printer stand-in behind the printer service's intent; the app binds to it later. */
    public static TextPrinter installPrinter(Application app) {
        TextPrinter printer = new TextPrinter();
        // Robolectric hands over the printer only when the app binds with an intent that has this
        // same action and package.
        Intent intent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService"), printer);
        return printer;
    }

    /**
     * Shows the window a visible frame of the given height, as a keyboard does, and lays it out
     * again. Robolectric's visible frame is the display's size.
     */
    public static void showVisibleFrame(View content, int height) {
        // Setting the default display's height is what changes the visible frame. The
        // global-layout dispatch then lets listeners read the new height, and idling the looper
        // runs the work they post.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's posted work until done holds, for at most the given time. */
    public static boolean await(long millis, BooleanSupplier done) throws InterruptedException {
        // done is checked before the deadline, so a condition that is already met returns true
        // even with millis 0. Each call always runs at least one idle pass.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The pause gives other threads time to post work, such as binder or network replies,
            // before the next idle pass.
            Thread.sleep(20);
        }
    }
}
