/*
 * Adapts the Baidu location SDK to the app's ICommLocation contract, as one lazily created
 * instance. The constructor and the setters fill a shared LocationClientOption.
 * createLocationProxy then hands it to a LocationClient that it builds from the caller's
 * application context. registerLocation stores the app listener and subscribes this object to the
 * client. requestLoc either starts the client or asks it for a fix, and onReceiveLocation turns
 * the SDK result code into a LocationInfo or an error text for that listener. The calls must run
 * in the order createLocationProxy, registerLocation, then requestLoc.
 */
package com.evrinor.aoffice.map.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soldalio.commlib.http.utils.DevUtil;

public class BaiduLocation extends BaseLocation implements ICommLocation, BDLocationListener {
	private final static String TAG="location_baidu_norika";
	/**
	 * Declared volatile so that the double-checked creation in getInstance publishes a fully built
	 * object.
	 */
	private static volatile BaiduLocation baiduLocation=null;
	private LocationClient mLocationClient = null;
	private LocationListener locationListener;
	/**
	 * 相关参数设定
	 */
	private final LocationClientOption locationClientOption=new LocationClientOption();
	private BaiduLocation(){
		// Address lookup is switched on so that city, district and street are filled;
		// AnjukeLocation rejects a fix whose city is not valid.
		this.locationClientOption.setIsNeedAddress(true);
		this.locationClientOption.setProdName("com.anjuke.android.app");
		// A scan span of 0 asks the SDK for single fixes rather than periodic updates; setMinTime
		// can change it.
		this.locationClientOption.setScanSpan(0);
		// Coordinates come back in Baidu's bd09ll latitude/longitude system.
		this.locationClientOption.setCoorType("bd09ll");
	}
	
	public static ICommLocation getInstance(){
		if(null==baiduLocation){
			synchronized (BaiduLocation.class) {
				if(null==baiduLocation){
					baiduLocation=new BaiduLocation();
				}
				// Logged on each call whose first check found the field null, even when another
				// thread had already created the instance.
				DevUtil.d(TAG,"单例化定位对象");
			}
		}
		return baiduLocation;
	}
	
	@Override
	public void createLocationProxy(InteractionActBehavior actBehavior) {
		DevUtil.d(TAG,"创建定位代理对象类");
		// Built from the application context of actBehavior and given the option object as it
		// stands, so options set before this call are part of what the client receives.
		mLocationClient = new LocationClient(actBehavior.getApplicationContext());
		mLocationClient.setLocOption(locationClientOption);
	}
	@Override
	public void registerLocation(LocationListener locaiontListener) {
		DevUtil.d(TAG,"注册定位监听");
		this.locationListener=locaiontListener;
		// Throws NullPointerException if createLocationProxy has not run yet, since the client is
		// still null.
		mLocationClient.registerLocationListener(this);
	}
	@Override
	public void unregisterLocation() {
		DevUtil.d(TAG,"取消定位监听");
		// With the listener cleared, requestLoc and onReceiveLocation only log.
		locationListener=null;
		mLocationClient.unRegisterLocationListener(this);
	}
	
	@Override
	public void requestLoc() {
		DevUtil.d(TAG,"开始定位请求");
		// With no listener there is nowhere to report, so this branch only logs and nothing is
		// returned to the caller.
		if (null==locationListener) {
			DevUtil.d(TAG,"定位监听未注册");
		}else if (null == mLocationClient) {
			DevUtil.d(TAG,"无效的定位代理");
			locationListener.failLocation("locClient is null");
		} else if (!mLocationClient.isStarted()) {
			// A client that is not started is started instead; requestLocation is not called on
			// this pass.
			mLocationClient.start();
			DevUtil.d(TAG,"定位代理未开启，开始开启定位代理");
		} else {
			DevUtil.d(TAG,"定位代理请求开始");
			int ret = mLocationClient.requestLocation();
			// Return codes 1, 2 and 6 become failure texts; 0 only logs, and any other code
			// produces no callback here.
			switch (ret) {
			case 0:
				DevUtil.d(LocationConstant.LOG_COMM, "正常发起了定位");
				DevUtil.d(TAG,"正常发起了定位");
				break;
			case 1:
				locationListener.failLocation("服务没有启动");
				break;
			case 2:
				locationListener.failLocation("没有监听函数");
				break;
			case 6:
				locationListener.failLocation("请求时间过短");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void stop() {
		// 定位代理可能已被销毁
		if ( null != mLocationClient ) {
			mLocationClient.stop();
		}
		DevUtil.d(TAG,"定位关闭");
	}

	@Override
	public void destory() {
		// Unlike stop, this nulls the client, so a later requestLoc with a listener still
		// registered reports "locClient is null" until createLocationProxy runs again.
		if ( null != mLocationClient ) {
			mLocationClient.stop();
			mLocationClient = null;
			DevUtil.d(TAG,"定位销毁");
		}
	}
	
	@Override
	public void setGpsEnable(boolean gpsEnable) {
		// Writes into the shared option object that createLocationProxy hands to the client.
		this.locationClientOption.setOpenGps(gpsEnable);
	}
	@Override
	protected void setMinTime(int minTimeMs) {
		this.locationClientOption.setScanSpan(minTimeMs);
	}
	
	@Override
	public void setLocationMode(LocMode locMode) {
		// Maps each app mode to its SDK counterpart on the shared option object.
		switch (locMode) {
		case BATTERY_SAVE:
			this.locationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
			break;
		case GPS_SENSORS:
			this.locationClientOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
			break;
		case HIGH_ACCURACY:
			this.locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			break;
		default:
			break;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLoc) {
		DevUtil.d(TAG,"定位回调触发");
		if (null==locationListener) {
			DevUtil.d(LocationConstant.LOG_COMM,"监听未注册");
			DevUtil.d(TAG,"监听未注册");
		}else if (bdLoc == null) {
			locationListener.failLocation("定位结果为空");
			DevUtil.d(TAG,"定位结果为空");
		} else {
			// isSuccess starts false and error_msg holds the fallback text, so any code not
			// matched below ends as a failure with that text.
			boolean isSuccess = false;
			String error_msg = "未知定位错误";
			int resultCode = bdLoc.getLocType();
			// Codes 61, 65, 66, 68 and 161 count as fixes; every other code is reported as a
			// failure.
			switch (resultCode) {
			case 0:
				error_msg = "无效定位结果";
				break;
			case 61:
				DevUtil.d(LocationConstant.LOG_COMM,"GPS定位结果");
				isSuccess = true;
				break;
			case 62:
				error_msg = "扫描整合定位依据失败。";
				break;
			case 63:
				error_msg = "网络异常，没有成功向服务器发起请求。";
				break;
			case 65:
				DevUtil.d(LocationConstant.LOG_COMM,"定位缓存的结果。");
				isSuccess = true;
				break;
			case 66:
				DevUtil.d(LocationConstant.LOG_COMM,"离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果");
				isSuccess = true;
				break;
			case 67:
				error_msg = "离线定位失败。";
				break;
			case 68:
				DevUtil.d(LocationConstant.LOG_COMM,"网络连接失败时，查找本地离线定位时对应的返回结果");
				isSuccess = true;
				break;
			case 161:
				DevUtil.d(LocationConstant.LOG_COMM,"表示网络定位结果");
				isSuccess = true;
				break;
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 167:
				error_msg = "服务端定位失败";
				break;
				
				/*
				 * key相关错误码
				 */
			case 502:
				error_msg="key参数错误";
				break;
			case 505:
				error_msg="key不存在或者非法";
				break;
			case 601:
				error_msg="key服务被开发者自己禁用";
				break;
			case 602:
				error_msg="key mcode不匹配";
				break;
			default:
				// Unlisted codes from 501 to 700 get the generic key-verification text. Example:
				// 503 takes this branch and reports a key verification failure, while 800 keeps
				// the unknown-error text.
				if (resultCode >= 501 && resultCode <= 700) {
					error_msg="key验证失败";
				}
				break;
			}
			DevUtil.d(TAG,"定位结果数据处理完成");
			if (isSuccess) {
				DevUtil.d(TAG,"定位成功，往业务层返回数据");
				// Copies the SDK fields into the app's own LocationInfo, so the layers above never
				// handle BDLocation.
				LocationInfo locationResult=new LocationInfo();
				locationResult.setLatitude(bdLoc.getLatitude());
				locationResult.setLongitude(bdLoc.getLongitude());
				locationResult.setProvince(bdLoc.getProvince());
				locationResult.setCity(bdLoc.getCity());
				locationResult.setDistrict(bdLoc.getDistrict());
				locationResult.setStreet(bdLoc.getStreet());
				locationResult.setAddress(bdLoc.getAddrStr());
				locationResult.setSpeed(bdLoc.getSpeed());
				locationResult.setTime(bdLoc.getTime());
				locationListener.successLocation(locationResult);
			} else {
				DevUtil.d(TAG,"定位失败，往业务层返回数据");
				locationListener.failLocation(error_msg);
			}
		}
	}



}
