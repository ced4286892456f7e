/*
 * Hosts the React Native screen and runs three start-up steps in onCreate, in order: it installs
 * the KeyboardLayoutFixer on the content view, binds the printer service through the PrintService
 * singleton, and reports the device to the server. The report is subscribed through RequestManager
 * with this activity as its tag, and its observer only logs the outcome. isDetached lets the
 * observer know when the activity is finishing or gone.
 */
package com.callemex.enterpriseservice.seller;

import android.os.Bundle;

import com.callemex.enterpriseservice.print.service.PrintService;
import com.callemex.enterpriseservice.seller.f.ApiClient;
import com.callemex.enterpriseservice.seller.f.ApiObserver;
import com.callemex.enterpriseservice.seller.f.ApiResponse;
import com.callemex.enterpriseservice.seller.f.RequestManager;
import com.callemex.enterpriseservice.seller.util.DeviceUtils;
import com.callemex.enterpriseservice.seller.util.KeyboardLayoutFixer;
import com.callemex.enterpriseservice.seller.util.log.LogUtils;
import com.facebook.react.ReactActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends ReactActivity implements RequestManager.RequestTag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardLayoutFixer.install(this);
        PrintService.getInstance().bindPrinterService(this);
        // Runs on every onCreate, so an activity that is recreated, for example after a rotation,
        // reports again.
        activate();
    }

    /**
     * Reports the device to the server; the common headers (version, platform, device id) come
     * from HostInterceptor.
     */
    private void activate() {
        Map<String, String> data = new HashMap<>();
        // May be null; HashMap accepts a null value, so the key is still sent.
        data.put("imei", DeviceUtils.getImeiOrNull());
        data.put("ip", DeviceUtils.getIpAddress(this));
        // The tests expect "android" followed directly by the release string.
        data.put("os", DeviceUtils.getOsVersion());
        data.put("model", DeviceUtils.getDeviceModel());
        // Passing this as the RequestTag ties the subscription to this activity.
        RequestManager.getInstance().subscribe(this, ApiClient.getAppService().activate(data),
                new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> apiResponse) {
                        LogUtils.i("激活成功");
                    }

                    @Override
                    public void onFailure(String code) {
                        // Only the code reaches this callback, so only the code is logged.
                        LogUtils.e("激活失败:" + code);
                    }

                    @Override
                    public boolean isDetached() {
                        // NetworkRulesTest shows that a detached observer still receives a success
                        // but drops failures and network errors, with no toast.
                        return isFinishing() || isDestroyed();
                    }
                });
    }
}
