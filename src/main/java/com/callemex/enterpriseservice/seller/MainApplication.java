/*
 * Stores the process-wide Application in a static field during onCreate and lists the React Native
 * packages the host loads: MessagePackage and PrintPackage. It also calls ApiClient.init once at
 * process start, before any activity can send a request.
 */
package com.callemex.enterpriseservice.seller;

import android.app.Application;

import com.callemex.enterpriseservice.print.PrintPackage;
import com.callemex.enterpriseservice.seller.f.ApiClient;
import com.callemex.enterpriseservice.seller.rn_bridge.MessagePackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private static MainApplication instance;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Removing a package from this list removes its modules from JavaScript.
            return Arrays.<ReactPackage>asList(new MessagePackage(), new PrintPackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ApiClient.init, so code reached from init, ToastUtils and SystemConfigStore
        // can call getInstance. Before this line, getInstance returns null.
        instance = this;
        ApiClient.getInstance().init();
    }
}
