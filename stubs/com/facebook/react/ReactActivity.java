package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for React Native's ReactActivity: shows a plain root view, standing for React Native's
 * root view, as the first child of the content frame.
 */
public class ReactActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No JavaScript runs here, unlike React Native's ReactActivity, which loads the app into
        // its root view.
        setContentView(new FrameLayout(this));
    }
}
