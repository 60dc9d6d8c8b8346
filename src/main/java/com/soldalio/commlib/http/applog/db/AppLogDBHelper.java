/*
 * Opens the actionlog.db SQLite database. On first creation it makes the one log table with an
 * autoincrement id, an integer send status and the record text. getInsance keeps one shared
 * helper.
 */
package com.soldalio.commlib.http.applog.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Applog日志上传DBHelper 设计为单例模式
 */
public class AppLogDBHelper extends SQLiteOpenHelper {
	public static String DB_NAME_LOG = "actionlog.db";
	public static int DB_VERSION = 1;

	/** 数据库表名定义　 */
	public static final String TNAME_APPLOG = "log_table";

	/** 数据库表字段定义　 */
	public static final String FNAME_APPLOG_TABLE_ID = "_id";
	public static final String FNAME_APPLOG_STATUS = "post_status";// 日志发送状态
	public static final String FNAME_APPLOG_DATA = "data";

	private static AppLogDBHelper mInstance = null;

	/**
	 * Synchronized so concurrent first calls build one helper; later calls ignore their context.
	 */
	public static synchronized AppLogDBHelper getInsance(Context context) {
		if (mInstance == null) {
			mInstance = new AppLogDBHelper(context);
		}
		return mInstance;
	}

	private final String tag = "AppLogDB";

	private AppLogDBHelper(Context context) {
		super(context, DB_NAME_LOG, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(tag, "BrokerDBHelper: onCreate");

		/**
		 * 创建日志表
		 */
		String sqlCreateAppLogTable = "CREATE TABLE IF NOT EXISTS "
				+ TNAME_APPLOG
				+ "("
				+ FNAME_APPLOG_TABLE_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ FNAME_APPLOG_STATUS + " INTEGER,"
				+ FNAME_APPLOG_DATA + " VERCHAR)";
		db.execSQL(sqlCreateAppLogTable);

	}

	/**
	 * Version 1 has no upgrade steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
