/*
 * Application singleton that sets up process-wide services at startup and holds session state.
 * onCreate publishes the instance and points the HTTP layer at ApiUrls.HOST. It then initialises
 * networking, device info and image loading, a location client that asks for bd09ll coordinates
 * with addresses, and timed action-log upload. Last, it restores the saved user and starts chat
 * only when logged in. Other code reads the current user, the city id and the last coordinates
 * through the getters; this class itself never writes the coordinates, which come only through
 * set_lat and set_lng.
 */
package com.evrinor.aoffice;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evrinor.aoffice.api.response.login.LoginResponse;
import com.evrinor.aoffice.chat.MyChatHelper;
import com.evrinor.aoffice.constant.ApiUrls;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.soldalio.commlib.http.applog.ActionLogUtil;
import com.soldalio.commlib.http.configuration.ApiConstant;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.soldalio.commlib.http.utils.PhoneInfo;

public class MyApp extends Application {
    // 城市id，未登录时使用（上海）
    private static final String DEFAULT_CITY_ID = "1";
    // 日志定时上传的间隔（秒）
    private static final int LOG_POST_INTERVAL = 30;

    private static MyApp instance;

    public LocationClient mLocationClient;
    // 最近一次定位的经纬度
    private double _lat, _lng;
    // 当前登录用户，未登录时为 null
    private LoginResponse.LoginData mUserInfo;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first; getInstance() returns null until Android creates the Application and
        // this line runs.
        instance = this;
        // The API host is configured before the network stack and the log uploader below are
        // initialised.
        ApiConstant.setApiHost(ApiUrls.HOST);
        MyVolley.init(this);
        PhoneInfo.init(this);
        MyImageLoader.init(this);

        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        // Logs are posted on a timer every LOG_POST_INTERVAL (30) seconds, to the same host and
        // API version as the other requests.
        LogUtil.initialize(this, ActionLogUtil.POST_MODE_TIMER, LOG_POST_INTERVAL, ApiUrls.HOST, ApiConstant.API_VERSION);

        // 恢复保存的登录，并初始化聊天（聊天 SDK 初始化时读回保存的聊天登录）
        mUserInfo = UserInfoController.getSavedUserInfo();
        // Chat setup is skipped entirely when no saved login was restored.
        if (UserInfoController.isLoggedIn()) {
            MyChatHelper.getInstance().initWithListener();
        }
    }

    public LoginResponse.LoginData getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(LoginResponse.LoginData userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Null when no user is logged in.
     */
    public String getId() {
        return mUserInfo == null ? null : mUserInfo.getId();
    }

    /**
     * Falls back to DEFAULT_CITY_ID when logged out or when city_id is null or empty, so a user
     * with city_id "" gets "1".
     */
    public String getCity_id() {
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getCity_id())) {
            return DEFAULT_CITY_ID;
        }
        return mUserInfo.getCity_id();
    }

    /**
     * Stays 0 until a caller stores a fix through set_lat.
     */
    public double get_lat() {
        return _lat;
    }

    public void set_lat(double lat) {
        _lat = lat;
    }

    public double get_lng() {
        return _lng;
    }

    public void set_lng(double lng) {
        _lng = lng;
    }
}
