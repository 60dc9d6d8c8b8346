/*
 * Lazily creates one process-wide wrapper around the commlib_settings preferences, opened from the
 * application context so no activity is held. Integer reads and writes go through that instance;
 * writes use apply, which returns before the change reaches disk.
 */
package com.soldalio.commlib.http.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用的本地设置，文件名 commlib_settings
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("commlib_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first callers cannot build two instances; the context of later calls is
     * ignored.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public int getInteger(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInteger(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * getInstance 还未调用时返回 false
     */
    public static boolean getBoolean(String key) {
        // A key that was never written also reads as false.
        return instance != null && instance.mPreferences.getBoolean(key, false);
    }
}
