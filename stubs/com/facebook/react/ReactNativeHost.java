package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost: the app lists its packages here, and the host
 * (React Native, played by the start command and the tests) builds the modules from them.
 */
public abstract class ReactNativeHost {
    /**
     * The application is dropped here, unlike React Native's host, which keeps it for
     * getApplication.
     */
    protected ReactNativeHost(Application application) {
    }

    protected abstract List<ReactPackage> getPackages();
}
