/*
 * Maps a MapType to its location provider: BAIDU yields the Baidu singleton, and a type outside
 * the listed cases throws IllegalArgumentException.
 */
package com.evrinor.aoffice.map.location;

import com.evrinor.aoffice.map.model.MapType;

public class LocationFactory {
	public static ICommLocation createLocator(MapType mapType){
		ICommLocation l=null;
		switch (mapType) {
		case BAIDU:
			l=BaiduLocation.getInstance();
			break;
		case GAODE:
			break;
		case SOSO:
			break;
		default:throw new IllegalArgumentException("非法的地图类型");
		}
		return l;
	}
}
