/*
 * Checks two DeviceUtils rules: getImei falls back to ANDROID_ID when the phone-state permission
 * is missing, and intToIp reads an int as four address bytes, lowest byte first.
 */
package com.callemex.enterpriseservice.seller.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void imeiNeedsThePhoneStatePermissionElseTheAndroidIdStandsIn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("861234567890123");

        // The IMEI is set, but the permission is not granted yet, so ANDROID_ID comes back.
        assertEquals("9774d56d682e549c", DeviceUtils.getImei());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("861234567890123", DeviceUtils.getImei());
    }

    @Test
    public void intToIpReadsTheLowestByteFirst() {
        // Taken from the low end, 0x0A01A8C0 splits into the bytes C0, A8, 01, 0A, which are 192,
        // 168, 1, 10.
        assertEquals("192.168.1.10", DeviceUtils.intToIp(0x0A01A8C0));
    }
}
