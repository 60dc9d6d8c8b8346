/*
 * Sends the contact-list, start-chat and phone-contact requests for a user. Each path carries
 * {user_id}, and the chat and phone paths also carry {staff_id}. Every method reads the token from
 * UserInfoController at call time and adds it under AKeys.TOKEN. getAllContacts uses GET, while
 * the other two keep the builder's default method.
 */
package com.evrinor.aoffice.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.configs.AKeys;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.chat.ChatContactListResponse;
import com.evrinor.aoffice.controller.UserInfoController;

public class ChatApi {
    /**
     * One placeholder, so only userId is consumed from the varargs.
     */
    public static final String FRIENDS = "/customer/{user_id}/contact/friends";//获取联系人列表

    /**
     * Placeholders are filled left to right. userId "7" and staffId "3" give
     * "/customer/7/contact/3/chat". If userId is empty, "3" lands in the {user_id} slot instead.
     */
    public static final String CHAT = "/customer/{user_id}/contact/{staff_id}/chat";//开启聊天页面

    public static final String CALL = "/customer/{user_id}/contact/{staff_id}/phone";//联系员工


    /**
     * setMethod(GET) overrides the constructor's default method. userId fills {user_id}.
     */
    public static void getAllContacts(String userId, Response.Listener<ChatContactListResponse> responseListener, String TAG){
        new MyRequestBuilder<ChatContactListResponse>(FRIENDS, userId)
                .setMethod(Request.Method.GET)
                .addParam(AKeys.TOKEN, UserInfoController.getToken())
                .setResponseListener(responseListener)
                .build(ChatContactListResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * 开始聊天之前向服务器发的请求
     */
    public static void startChat(String userId, String staffId, Response.Listener<BaseResponse> responseListener, String TAG){
        // The listener is supplied by the caller. The error listener is added only when that
        // listener is a DefaultResponseListener.
        new MyRequestBuilder<BaseResponse>(CHAT, userId, staffId)
                .addParam(AKeys.TOKEN, UserInfoController.getToken())
                .setResponseListener(responseListener)
                .build(BaseResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * Tag string for grouping phone-contact requests. startCall itself queues under whatever TAG
     * it receives.
     */
    public static final String TAG_CALL = "call";
    /**
     * Uses an inline DefaultResponseListener, so MyRequestBuilder installs an error listener for
     * it. On failure the base class still shows the server message and logs out on code "2001". On
     * a network error the "网络请求错误" toast still appears.
     */
    public static void startCall(String userId, String staffId, final String TAG){
        new MyRequestBuilder<BaseResponse>(CALL, userId, staffId)
                .addParam(AKeys.TOKEN, UserInfoController.getToken())
                .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                    @Override
                    public void onOk(BaseResponse response) {

                    }

                    @Override
                    public void onFail(BaseResponse response) {

                    }

                    @Override
                    public void onError(VolleyError volleyError) {

                    }
                })
                .build(BaseResponse.class)
                .addToRequestQueue(TAG);
    }
}
