package com.evrinor.aoffice.map.location;

/**
 * SDK-neutral accuracy modes; BaiduLocation maps each one to a LocationClientOption mode.
 */
public enum LocMode{
	/** 低功耗定位模式 **/
	BATTERY_SAVE,
	/** 仅仅设备定位模式 **/
	GPS_SENSORS,
	/** 高精度定位模式 **/
	HIGH_ACCURACY
}
