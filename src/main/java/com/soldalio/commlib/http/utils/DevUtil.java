/*
 * Wraps android.util.Log so verbose, debug, info and error messages are written only while
 * ApiConstant.debug is true; the one-argument v uses the class's own tag.
 */
package com.soldalio.commlib.http.utils;

import android.util.Log;

import com.soldalio.commlib.http.configuration.ApiConstant;

/**
 * 调试日志，只在 ApiConstant.debug 打开时输出
 */
public class DevUtil {
    private static final String TAG = "DevUtil";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // The flag is read on every call, so switching ApiConstant.debug at runtime takes effect
        // at the next message.
        if (ApiConstant.debug) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ApiConstant.debug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (ApiConstant.debug) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (ApiConstant.debug) Log.e(tag, msg);
    }
}
