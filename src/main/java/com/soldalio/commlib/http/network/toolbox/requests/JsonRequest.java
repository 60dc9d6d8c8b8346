/*
 * Builds a signed Volley request to the API and parses the reply with fastjson. The public
 * constructor resolves host and version, falling back to ApiConstant defaults, and signs the
 * parameters. The private constructor puts them into the query string for GET, or keeps them for
 * getParams otherwise. A non-null device-info string goes out as a header. Callers must set the
 * response class before parsing happens and a success listener to receive the result; parse
 * failures reach the error listener as a ParseError.
 */
package com.soldalio.commlib.http.network.toolbox.requests;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.soldalio.commlib.http.configuration.ApiConstant;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.utils.MD5Tool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 地址为 host + apiVersion + methodUrl。GET 的参数放在 query 中，其它方法以表单提交。
 * 返回内容用 fastjson 解析为 responseClass。
 */
public class JsonRequest<T extends BaseResponse> extends BaseRequest<T> {
    /** 设备信息放在这个请求头中 */
    public static final String HEADER_DEVICE_INFO = "Device-Info";

    private Map<String, String> mParams;
    private String mDeviceInfo;
    private Class<T> mResponseClass;
    private Response.Listener<T> mSuccessListener;

    public JsonRequest(int method, String host, String methodUrl, String apiVersion, Map<String, String> params,
                       String deviceInfo, Response.ErrorListener errorListener) {
        // Example: host null, apiVersion "v2/" and methodUrl "user/login" give API_HOST +
        // "v2/user/login". No separator is added, so the parts must carry their own slashes.
        this(method, (host != null ? host : ApiConstant.API_HOST) + (apiVersion != null ? apiVersion : ApiConstant.API_VERSION)
                + methodUrl, sign(params), deviceInfo, errorListener);
    }

    private JsonRequest(int method, String url, Map<String, String> params, String deviceInfo,
                        Response.ErrorListener errorListener) {
        // For GET the signed params go in the query string; for other methods Volley sends
        // getParams as the form body.
        super(method, method == Method.GET ? url + "?" + encode(params) : url, errorListener);
        mParams = params;
        mDeviceInfo = deviceInfo;
    }

    /**
     * 加上 debug 参数，以及签名：按参数名排序的 key=value& 串加上 app key 的 MD5
     */
    private static Map<String, String> sign(Map<String, String> params) {
        // TreeMap sorts by key, so the signed string has a stable order, and the returned map and
        // the query string keep that order too.
        TreeMap<String, String> signed = new TreeMap<String, String>();
        if (params != null) {
            signed.putAll(params);
        }
        if (ApiConstant.debug) {
            // Added before signing, so the debug flag is covered by the signature.
            signed.put(ApiConstant.KEY_DEBUG, "1");
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // Example: {b=2, a=1} with debug off gives "a=1&b=2&", then the app key is appended
            // and the MD5 taken. Values are signed raw, before any URL encoding.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Put in after the string is built, so the signature does not sign itself.
        signed.put(ApiConstant.KEY_SIGNATURE, MD5Tool.MD5(sb.append(ApiConstant.VALUE_APP_KEY).toString()));
        return signed;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are each URL-encoded as UTF-8 and joined with '&', with no
                // leading '&'.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is only a checked-to-unchecked wrap.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public void setResponseClass(Class<T> responseClass) {
        mResponseClass = responseClass;
    }

    public void setSuccessListener(Response.Listener<T> successListener) {
        mSuccessListener = successListener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Includes the signature entry added by sign.
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (mDeviceInfo != null) {
            headers.put(HEADER_DEVICE_INFO, mDeviceInfo);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // mResponseClass must already be set. Any failure here, including malformed JSON,
            // becomes a ParseError below.
            T result = JSON.parseObject(body, mResponseClass);
            // Cache headers come from the response, so Volley's cache follows what the server
            // sent.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener a successful result is dropped.
        if (mSuccessListener != null) {
            mSuccessListener.onResponse(response);
        }
    }
}
