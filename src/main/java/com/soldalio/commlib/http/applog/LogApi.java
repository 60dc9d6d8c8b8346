/*
 * Holds the upload endpoint path, request-queue tag and log parameter name.
 */
package com.soldalio.commlib.http.applog;

/**
 * Log日志上报Api
 */
public class LogApi {
	/**upload路径*/
	public static final String LOG_PATH = "/customer/stat";
	
	public static final String TAG = "applog";
	/**日志参数名*/
	public static final String LOG_KEY = "log";
}
