/*
 * Collects the settings for one API call through chained setters and turns them into a JsonRequest
 * in build. Params can be added one at a time, merged from a map, or replaced whole with
 * setParams; the first two create the map lazily. build reads the device info string at that
 * moment and passes method, host, path, version, params, device info and error listener to the
 * JsonRequest constructor, then sets the response class and success listener.
 */
package com.soldalio.commlib.http.network.toolbox.builder;

import android.text.TextUtils;

import com.android.volley.Response;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.requests.BaseRequest;
import com.soldalio.commlib.http.network.toolbox.requests.JsonRequest;
import com.soldalio.commlib.http.utils.ApiStringUtil;
import com.soldalio.commlib.http.utils.DevUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @param <T> 请求方法返回对象
 */
public class RequestBuilder<T extends BaseResponse> {
    /**
     * Stays 0 unless setMethod is called; in Volley, 0 is GET.
     */
    private int method;
    private String host;
    private String apiVersion;
    private String methodUrl;
    private String deviceInfo;
    private Map<String, String> params;
    private Class<BaseRequest> requestClass;

    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;

    public RequestBuilder(String methodUrl) {
        this.methodUrl = methodUrl;
    }

    /**
     * Fields never set are passed as null; for example, params stays null when no param was added.
     */
    public BaseRequest<T> build(Class<T> responseClass) {
        deviceInfo = ApiStringUtil.generateDeviceInfoStr();

        JsonRequest<T> request = new JsonRequest<T>(method, host, methodUrl, apiVersion, params, deviceInfo, errorListener);
        request.setResponseClass(responseClass);
        request.setSuccessListener(successListener);
        return request;
    }

    public RequestBuilder<T> setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder<T> setHost(String host) {
        this.host = host;
        return this;
    }

    public RequestBuilder<T> setMethodUrl(String methodUrl) {

        this.methodUrl = methodUrl;
        return this;
    }

    public RequestBuilder<T> addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // Null values and values whose toString() is empty are logged and skipped, so
        // addParam("page", "") adds no entry; other values are stored in string form, so 3 becomes
        // "3".
        if (value == null || TextUtils.isEmpty(value.toString())) {
            DevUtil.e("ds_api", "请求参数" + key + "值为null或者空字符");
        } else {
            params.put(key, value.toString());
        }
        return this;
    }

    /**
     * A null map throws NullPointerException in the loop. Null values are logged and skipped, but
     * empty strings are kept, unlike in addParam.
     */
    public RequestBuilder<T> addParams(Map<String, String> params) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                this.params.put(entry.getKey(), entry.getValue());
            } else {
                DevUtil.e("ds_api", "请求参数" + entry.getKey() + "值为null");
            }
        }
        return this;
    }

    /**
     * Replaces the map by reference and drops params added earlier; later addParam calls write
     * into the map passed here.
     */
    public RequestBuilder<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder<T> setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public RequestBuilder setRequestClass(Class<BaseRequest> requestClass) {
        this.requestClass = requestClass;
        return this;
    }

    public RequestBuilder<T> setErrorListener(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    @Deprecated
    public RequestBuilder<T> setSuccessListener(Response.Listener<T> listener) {
        this.successListener = listener;
        return this;
    }

    /**
     * Forwards to the deprecated setSuccessListener; build hands this listener to the request.
     */
    public RequestBuilder<T> setResponseListener(Response.Listener<T> listener) {
        return setSuccessListener(listener);
    }
}
