/*
 * Keeps settings in the private "system_config" preferences file behind the single instance that
 * callers reach as SystemConfigStore.Companion.getInstance(). Every get and set fetches the
 * preferences again from MainApplication, so the store works only after MainApplication.onCreate
 * has run.
 */
package com.callemex.enterpriseservice.seller.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.callemex.enterpriseservice.seller.MainApplication;

/**
 * The app's stored settings, kept in SharedPreferences so later starts read them back.
 */
public class SystemConfigStore {

    public static final Companion Companion = new Companion();

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final SystemConfigStore INSTANCE = new SystemConfigStore();
    private static final String PREFERENCES_NAME = "system_config";
    private static final String KEY_CURRENT_HOST_URL = "current_host_url";

    private SystemConfigStore() {
    }

    /** Null when nothing was stored. */
    public String getCurrentHostUrl() {
        return preferences().getString(KEY_CURRENT_HOST_URL, null);
    }

    public void setCurrentHostUrl(String url) {
        // apply updates the in-memory value at once and writes to disk later, so a get immediately
        // afterwards already sees the new URL. NetworkRulesTest relies on this.
        preferences().edit().putString(KEY_CURRENT_HOST_URL, url).apply();
    }

    private SharedPreferences preferences() {
        // If this runs before MainApplication.onCreate, getInstance returns null and this call
        // throws a NullPointerException.
        return MainApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() {
        }

        public SystemConfigStore getInstance() {
            return INSTANCE;
        }
    }
}
