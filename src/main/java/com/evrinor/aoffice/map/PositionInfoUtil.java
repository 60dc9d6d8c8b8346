/*
 * Gives the map center point for a city, using fixed latitude-longitude constants.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

/**
 * 定位相关
 */
public class PositionInfoUtil {
	
	private final static AnjukeLatLng GEO_BEIJING = new AnjukeLatLng(39.945, 116.404);
	private final static AnjukeLatLng GEO_SHANGHAI = new AnjukeLatLng(31.227, 121.481);
	private final static AnjukeLatLng GEO_GUANGZHOU = new AnjukeLatLng(23.155, 113.264);
	private final static AnjukeLatLng GEO_SHENGZHENG = new AnjukeLatLng(22.56, 114.064);
	
	/**
	 * Ignores cityId and returns the same shared GEO_SHANGHAI instance on every call.
	 */
	public static AnjukeLatLng getCityCenterPoint(String cityId){
		//仅支持上海
		return GEO_SHANGHAI;
	}
}
