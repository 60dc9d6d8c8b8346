/*
 * Wraps AppLogDao: it stores each record as unsent (status 0), fetches up to 100 unsent records
 * for an upload, and marks a record sent (status 1) once the server accepts it.
 */
package com.soldalio.commlib.http.applog;

import android.content.Context;

import com.soldalio.commlib.http.applog.db.AppLogDao;

import java.util.ArrayList;

/**
 * 日志存储类
 */
public class AppLogModel {
	/** 日志发送成功  */
	public static final int APPLOG_FINISHED = 1;
	/** 日志未发送  */
	public static final int APPLOG_UNFINISHED = 0;
	/** 发送日志一页最大数量  */
	public static final int APPLOG_PAGESIZE = 100;

	/**
	 * 新增记录
	 * 
	 * @param data
	 *            数据
	 */
	public static void newAppLog(Context context, String data) {
		AppLog applog = new AppLog(APPLOG_UNFINISHED, data);
		AppLogDao.getInstance(context).insert(applog);
	}

	/**
	 * 返回指定数量的未上传记录
	 */
	public static ArrayList<AppLog> getAppLogsNotFinishedOnePage(Context context) {
		// The query has no ordering clause, so which 100 unsent rows come back is left to SQLite.
		return AppLogDao.getInstance(context).getAppLogByStatus(
				APPLOG_UNFINISHED, AppLogModel.APPLOG_PAGESIZE);
	}
	/**
	 * 更改为已经上传成功
	 * 
	 * @param app_table_id
	 *            数据库表id
	 * @return 是否成功
	 */
	public static boolean updateAppLog2Finished(Context context, int app_table_id) {
		// Returns false when no row has that id.
		return AppLogDao.getInstance(context).updateLogStatus(app_table_id,
				AppLogModel.APPLOG_FINISHED);
	}

}
