/*
 * Splits a parsed response into success and failure callbacks, with shared failure handling. A
 * response failing isStatusOk goes to onFail, and a server code of "2001" logs the user out before
 * onFail runs. Every failure ends with a short toast of the server message. onError is reached
 * only through the error listener that MyRequestBuilder installs.
 */
package com.evrinor.aoffice.api.configs;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.controller.UserInfoController;

public abstract class DefaultResponseListener<T extends BaseResponse> implements Response.Listener<T> {
    @Override
    public void onResponse(T response) {
        if (response.isStatusOk()) {
            onOk(response);
        } else {
            // logOut(false) runs before onFail, so onFail already sees the logged-out state.
            if (response.getCode().equals("2001")) {
                UserInfoController.logOut(false);
            }
            onFail(response);
            Toast.makeText(MyApp.getInstance(), response.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void onOk(T response);

    public abstract void onFail(T response);

    /**
     * Called from the error listener set up in MyRequestBuilder.setResponseListener, just before
     * the generic toast.
     */
    public abstract void onError(VolleyError volleyError);
}
