/*
 * Requests the banner list for the current city. It sends a GET with the city id from
 * UserInfoController. The listener is typed as DefaultResponseListener, so network errors always
 * get the default handling.
 */
package com.evrinor.aoffice.api;

import com.android.volley.Request;
import com.evrinor.aoffice.api.configs.AKeys;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.response.common.BannerResponse;
import com.evrinor.aoffice.controller.UserInfoController;

public class CommonApi {
    /**
     * Has no placeholders, so the single-argument constructor is used and no start-of-request log
     * is written.
     */
    public static String BANNER = "/customer/banners";

    /**
     * The city id is read when this method runs. Calling it before the city is set sends whatever
     * UserInfoController returns at that moment.
     */
    public static void getBanner(String TAG, DefaultResponseListener<BannerResponse> listener) {
        new MyRequestBuilder<BannerResponse>(BANNER)
                .addParam(AKeys.CITY_ID, UserInfoController.getCityId())
                .setMethod(Request.Method.GET)
                .setResponseListener(listener)
                .build(BannerResponse.class).addToRequestQueue(TAG);
    }
}
