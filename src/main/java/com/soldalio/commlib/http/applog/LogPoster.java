/*
 * Uploads logs on one background thread. Each time it is woken, it reads a page of unsent records,
 * POSTs them as one JSON array, and marks them sent when the response status is OK. The posting
 * flag allows only one request in flight; the response listeners clear it. Wake-ups come from the
 * timer, the saver's count, a successful upload (to fetch the next page) and stopp.
 */
package com.soldalio.commlib.http.applog;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.builder.RequestBuilder;
import com.soldalio.commlib.http.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LogPoster extends Thread{
	private Context mContext;
	/**
	 * Set on the poster thread and cleared from the response listeners, hence volatile.
	 */
	private volatile boolean mStop,posting = false;
	private String HOST, VER;

	
	public LogPoster(Context context)
	{
		mContext = context;
		// The thread starts at once, so its first pass can upload rows left from an earlier run.
		start();
	}

	public LogPoster(Context context, String host, String version)
	{
		mContext = context;
		HOST = host;
		VER = version;
		start();
	}
	
	public void weakup()
	{
		synchronized (this)
		{
			notifyAll();
		}
	}

	@Override
	public void run()
	{
		ArrayList<AppLog> logs;
		
		// Each pass makes at most one upload attempt and then waits. Without network it skips the
		// mStop check, so exiting needs a pass with network and no unsent rows.
		while (true) {
				synchronized (this) {
					if (!posting)
					{
						if (NetworkUtils.isNetworkAvailable(mContext))
						{
						    logs = getRemainingLog(mContext);
							if (logs == null || logs.isEmpty()) {
								if (mStop) {
									return;
								}
							}
							else
							{
								postRemainingLog2Server(logs);
							}
						}
					}

						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

				}
		}
	}

	public void stopp()
	{
		
		mStop = true;
		
		synchronized (this) {
			notifyAll();
		}
	}

	private void postRemainingLog2Server(final ArrayList<AppLog> logs)
	{
		// Builds a request only when none is in flight; posting stays true until a listener clears
		// it.
		if(posting == false)
		{
			String logStr = castLogs2String(logs);
			posting = true;
			
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put(LogApi.LOG_PATH, logStr);

			new RequestBuilder<BaseResponse>(LogApi.LOG_PATH).setHost(HOST)
												.setMethod(Request.Method.POST)
					                            .setApiVersion(VER)
					                            .addParam(LogApi.LOG_KEY, logStr)
					                            .setSuccessListener(createSucessListener(logs))
					                            .setErrorListener(createErrorListener())
					                            .build(BaseResponse.class)
					                            .addToRequestQueue(LogApi.TAG);
		}
	}

	private Response.Listener<BaseResponse> createSucessListener(final ArrayList<AppLog> logs)
	{
		return new Response.Listener<BaseResponse>() {

			@Override
			public void onResponse(BaseResponse response) {
				posting = false;
				// On a non-OK status the rows stay unsent and nothing wakes the loop, so the same
				// page is retried at the next timer or count trigger.
				if (response.isStatusOk())
				{
					for (AppLog appLog : logs) {
						AppLogModel.updateAppLog2Finished(mContext, appLog.getApplog_table_id());
					}
					// Wakes the loop to fetch the next page straight away, draining the backlog
					// 100 rows at a time.
					weakup();	
				}
			}
		};
	}

	private Response.ErrorListener createErrorListener()
	{
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The rows stay unsent and are picked up again at the next wake-up.
				posting = false;
			}
		};
	}

	private ArrayList<AppLog> getRemainingLog(Context context)
	{
		return AppLogModel.getAppLogsNotFinishedOnePage(context);
	}

	private String castLogs2String(ArrayList<AppLog> logs)
	{
		JSONArray data=new JSONArray();
		for (AppLog log : logs) {
			// Each stored string is parsed back, so the body is an array of objects rather than of
			// strings.
			data.add(JSONObject.parseObject(log.getData()));
		}
		return  data.toJSONString();
	}

}
