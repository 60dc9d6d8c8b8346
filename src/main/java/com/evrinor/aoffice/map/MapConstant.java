/*
 * Sets the app's map provider to MapType.BAIDU.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.MapType;

/**
 * 地图相关常量
 */
public class MapConstant {
	
	private MapConstant(){}
	
	/**
	 * 地图的类型
	 */
	public final static MapType MAP_TYPE = MapType.BAIDU;
}
