/*
 * Fetches the constant option lists with one GET request that sends no parameters. A successful
 * response that carries a result is stored under options_result in the preferences file
 * options_file_name. The call returns before the response arrives, and the request is queued under
 * the tag ConstantOptionsController.
 */
package com.evrinor.aoffice.controller;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.response.building.OptionsResponse;
import com.evrinor.aoffice.tools.SPUtilsExt;

/**
 * 常量选项：从服务器获取后保存在本地，由 ConstantOptionsHelper 读取
 */
public class ConstantOptionsController {
    public static final String OPTIONS = "/customer/options";

    public static void initConstantOptions() {
        new MyRequestBuilder<OptionsResponse>(OPTIONS)
                .setMethod(Request.Method.GET)
                .setResponseListener(new Response.Listener<OptionsResponse>() {
                    @Override
                    public void onResponse(OptionsResponse response) {
                        // 失败时保留原来的数据
                        if (response.isStatusOk() && response.getResult() != null) {
                            // The same key and file name pair must be used to read the object
                            // back, and each successful response overwrites the previous copy.
                            SPUtilsExt.putObject(MyApp.getInstance(), "options_result", response.getResult(), "options_file_name");
                        }
                    }
                })
                .build(OptionsResponse.class).addToRequestQueue("ConstantOptionsController");
    }
}
