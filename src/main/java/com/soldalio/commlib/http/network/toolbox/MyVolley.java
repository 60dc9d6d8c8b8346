/*
 * Holds one process-wide Volley RequestQueue in a static field; init builds it, and
 * getRequestQueue returns null until init has run.
 */
package com.soldalio.commlib.http.network.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局的 Volley 请求队列，在 Application.onCreate 中调用 init
 */
public final class MyVolley {
    private static RequestQueue mRequestQueue;

    private MyVolley() {
    }

    public static void init(Context context) {
        // Each call builds a new queue and replaces the reference. The application context keeps
        // the queue from holding an activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * 取消该 tag 下所有未完成的请求
     */
    public static void cancelPendingRequests(Object tag) {
        // Before init this does nothing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
