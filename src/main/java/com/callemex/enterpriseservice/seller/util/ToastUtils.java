/*
 * Shows short toasts through the application context, so callers need no activity but do depend on
 * MainApplication.onCreate having run.
 */
package com.callemex.enterpriseservice.seller.util;

import android.widget.Toast;

import com.callemex.enterpriseservice.seller.MainApplication;

public class ToastUtils {

    /**
     * Shows a short toast from the application context; call it on the main thread.
     */
    public static void showToast(String message) {
        Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
