/*
 * Volley Request base that adds one convenience: tagging the request and enqueuing it on the
 * shared MyVolley queue.
 */
package com.soldalio.commlib.http.network.toolbox.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.soldalio.commlib.http.network.toolbox.MyVolley;

public abstract class BaseRequest<T> extends Request<T> {

    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /**
     * 设置 tag 并加入请求队列，可用 MyVolley.cancelPendingRequests(tag) 取消
     */
    public void addToRequestQueue(String tag) {
        setTag(tag);
        // MyVolley.init must have run; otherwise the queue is null and this throws a
        // NullPointerException.
        MyVolley.getRequestQueue().add(this);
    }
}
