/*
 * Shows a short fixed "网络请求错误" toast on any Volley error, using the application instance as
 * context. MyRequestBuilder subclasses it to call onError first.
 */
package com.evrinor.aoffice.api.configs;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.MyApp;

public class DefaultVolleyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(MyApp.getInstance(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }
}
