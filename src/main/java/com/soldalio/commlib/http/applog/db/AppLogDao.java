/*
 * Runs inserts, status updates and status queries on the log table for AppLogModel. Writable and
 * readable database handles sit in static fields, opened when an instance is built. insert and
 * updateLogStatus are synchronized on the instance; the query methods are not.
 */
package com.soldalio.commlib.http.applog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldalio.commlib.http.applog.AppLog;

import java.util.ArrayList;

/**
 * 日志数据库查询处理类
 */
public class AppLogDao {
	private static AppLogDao _instance;
	private static SQLiteDatabase mDbWrite, mDbRead;
	private static Context mcontext;

	/**
	 * Later calls return the first instance and ignore their context.
	 */
	public static AppLogDao getInstance(Context context) {
		if (_instance == null) {
			_instance = new AppLogDao(context);
		}

		return _instance;
	}

	/**
	 * Public, so building another AppLogDao replaces the static handles and context.
	 */
	public AppLogDao(Context context) {
		mcontext = context;
		mDbWrite = AppLogDBHelper.getInsance(mcontext).getWritableDatabase();
		mDbRead = AppLogDBHelper.getInsance(mcontext).getReadableDatabase();
	}

	/**
	 * 新建applog
	 * 
	 * @param appLog
	 * @return 新记录的行id
	 */
	public synchronized long insert(AppLog appLog) {

		ContentValues values = new ContentValues();
		values.put(AppLogDBHelper.FNAME_APPLOG_STATUS, appLog.getStatus());
		values.put(AppLogDBHelper.FNAME_APPLOG_DATA, appLog.getData());
		// SQLiteDatabase.insert returns the new row id, or -1 on error.
		return mDbWrite.insert(AppLogDBHelper.TNAME_APPLOG, null, values);
	}

	/**
	 * 更新日志为指定的状态
	 * 
	 * @param appLogTableId
	 * @param status
	 * @return 是否更新成功
	 */
	public synchronized boolean updateLogStatus(int appLogTableId, int status) {

		ContentValues args = new ContentValues();
		args.put(AppLogDBHelper.FNAME_APPLOG_STATUS, status);
		// The int id is concatenated into the where clause; returns true only if at least one row
		// changed.
		return mDbWrite.update(AppLogDBHelper.TNAME_APPLOG, args,
				AppLogDBHelper.FNAME_APPLOG_TABLE_ID + "=" + appLogTableId,
				null) > 0;
	}

	/**
	 * 返回指定状态的全部记录
	 * 
	 * @param status
	 * @return
	 */
	public ArrayList<AppLog> getAppLogByStatus(final int status) {

		// Returns every row with this status, with no limit.
		Cursor c = mDbRead.query(AppLogDBHelper.TNAME_APPLOG, null,
				AppLogDBHelper.FNAME_APPLOG_STATUS + "=" + status, null, null,
				null, null);

		if (c == null) {
			return null;
		}

		c.moveToFirst();
		ArrayList<AppLog> result = new ArrayList<AppLog>();
		// Loops by count rather than by moveToNext's result. A row that fails to read is skipped,
		// and the cursor still advances.
		for (int i = 0; i < c.getCount(); i++) {
			try {
				AppLog appLog;
				appLog = new AppLog();
				appLog.setApplog_table_id(c.getInt(c
						.getColumnIndex(AppLogDBHelper.FNAME_APPLOG_TABLE_ID)));
				// Taken from the argument, since the where clause already fixes every row's
				// status.
				appLog.setStatus(status);
				appLog.setData(c.getString(c
						.getColumnIndex(AppLogDBHelper.FNAME_APPLOG_DATA)));
				result.add(appLog);

			} catch (Exception e) {
				e.printStackTrace();
			}
			c.moveToNext();
		}
		c.close();
		return result;
	}
	/**
	 * 返回指定状态的一个分页
	 * 
	 * @param status
	 * @param page_size
	 * @return
	 */
	public ArrayList<AppLog> getAppLogByStatus(final int status, final int page_size) {

		// The last argument is the SQLite LIMIT as a string, e.g. 100 returns at most 100 rows.
		Cursor c = mDbRead.query(AppLogDBHelper.TNAME_APPLOG, null,
				AppLogDBHelper.FNAME_APPLOG_STATUS + "=" + status, null, null,
				null, null, page_size + ""
				);

		if (c == null) {
			return null;
		}

		c.moveToFirst();
		ArrayList<AppLog> result = new ArrayList<AppLog>();
		for (int i = 0; i < c.getCount(); i++) {
			try {
				AppLog appLog;
				appLog = new AppLog();
				appLog.setApplog_table_id(c.getInt(c
						.getColumnIndex(AppLogDBHelper.FNAME_APPLOG_TABLE_ID)));
				appLog.setStatus(status);
				appLog.setData(c.getString(c
						.getColumnIndex(AppLogDBHelper.FNAME_APPLOG_DATA)));
				result.add(appLog);

			} catch (Exception e) {
				e.printStackTrace();
			}
			c.moveToNext();
		}
		// Closing releases the cursor; the returned list holds copies of the values.
		c.close();
		return result;
	}
}
