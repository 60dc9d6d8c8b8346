/*
 * Records user actions as JSON, stores them in a local SQLite table through a background saver
 * thread, and wakes a poster thread that uploads unsent rows. initialize must run first with an
 * Application context. It starts both threads and picks the upload trigger: a repeating timer, or
 * a count of stored records. setActionEvent callers, the saver and the poster share the static
 * fields below. onAppExit sets mStop so both threads return once their remaining work is done.
 */
package com.soldalio.commlib.http.applog;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.soldalio.commlib.http.utils.DevUtil;
import com.soldalio.commlib.http.utils.MD5Tool;
import com.soldalio.commlib.http.utils.NetworkUtils;
import com.soldalio.commlib.http.utils.PhoneInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActionLogUtil {
	/**
	 * Created only in timer mode, and onAppExit stops it only in that mode.
	 */
	private static MyTimer mTimer;
    /**
     * Upload interval in milliseconds, converted from seconds by setTimeInterval.
     */
    private static int mTimerTime;
    /**
     * Records stored since the poster was last woken in number mode; only the saver thread reads
     * and writes it.
     */
    private static int mLogNum = 0;
    private static int mLogMaxNum;
    private static int mPostMode = ActionLogUtil.POST_MODE_TIMER;
    
    private static final String RecordVersion = "1.0";   
    public static final int POST_MODE_TIMER = 1;
    public static final int POST_MODE_NUMER = 2;
    
    private static Context mContext;
    private static LogSaver logSaver;
    private static LogPoster logPoster;
    /**
     * Starts true so the first initialize proceeds; later initialize calls are ignored until
     * onAppExit sets it again. The saver also checks it to decide whether to exit.
     */
    private static boolean mStop = true;
    
    
    /**
     * Same as the five-argument overload, except the poster is built without a host or API
     * version.
     */
    public static void initialize(Context context, final int post_mode, final int para_value) {

        if (mStop) {
            // A non-Application context is rejected before any state changes.
            if(!(context instanceof Application)){
            	throw(new RuntimeException("初始化时候请使用Application的Context"));
            }

            mPostMode = post_mode;
            // Any post_mode other than POST_MODE_TIMER falls into number mode, where para_value is
            // the record count.
            if(mPostMode == POST_MODE_TIMER)
            {
              setTimeInterval(para_value);
              
              mTimer = new MyTimer();//定时
              mTimer.startTimer(); 
            }
            else
            {
            	mLogMaxNum = para_value;
            }
            
            mStop = false;
            mContext = context;

            // Both threads start in their constructors; setActionEvent needs logSaver, so it must
            // not be called before this point.
            logSaver = new LogSaver();
            logPoster = new LogPoster(context);
        }
    }
    
    /**
     * 
     * @param context
     * @param post_mode
     * @param para_value
     * @param HOST 上报日志使用的host
     * @param VER 上报日志使用的API版本
     */
    public static void initialize(Context context, final int post_mode, final int para_value, String HOST, String VER) {

        if (mStop) {
            if(!(context instanceof Application)){
            	throw(new RuntimeException("初始化时候请使用Application的Context"));
            }

            mPostMode = post_mode;
            if(mPostMode == POST_MODE_TIMER)
            {
              setTimeInterval(para_value);
              
              mTimer = new MyTimer();//定时
              mTimer.startTimer(); 
            }
            else
            {
            	mLogMaxNum = para_value;
            }
            
            mStop = false;
            mContext = context;

            logSaver = new LogSaver();
            // The poster keeps HOST and VER for every upload request it builds.
            logPoster = new LogPoster(context, HOST, VER);
        }
    }
    

    /**
     * Must follow initialize. The saver is woken so it can exit once its queue is drained, and the
     * timer is cancelled. The poster then returns only after a pass with network finds no unsent
     * rows.
     */
    public static void onAppExit() {
        mStop = true;

        logSaver.weakup();
        if(mPostMode == POST_MODE_TIMER)
            mTimer.stopTimer();
        logPoster.stopp();
    }
    /**
     * 设置定时器的时间
     * @param time （单位：秒）
     */
    public static void setTimeInterval(int time)
    {
    	 // Seconds to milliseconds, e.g. 60 becomes 60000. A running loop picks up the new value
    	 // at its next reschedule because loopFunc reads mTimerTime each time.
    	 mTimerTime = time*1000;
    }
    
    private static class MyTimer { 
        /**
         * Handler() binds to the Looper of the constructing thread, which is the thread that
         * called initialize.
         */
        private Handler myHandler = new Handler(); 
 
        private Runnable loopFunc = new Runnable() { 
            @Override
            public void run() { 
                // 需要定时请调用的方法 
                logPoster.weakup();
                // Reschedules itself, so the poster is woken every mTimerTime ms until stopTimer
                // removes the callback.
                myHandler.postDelayed(this, mTimerTime); 
            } 
        }; 
 
        // 开始定时请出计时器 
        public void startTimer() { 
            // 先取消已排队的回调，再重新开始计时
            synchronized (this) { 
                // Removing any pending loopFunc first keeps a repeated startTimer from running two
                // loops.
                stopTimer(); 
                myHandler.postDelayed(loopFunc, mTimerTime); 
            } 
        }
            public void stopTimer() { 
            // 取消loopFunc方法 
            myHandler.removeCallbacks(loopFunc); 
        } 
   } 
    /**
     * Single consumer thread: callers enqueue records, and this thread writes them to the database
     * in order, doing the write outside the lock so addLog is not blocked by I/O.
     */
    private static class LogSaver extends Thread {
        ArrayList<JSONObject> mQueue = new ArrayList<JSONObject>();

        public LogSaver() {
            super();
            start();
        }

        @Override
        public void run() {
            while (true) {
            	JSONObject jsonObject;

                synchronized (this) {
                    if (mQueue.isEmpty()) {
                        // Returns only when the queue is empty and stopped, so records queued
                        // before onAppExit are still written.
                        if (mStop) {
                            return;
                        }

                        try {
                            // Woken by addLog or weakup; continue re-checks the queue rather than
                            // assuming an item arrived.
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else {
                        // The head is read but removed only after the insert, so it stays queued
                        // during the write.
                        jsonObject = mQueue.get(0);
                    }
                }
                AppLogModel.newAppLog(mContext,jsonObject.toString()); 
                synchronized (this) {
                    mQueue.remove(0);
                }
                mLogNum++;
                // In number mode with mLogMaxNum 20, every 20th stored record resets the count and
                // wakes the poster.
                if (mPostMode == POST_MODE_NUMER && mLogNum >= mLogMaxNum) {
                    mLogNum = 0;
                    logPoster.weakup();
                }
            }
        }


        public void addLog(JSONObject jsonObject) {
            synchronized (this) {
                mQueue.add(jsonObject);
                notifyAll();
            }
        }

        /**
         * Only wakes the thread; onAppExit uses it so a waiting saver can see mStop and return.
         */
        private void weakup() {
            synchronized (this) {
                notifyAll();
            }
        }
    }
    
    /**
     * 增加 公共信息到实体类
     * @param act 操作动作
     * @param lat 纬度
     * @param lng 经度
     * @param ccid 城市id
     * @param uuid 用户id
     */
    private static JSONObject addActionUniversalInfo(String act, String lat, String lng, String ccid, String uuid){
    	JSONObject actionJsonObject = new JSONObject();
        try {
        
        	actionJsonObject.put("dvid", PhoneInfo.DeviceID);    //手机device id
        	actionJsonObject.put("net", NetworkUtils.getNetIsWifiOr3G(mContext));//手机网络类型 
        	actionJsonObject.put("guid", PhoneInfo.uuid);    //手机的随机码
            
            actionJsonObject.put("ver", RecordVersion);    //log版本
            actionJsonObject.put("act", act);    //操作动作
            actionJsonObject.put("ip", NetworkUtils.getLocalIpAddress());
            String mac = PhoneInfo.getLocalMacAddress(mContext);
            // The MAC address is stored only as its MD5Tool hash.
            mac = MD5Tool.MD5(mac);//需要md5
            actionJsonObject.put("mac", mac);
            actionJsonObject.put("geo", lat+","+lng);//操作发生地点
            actionJsonObject.put("uid", uuid);
            actionJsonObject.put("ccid", ccid);
            actionJsonObject.put("p", PhoneInfo.AppPlatform);//客户端类型
            actionJsonObject.put("os", PhoneInfo.OSVer);//系统版本
            actionJsonObject.put("v", PhoneInfo.VersionName);//客户端版本
            actionJsonObject.put("app", PhoneInfo.AppName);//应用名称
            actionJsonObject.put("ch", PhoneInfo.UmengChannel);//客户端发布渠道
            actionJsonObject.put("ostype", PhoneInfo.ROM_TYPE);//手机ROM类型
            actionJsonObject.put("pmodel", PhoneInfo.Model);//客户端设备型号
           
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date dataValue = new Date(System.currentTimeMillis());
            // ct is device-local time to the millisecond, from a formatter made fresh on each
            // call.
            actionJsonObject.put("ct", format.format(dataValue));//操作发生时间

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return actionJsonObject;
    }
    /**
     *  记录用户操作，以被后台统计
     * @param Act 操作动作
     * @param lat 纬度
     * @param lng 经度
     * @param ccid 城市id
     * @param uid 用户id
     */
    protected static void setActionEvent(String Act, String lat, String lng, String ccid, String uid) {
    	
        // The record is built on the caller's thread; the method returns before the database
        // write.
        JSONObject actionJsonObject = addActionUniversalInfo(Act, lat, lng, ccid, uid);
        logSaver.addLog(actionJsonObject);
    }

    /**
     *
     * @param Act 操作动作
     * @param lat 纬度
     * @param lng 经度
     * @param ccid 城市id
     * @param uid 用户id
     * @param otherFileds 其他自定义字段（key-value）
     */
    protected static void setActionEvent(String Act, String lat, String lng, String ccid, String uid, HashMap<String, Object> otherFileds) {

        JSONObject actionJsonObject = addActionUniversalInfo(Act, lat, lng, ccid, uid);
        // Extra fields are merged after the common ones, so a key such as act in otherFileds
        // replaces the built value.
        if(otherFileds != null && !otherFileds.isEmpty())
            actionJsonObject.putAll(otherFileds);//用于扩展字段
        DevUtil.v("applog", actionJsonObject.toJSONString());
		logSaver.addLog(actionJsonObject);
    }
}
