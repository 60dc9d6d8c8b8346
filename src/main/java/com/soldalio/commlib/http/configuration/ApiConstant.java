/*
 * Holds process-wide request settings: the API host, the version, the default HTTP method, a debug
 * switch, the app id and key, and the parameter names used for common request fields. They are
 * mutable statics, so setApiHost and setValueAppKey change the values for every later reader.
 */
package com.soldalio.commlib.http.configuration;

import com.android.volley.Request.Method;

public class ApiConstant {
	//接口地址
	public static String API_HOST = "http://api-test.example:8001/";
	//接口版本号
	public static String API_VERSION = "v1";
	//默认请求方法
	public static int API_DEFAULT_METHOD = Method.POST;
	//调试开关
	public static boolean debug = false;
	
	public static void setApiHost(String apiHost) {
		API_HOST = apiHost;
	}

	//-----------------通用请求参数-------------------------------	
	/**
	 * 应用id
	 */
	public static String VALUE_APP_ID = "0";
	
	/**
	 * 密钥
	 */
	public static String VALUE_APP_KEY = "YOUR_APP_KEY";
	
	public static void setValueAppKey(String appkey) {
		VALUE_APP_KEY = appkey;
	}

	/**
	 * These are parameter names, not values, for shared fields such as nonce, timestamp, location
	 * and token.
	 */
	public static String KEY_NONCE = "nonce";
	public static String KEY_APP_ID = "app_id";
	public static String KEY_TIMESTAMP = "timestamp";
	public static String KEY_LOCATION_TIME = "location_time";
	public static String KEY_USER_LAT = "user_lat";
	public static String KEY_USER_LNG = "user_lng";
	public static String KEY_LIMIT = "limit";
	public static String KEY_TOKEN = "token";
	//签名
	public static String KEY_SIGNATURE = "signature";
	//debug字段
	public static String KEY_DEBUG = "debug";
}
