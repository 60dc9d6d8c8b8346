/*
 * Keeps the logged-in user's data in two places, the preferences file and the in-memory copy on
 * MyApp, and ties chat login and logout to them. onLogin writes both copies and then logs into
 * chat. logOut clears both copies, and it leaves chat only when chat reports being logged in. The
 * token and chat-id getters read only the in-memory copy, so they return null until onLogin runs
 * or the copy is restored from getSavedUserInfo.
 */
package com.evrinor.aoffice.controller;

import android.text.TextUtils;

import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.response.login.LoginResponse;
import com.evrinor.aoffice.chat.MyChatHelper;
import com.evrinor.aoffice.tools.SPUtils;
import com.evrinor.aoffice.tools.SPUtilsExt;

/**
 * 当前登录用户。登录信息以 JSON 保存在 SharedPreferences 文件 user_file_name 的 user_info 中，
 * 启动时由 MyApp 读回，内存中的一份在 MyApp.getUserInfo()。
 */
public class UserInfoController {
    private static final String USER_FILE_NAME = "user_file_name";
    private static final String KEY_USER_INFO = "user_info";

    /**
     * 登录成功：保存用户信息，然后登录聊天服务器
     */
    public static void onLogin(LoginResponse.LoginData data) {
        // The data is saved under the same key and file that getSavedUserInfo reads.
        SPUtilsExt.putObject(MyApp.getInstance(), KEY_USER_INFO, data, USER_FILE_NAME);
        MyApp.getInstance().setUserInfo(data);
        MyChatHelper.getInstance().login(data.getEasemob_username(), data.getEasemob_password(), data.getReal_name());
    }

    /**
     * 保存的登录信息，没有时为 null
     */
    public static LoginResponse.LoginData getSavedUserInfo() {
        return SPUtilsExt.getObject(MyApp.getInstance(), KEY_USER_INFO, LoginResponse.LoginData.class, USER_FILE_NAME);
    }

    /**
     * 清除登录信息并退出聊天
     *
     * @param unbindDeviceToken 传给聊天的 logout
     */
    public static void logOut(boolean unbindDeviceToken) {
        SPUtils.remove(MyApp.getInstance(), KEY_USER_INFO, USER_FILE_NAME);
        MyApp.getInstance().setUserInfo(null);
        // The local data is cleared whether or not this branch runs.
        if (isChatLoggedIn()) {
            MyChatHelper.getInstance().logout(unbindDeviceToken, null);
        }
    }

    /**
     * 用户主动退出登录成功后调用
     */
    public static void onLogOut() {
        // A user-initiated logout always passes true for unbindDeviceToken.
        logOut(true);
    }

    public static boolean isLoggedIn() {
        LoginResponse.LoginData userInfo = MyApp.getInstance().getUserInfo();
        // A stored user whose token is null or empty still counts as logged out.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    public static boolean isChatLoggedIn() {
        return MyChatHelper.getInstance().isLoggedIn();
    }

    public static String getId() {
        return MyApp.getInstance().getId();
    }

    public static String getToken() {
        LoginResponse.LoginData userInfo = MyApp.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public static String getCityId() {
        return MyApp.getInstance().getCity_id();
    }

    public static String getChatId() {
        LoginResponse.LoginData userInfo = MyApp.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getEasemob_username();
    }
}
