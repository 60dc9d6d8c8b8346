/*
 * Builds and queues the three per-building requests: detail, favorite and visit. Each method
 * creates a MyRequestBuilder, which puts the building id into the {building_id} slot of its path
 * template and adds the shared signing parameters. It then adds the call's own parameters,
 * attaches the caller's listener, builds for the given response class and queues the request under
 * the caller's TAG.
 */
package com.evrinor.aoffice.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrinor.aoffice.api.configs.AKeys;
import com.evrinor.aoffice.api.model.building.BuildingDetailResponse;
import com.evrinor.aoffice.api.response.building.BuildingFavoriteResponse;
import com.evrinor.aoffice.api.response.building.BuildingVisitResponse;

public class BuildingApi {
    /**
     * The {building_id} placeholder is filled by MyRequestBuilder.getRealMethod. If the id is
     * empty it is skipped, and the braces stay in the path as literal text.
     */
    public static final String BUILDING_DETAIL = "/customer/building/{building_id}";//获取商务楼详情

    public static final String BUILDING_FAVOR = "/customer/building/{building_id}/favorite";//关注商务楼

    public static final String BUILDING_VISIT = "/customer/building/{building_id}/visit";//参考商务楼

    /**
     * The seven filter values are sent as request parameters with the detail request. setMethod(GET)
     * replaces the default method that the MyRequestBuilder constructor set.
     */
    public static void getBuildingDetailInfo(String buildingId, String area, String areaMin, String areaMax, String price, String priceMin, String priceMax, String extra, Response.Listener<BuildingDetailResponse> responseListener, String TAG) {
        // Passing the id through the varargs constructor also logs the path template before the
        // request is built.
        new MyRequestBuilder<BuildingDetailResponse>(BUILDING_DETAIL, buildingId)
                .setMethod(Request.Method.GET)
                .addParam(AKeys.AREA, area)
                .addParam(AKeys.AREA_MIN, areaMin)
                .addParam(AKeys.AREA_MAX, areaMax)
                .addParam(AKeys.PRICE, price)
                .addParam(AKeys.PRICE_MIN, priceMin)
                .addParam(AKeys.PRICE_MAX, priceMax)
                .addParam(AKeys.EXTRA, extra)
                .setResponseListener(responseListener)
                .build(BuildingDetailResponse.class).addToRequestQueue(TAG);
    }
    /**
     * No setMethod call, so this uses ApiConstant.API_DEFAULT_METHOD from the constructor. user_id
     * and token are passed in explicitly rather than read from UserInfoController.
     */
    public static void favoriteBuilding(String building_id, String user_id, String token, Response.Listener<BuildingFavoriteResponse> responseListener, String TAG) {
        new MyRequestBuilder<BuildingFavoriteResponse>(BUILDING_FAVOR, building_id)
                .addParam(AKeys.USER_ID, user_id)
                .addParam(AKeys.TOKEN, token)
                .setResponseListener(responseListener)
                .build(BuildingFavoriteResponse.class).addToRequestQueue(TAG);
    }
    /**
     * Same shape as favoriteBuilding, differing only in the path template and response class.
     */
    public static void visitBuilding(String building_id, String user_id, String token, Response.Listener<BuildingVisitResponse> responseListener, String TAG) {
        new MyRequestBuilder<BuildingVisitResponse>(BUILDING_VISIT, building_id)
                .addParam(AKeys.USER_ID, user_id)
                .addParam(AKeys.TOKEN, token)
                .setResponseListener(responseListener)
                .build(BuildingVisitResponse.class).addToRequestQueue(TAG);
    }


}
