/*
 * Hands React Native one new PrintModule for each context the host passes in, built around that
 * context, and an empty list of view managers, so the package adds a JavaScript module and no
 * native views.
 */
package com.callemex.enterpriseservice.print;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Exposes PrintModule to JavaScript once this package is in the app's React Native package list.
 */
public class PrintPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The explicit type argument makes the singleton list a List<NativeModule>, as the
        // interface requires, rather than a list of PrintModule.
        return Collections.<NativeModule>singletonList(new PrintModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The package provides no native views.
        return Collections.emptyList();
    }
}
