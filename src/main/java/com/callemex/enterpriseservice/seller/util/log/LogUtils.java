package com.callemex.enterpriseservice.seller.util.log;

import android.util.Log;

/**
 * Each method logs only when LEVEL reaches its threshold: d at 2, i at 3, e, tag and
 * logException at 5.
 */
public final class LogUtils {
    // 0 disables all logging
    private static final int LEVEL = 0;

    public static final void d(String string) {
        if (LEVEL >= 2) {
            Log.d("skyeye", string);
        }
    }

    public static final void e(String string) {
        if (LEVEL >= 5) {
            Log.e("skyeye", string);
        }
    }

    /**
     * Message comes first and tag second, the reverse of Log.e.
     */
    public static final void tag(String string, String tag) {
        if (LEVEL >= 5) {
            Log.e(tag, string);
        }
    }

    public static final void logException(Throwable e) {
        if (LEVEL >= 5) {
            Log.e("skyeye", "", e);
        }
    }

    public static final void i(String string) {
        if (LEVEL >= 3) {
            Log.i("skyeye", string);
        }
    }


}
