/*
 * Static helpers that read device and app facts through the MainApplication instance or a passed
 * Context: identifiers, IP address, OS and model strings, process name, status-bar height and app
 * version. The two identifier getters run the same lookup. They choose by API level between a
 * reflective getImei call and getDeviceId, then retry getDeviceId when StringUtils.isEmptyOrZero
 * calls the result empty. They differ only in the last step, falling back to the Android ID or to
 * null. hasPermission gates the branch for newer APIs, and intToIp formats the Wi-Fi address read
 * by getIpAddress.
 */
package com.callemex.enterpriseservice.seller.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.callemex.enterpriseservice.seller.MainApplication;
import com.callemex.enterpriseservice.seller.util.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机设备的相关信息
 */

public class DeviceUtils {

    /**
     * 取出Android手机编码
     */
    public static String getAndroidId() {
        // Reads ANDROID_ID through the application's content resolver; getImei also returns it as
        // its last fallback.
        return Settings.Secure.getString(
                MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 取出Android手机IMEI码
     */
    @android.annotation.SuppressLint("MissingPermission")
    public static synchronized String getImei() {
        // Starts as "", which isEmptyOrZero treats as empty, so any branch that assigns nothing
        // ends up at the getDeviceId retry below.
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) MainApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Above API 23 the reflective call runs only if READ_PHONE_STATE is granted; without
            // it deviceId stays "" and the retry runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                if (DeviceUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    // getImei is looked up on the manager's runtime class and invoked by
                    // reflection; a missing method or a failed invoke goes to the generic catch
                    // and leaves deviceId "".
                    Method method = tm.getClass().getDeclaredMethod("getImei");
                    method.setAccessible(true);
                    deviceId = (String) method.invoke(tm);
                }

            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below API 21 only getDeviceId is used; API 21 to 23 take the reflective branch
                // with no permission check.
                deviceId = tm.getDeviceId();
            } else {
                Method method = tm.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                deviceId = (String) method.invoke(tm);
            }

        } catch (SecurityException ex) {
            LogUtils.e("没有获取到imei");
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // The second attempt runs when the first gave null, "", "0", "0.0", "null" (any case) or
        // only whitespace; its failures are just printed.
        if (StringUtils.isEmptyOrZero(deviceId)) {

            try {
                TelephonyManager tm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        // For example, a device answering "0" to both attempts gets the Android ID instead.
        return StringUtils.isEmptyOrZero(deviceId) ? getAndroidId() : deviceId;
    }

    /***
     * 取出 Imei
     */
    @android.annotation.SuppressLint("MissingPermission")
    public static synchronized String getImeiOrNull() {
        // Repeats getImei's lookup step for step; only the failure logging and the final fallback
        // differ.
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (DeviceUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    Method method = tm.getClass().getDeclaredMethod("getImei");
                    method.setAccessible(true);
                    deviceId = (String) method.invoke(tm);
                }

            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                deviceId = tm.getDeviceId();
            } else {
                Method method = tm.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                deviceId = (String) method.invoke(tm);
            }
        } catch (SecurityException ex) {
            LogUtils.i("没有获取到imei");
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }

        if (StringUtils.isEmptyOrZero(deviceId)) {

            try {
                TelephonyManager tm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        // Returns null instead of the Android ID when both attempts give an empty-or-zero value,
        // so callers must handle null.
        return StringUtils.isEmptyOrZero(deviceId) ? null : deviceId;
    }

    /**
     * 获取当前手机的IP
     */
    public static String getIpAddress(Context context) {
        // getActiveNetworkInfo may return null when no network is active, and that case ends in
        // the null return below.
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile data, the result is the first non-loopback IPv4 address found, in the
            // order interfaces and their addresses are enumerated.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A SocketException is printed, and the method falls through to return null.
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                // Wi-Fi reports the address as a packed int, which intToIp turns into dotted form.
                return intToIp(ipAddress);
            }
        }
        // Reached when disconnected, on other network types, or when mobile data has no IPv4
        // address.
        return null;
    }

    /**
     * 获取设备的操作系统
     */
    public static String getOsVersion() {
        // No separator is added, so release "10" gives "android10".
        return "android" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取进程名字
     *
     * @return 返回当前的进程的名字
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // For example, pid 1234 reads /proc/1234/cmdline; trim also removes trailing NUL
            // characters, since it strips every character up to U+0020 at both ends.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty file makes readLine return null; any failure also returns null, after
            // finally closes the reader.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 获取系统状态栏高度
     *
     * @param context The instance of {@link Context}
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getAppVersionName() {
        Context ctx = MainApplication.getInstance().getApplicationContext();
        String versionName = null;
        try {
            PackageManager mPackageManager = ctx.getPackageManager();
            PackageInfo info = mPackageManager.getPackageInfo(ctx.getPackageName(), 0);
            // A NameNotFoundException skips this line and leaves versionName null.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getSystemVersionLabel() {
        // The label uses this app's version name: "2.1" gives "Android 2.1", and a null name gives
        // "Android 0".
        String version = getAppVersionName();
        if (version == null) {
            version = "0";
        }
        return "Android " + version;
    }

    public static boolean hasPermission(String permission) {
        // Checks the grant held by the application context; anything other than PERMISSION_GRANTED
        // gives false.
        return ContextCompat.checkSelfPermission(MainApplication.getInstance(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The first octet sits in the lowest byte, so each octet is taken by shifting 8 more bits and
     * masking with 0xFF; for example, 0x0101A8C0 gives 192.168.1.1.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }
}
