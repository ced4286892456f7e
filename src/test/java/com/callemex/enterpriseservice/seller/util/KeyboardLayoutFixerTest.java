/*
 * Starts MainActivity, then sets a visible window frame on the React content view and checks that
 * the view's height follows it, growing back once the frame covers the whole screen again.
 */
package com.callemex.enterpriseservice.seller.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.callemex.enterpriseservice.seller.MainActivity;
import com.facebook.react.JsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class KeyboardLayoutFixerTest {

    @Test
    public void contentHeightFollowsTheVisibleFrame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int screen = ShadowDisplay.getDefaultDisplay().getHeight();
        int full = content.getHeight();

        // A keyboard over half the screen.
        JsHost.showVisibleFrame(content, screen / 2);
        // Height becomes the visible part plus the status bar: on an 800-pixel screen with a
        // 50-pixel bar, 800 / 2 + 50 = 450.
        assertEquals(screen / 2 + DeviceUtils.getStatusBarHeight(activity), content.getHeight());

        JsHost.showVisibleFrame(content, screen);
        // With nothing covering the screen, the height returns to its first value.
        assertEquals(full, content.getHeight());
    }
}
