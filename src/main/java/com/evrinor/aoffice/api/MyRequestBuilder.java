/*
 * Preconfigures every app request on top of the library RequestBuilder: API version, host, default
 * method, timestamp, app id, a random nonce, and the token when one exists. The varargs
 * constructor first turns a path template into a concrete path, then delegates to the base
 * constructor. Overriding setResponseListener gives DefaultResponseListener subclasses an error
 * path: onError runs first, then the default toast.
 */
package com.evrinor.aoffice.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.configuration.ApiConstant;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.builder.RequestBuilder;
import com.soldalio.commlib.http.utils.DevUtil;
import com.soldalio.commlib.http.utils.MathUtil;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.configs.DefaultVolleyErrorListener;
import com.evrinor.aoffice.constant.ApiUrls;
import com.evrinor.aoffice.controller.UserInfoController;

public class MyRequestBuilder<T extends BaseResponse> extends RequestBuilder<T> {
    /**
     * Everything here runs before the caller's chained calls, so later setMethod or addParam calls
     * override or add to these defaults.
     */
    public MyRequestBuilder(String methodUrl) {
        super(methodUrl);
        setApiVersion(ApiConstant.API_VERSION);
        setHost(ApiUrls.HOST);
        setMethod(ApiConstant.API_DEFAULT_METHOD);
        // The timestamp is in milliseconds. The nonce is a fresh random integer drawn between 0
        // and Integer.MAX_VALUE for each builder.
        addParam(ApiConstant.KEY_TIMESTAMP, System.currentTimeMillis())
                .addParam(ApiConstant.KEY_APP_ID, "2")
                .addParam(ApiConstant.KEY_NONCE, "" + MathUtil.getRandomInteger(0, Integer.MAX_VALUE));
        // When the stored token is empty or null, no token parameter is added at all.
        if (!TextUtils.isEmpty(UserInfoController.getToken())) {
            addParam(ApiConstant.KEY_TOKEN, UserInfoController.getToken());
        }
    }

    /**
     * The log shows the template, not the resolved path. For example it logs
     * "/customer/{user_id}/contact/friends" rather than the filled-in URL.
     */
    public MyRequestBuilder(String methodUrl, String... params) {
        this(getRealMethod(methodUrl, params));
        DevUtil.i("ds_api", "开始请求:" + methodUrl);
    }

    //依次用非空参数替换路径中的 {xxx} 占位符
    private static String getRealMethod(String methodUrl, String... params) {
        String realMethodUrl = methodUrl;
        for (String param : params) {
            if(!TextUtils.isEmpty(param)){
                // The pattern matches "{", then any run of characters other than "}", then "}".
                // Placeholder names are therefore irrelevant; only their order counts.
                realMethodUrl = realMethodUrl.replaceFirst("\\{[^}]*\\}", param);
            }

        }
        return realMethodUrl;
    }

    @Override
    public RequestBuilder<T> setResponseListener(final Response.Listener<T> listener) {
        // Listeners of any other type get no error listener from this builder.
        if (listener instanceof DefaultResponseListener) {
            setErrorListener(new DefaultVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ((DefaultResponseListener) listener).onError(volleyError);
                    super.onErrorResponse(volleyError);
                }
            });
        }
        return super.setResponseListener(listener);
    }
}
