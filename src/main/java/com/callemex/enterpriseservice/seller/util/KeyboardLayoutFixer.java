/*
 * Keeps an activity's content view sized to the window area the soft keyboard leaves visible.
 * install builds an instance that puts a global-layout listener on the first child of
 * android.R.id.content. The first layout pass records that child's full height. Every pass where
 * the visible height changed rewrites the child's layout height and requests a new layout. The
 * content view must already be set when install runs, and each call adds another listener.
 */
package com.callemex.enterpriseservice.seller.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible display area while the
 * soft keyboard is shown, and restores its full height when it is hidden.
 */
public class KeyboardLayoutFixer {

    private int statusBarHeight;
    private boolean firstLayout = true;
    private int fullHeight;

    private View contentView;
    private int prevVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Any failure, such as an empty content frame, is only printed.
     */
    private KeyboardLayoutFixer(Activity activity) {
        try {
            statusBarHeight = DeviceUtils.getStatusBarHeight(activity);
            FrameLayout parent = activity.findViewById(android.R.id.content);
            contentView = parent.getChildAt(0);

            ViewTreeObserver observer = contentView.getViewTreeObserver();
            // The observer holds this listener, which keeps the instance reachable even though
            // install drops its reference.
            observer.addOnGlobalLayoutListener(() -> {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                possiblyResizeContent();
            });
            // The listener changes these params in place, and requestLayout then applies them.
            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void install(Activity activity) {
        new KeyboardLayoutFixer(activity);
    }

    private int getVisibleDisplayHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void possiblyResizeContent() {
        int visibleHeight = getVisibleDisplayHeight();
        // prevVisibleHeight starts at 0, so the first pass always resizes; after that, a pass acts
        // only when the visible height has changed.
        if (visibleHeight != prevVisibleHeight) {
            View v = contentView.getRootView();
            int heightDiff = v.getHeight() - visibleHeight;
            // More than a quarter of the screen hidden: the keyboard is probably visible
            if (heightDiff > v.getHeight() / 4) {
                // For example, root 2000 px and visible 1200 px give a diff of 800 > 500, so the
                // height becomes 1200 + statusBarHeight (say 60) = 1260.
                contentParams.height = v.getHeight() - heightDiff + statusBarHeight;
            } else {
                // Otherwise the height recorded on the first layout is restored.
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            prevVisibleHeight = visibleHeight;
        }
    }
}
