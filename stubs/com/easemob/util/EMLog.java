package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the Easemob chat SDK's EMLog (2.x): writes to the Android log.
 */
public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
