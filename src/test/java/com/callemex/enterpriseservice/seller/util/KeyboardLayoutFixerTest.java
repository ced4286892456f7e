package com.callemex.enterpriseservice.seller.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.callemex.enterpriseservice.seller.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardLayoutFixerTest {

    @Test
    public void contentHeightFollowsTheVisibleFrame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Display display = ShadowDisplay.getDefaultDisplay();
        int screen = display.getHeight();
        int full = content.getHeight();

        // A keyboard over half the screen: Robolectric's visible frame is the display's size, and
        // the window lays out again.
        shadowOf(display).setHeight(screen / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(screen / 2 + DeviceUtils.getStatusBarHeight(activity), content.getHeight());

        shadowOf(display).setHeight(screen);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(full, content.getHeight());
    }
}
