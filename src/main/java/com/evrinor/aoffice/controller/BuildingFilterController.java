/*
 * Fetches the building filter options for the current city with one GET request. On a successful
 * response that carries a result, it stores that result as an object under filter_result in the
 * preferences file filter_file_name. Nothing is returned to the caller, and a failed or empty
 * response leaves the previous cached copy in place.
 */
package com.evrinor.aoffice.controller;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.response.FilterResponse;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.tools.SPUtilsExt;

/**
 * 筛选条件：从服务器获取后保存在本地，由 ConstantFilterHelper 读取
 */
public class BuildingFilterController {
    public static final String FILTERS = "/customer/buildings/filters";

    /**
     * Returns as soon as the request is queued under the tag BuildingFilterController. The city id
     * is read at call time, so calling again after a city change overwrites the cache with the new
     * city's filters.
     */
    public static void initBuildingFilter() {
        new MyRequestBuilder<FilterResponse>(FILTERS)
                .setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, MyApp.getInstance().getCity_id())
                .setResponseListener(new Response.Listener<FilterResponse>() {
                    @Override
                    public void onResponse(FilterResponse response) {
                        // 失败时保留原来的数据
                        if (response.isStatusOk() && response.getResult() != null) {
                            // Any reader must use this same key and file name pair to get the
                            // object back.
                            SPUtilsExt.putObject(MyApp.getInstance(), "filter_result", response.getResult(), "filter_file_name");
                        }
                    }
                })
                .build(FilterResponse.class).addToRequestQueue("BuildingFilterController");
    }
}
