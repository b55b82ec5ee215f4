/*
 * Reads and writes single strings and booleans in the "assistant_sp" preferences file. The file is
 * looked up on every call through MyApplication.getInstance(), so the application must exist
 * before the first call.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xys.assistant.app.MyApplication;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application.
 */
public class SPUtil {
    public static final String SP_NAME = "assistant_sp";

    private static SharedPreferences getSP() {
        // Android caches SharedPreferences by name, so looking the file up on each call does not
        // reread it.
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing is stored under the key.
     */
    public static String getStringValueFromSP(String key) {
        return getSP().getString(key, "");
    }

    public static void putStringValueToSP(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        getSP().edit().putString(key, value).apply();
    }

    /**
     * false when nothing is stored under the key.
     */
    public static boolean getBooleanValueFromSP(String key) {
        return getSP().getBoolean(key, false);
    }

    public static void putBooleanValueToSP(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }
}
