/*
 * Exposes notification settings to React Native JavaScript as a native module, registered under
 * the name getName returns. getMessageSetting asks the platform whether this app's notifications
 * are enabled and passes the answer back through a callback. setMessageSetting opens the system
 * app-details settings page for this package, where the user can change them.
 */
package com.callemex.enterpriseservice.seller.rn_bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * 通知方法
 */
public class MessageModule extends ReactContextBaseJavaModule {

    public MessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MessageModule";
    }

    /**
     * 检测消息通知状态
     */
    @ReactMethod
    public void getMessageSetting(Callback callback) {
        boolean isOpened;
        try {
            // Any exception during the query counts as disabled, so the callback still fires with
            // a boolean.
            isOpened = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            isOpened = false;
        }
        WritableMap param = Arguments.createMap();
        param.putBoolean("isOpened", isOpened);
        // The callback gets a single map argument, for example {isOpened: false}.
        callback.invoke(param);
    }


    /**
     * 进入打开通知的 Activity
     * 此方法可以打开通知的页面
     */
    @ReactMethod
    public void setMessageSetting() {
        final Context context = getReactApplicationContext();
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI is built from this app's own package name, so the details page shown
        // is this app's.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
