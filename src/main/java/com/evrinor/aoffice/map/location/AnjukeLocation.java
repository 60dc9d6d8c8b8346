/*
 * Process-wide singleton that merges many callers' location requests into one provider request and
 * passes the outcome on to all of them. reqLoc collects listeners in a set and calls the locator
 * only when no request is in flight, which the onReq flag tracks. The provider from
 * LocationFactory reports back through successLocation or failLocation. Each of these clears
 * onReq, notifies and then drops every queued listener, and schedules a delayed stop. create must
 * run before the first reqLoc so that the provider has its client and has this object as its
 * listener.
 */
package com.evrinor.aoffice.map.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.soldalio.commlib.http.utils.DevUtil;
import com.soldalio.commlib.http.utils.NetworkUtils;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.map.MapConstant;
import com.evrinor.aoffice.tools.ITextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 只要不对定位进行destroy，定位源一直存在
 */
public class AnjukeLocation implements LocationListener{
	private static final String LOG_TAG = "location_norika";
	private static AnjukeLocation instance=null;
	/**
	 * Listeners waiting for the current request; a listener already in the set is not queued
	 * twice, and the set is emptied after each result.
	 */
	private final Set<AnjukeLocListener> anjukeLocationListeners=new HashSet<AnjukeLocListener>();
	/**
	 * True from the moment a provider request is sent until a result, create, stop, destory or
	 * closeSimulateLoc resets it; a reqLoc made during that window only joins the set.
	 */
	private final AtomicBoolean onReq=new AtomicBoolean(false);
	private final AtomicBoolean onDataInit=new AtomicBoolean(false);
	private final DBInitBroadcast receiver=new DBInitBroadcast();
	private final ICommLocation locationCase=LocationFactory.createLocator(MapConstant.MAP_TYPE);
	/**
	 * Delay before an idle provider is stopped: 10*1000 = 10000 ms, ten seconds after a result.
	 */
	private static final int DELAY_STOP_TIME_MS = 10*1000;
	
	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that first calls
	 * self(), and that thread must have one.
	 */
	private Handler handlerDelayToStop=new Handler();
	
	private AnjukeLocation(){}
	public static AnjukeLocation self(){
		if(null==instance){
			synchronized (AnjukeLocation.class) {
				if(null==instance){
					instance=new AnjukeLocation();
				}
			}
		}
		return instance;
	}
	
	public void create(InteractionActBehavior actBehavior){
		// GPS and mode are written into the provider's options before the proxy is built, and
		// registerLocation uses the client that the proxy step creates, so this order must hold.
		locationCase.setGpsEnable(true);
		locationCase.setLocationMode(LocMode.HIGH_ACCURACY);
		locationCase.createLocationProxy(actBehavior);
		locationCase.registerLocation(this);
		onReq.set(false);
	}
	/**
	 * 请求定位
	 */
	public void reqLoc(AnjukeLocListener anjukeLocCallback){
		// Without connectivity the caller is failed at once and is not queued, so no provider
		// request is made.
		if (!NetworkUtils.isConnectingToInternet(MyApp.getInstance().getApplicationContext())) {
			anjukeLocCallback.locFailed("网络异常");
		}else if(anjukeLocationListeners.contains(anjukeLocCallback)){
			logDebug("定位回调已存在，不重复请求");
		}else{
			anjukeLocationListeners.add(anjukeLocCallback);
			logDebug("定位回调追加1，当前定位回调总数："+anjukeLocationListeners.size());
			// Only the first listener of a round triggers locator.requestLoc; later ones wait for
			// the same result. Example: A and then B call reqLoc before a fix arrives, one request
			// is sent, and both are notified by its result.
			if(onReq.get()){
				logDebug("正在请求中");
			}else{
				logDebug("定位请求发出");
				onReq.set(true);
				locator.requestLoc();
			}
		}
	}
	public void stop(){
		onReq.set(false);
		locationCase.stop();
	}
	
	public void destory() {
		onReq.set(false);
		// Queued listeners are dropped without any callback.
		anjukeLocationListeners.clear();
		locationCase.destory();
	}
	/**
	 * 关闭模拟器的手动定位
	 * 
	 */
	public void closeSimulateLoc() {
		// Points requests back at the platform provider and clears the in-flight flag.
		locator=locationCase;
		onReq.set(false);
	}
	/**
	 * Field initializers run in textual order, so locationCase is already set when this runs.
	 * Moving this above locationCase would leave locator null.
	 */
	private ILocationBase locator=locationCase;
	/**
	 * 定位请求成功
	 */
	@Override
	public void successLocation(LocationInfo locationResult) {
		logDebug("定位请求成功");
		String city=LocationUtils.parseCityName(locationResult.getCity());
		// onReq is cleared before the listeners run, so a finished round no longer blocks a new
		// request.
		onReq.set(false);
		// A fix whose parsed city name is not valid is reported to every listener as a failure
		// rather than a success.
		if(!ITextUtils.isValidValue(city)){
			for (AnjukeLocListener l : anjukeLocationListeners) {
				l.locFailed("定位的城市无效");
			}
			anjukeLocationListeners.clear();
			logDebug("定位的城市无效，定位回调数："+anjukeLocationListeners.size());
			waitingStop();
		}else{
			for (AnjukeLocListener l : anjukeLocationListeners) {
				l.locSuccessed();
			}
			logDebug("定位请求完成，定位回调数："+anjukeLocationListeners.size());
			anjukeLocationListeners.clear();
			waitingStop();
		}
	}
	
	@Override
	public void failLocation(String error) {
		onReq.set(false);
		logDebug("定位请求失败："+error);
		for (AnjukeLocListener l : anjukeLocationListeners) {
			l.locFailed(error);
		}
		logDebug("定位请求完成，定位回调数："+anjukeLocationListeners.size());
		anjukeLocationListeners.clear();
		waitingStop();
	}
	
	private void waitingStop() {
		handlerDelayToStop.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Stops only if nothing new arrived during the delay. Example: a result at 0 s and
				// a fresh reqLoc at 3 s leave onReq true at 10 s, so the provider keeps running.
				if(!onReq.get()&&anjukeLocationListeners.size()<=0){
					stop();
				}
			}
		},DELAY_STOP_TIME_MS);
	}

	private void logDebug(String msg){
		DevUtil.d(LOG_TAG,msg);
	}
	
	private class DBInitBroadcast extends BroadcastReceiver{
		private String city;
		public void setCity(String city) {
			this.city=city;
		}
		@Override
		public void onReceive(Context context,Intent intent) {
			// Drops queued listeners without notifying them, schedules the delayed stop, and
			// unregisters itself so that it reacts to a single broadcast.
			anjukeLocationListeners.clear();
			waitingStop();
			onDataInit.set(false);
			LocalBroadcastManager.getInstance(MyApp.getInstance()).unregisterReceiver(this);
		}
	}
}
