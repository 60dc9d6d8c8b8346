/*
 * Supplies map zoom levels. Levels that depend on the city are offsets from getCityLevel. The
 * other methods return fixed constants for the community, location, filter and route views.
 */
package com.evrinor.aoffice.map;

/**
 * 地图层级
 */
public class MapLevelManager {

	/**
	 * 省份
	 */
	private static final int REGION_LEVEL_1 = 11;
	/**
	 * 地级市
	 */
	private static final int REGION_LEVEL_2 = 12;
	/**
	 * 市辖（县）
	 */
	private static final int REGION_LEVEL_3 = 13;
	/**
	 *三级行政区
	 */
	private static final int REGION_LEVEL_4 = 14;

	/**
	 * 板块
	 */
	private static final int BLOCK_LEVEL = 17;
	/**
	 * 社区地图级别
	 */
	private static final int SEARCH_COMM_LEVEL = 18;

	/**
	 * 定位地图级别
	 */
	private static final int SEARCH_LEVEL_16 = 16;

	/**
	 * 定位显示层级
	 */
	private static final int LOCATION_LEVEL = SEARCH_COMM_LEVEL;

	/**
	 * 路线浏览级别
	 */
	private static final int ROUTE_LEVEL = BLOCK_LEVEL;
	
	/**
	 * 获取指定城市的市级地图缩放级别
	 * @param cityId
	 * @return
	 */
	public static int getRegionLevel(String cityId) {
		// getCityLevel gives 13 for every city, so this returns 13 + 2 = 15.
		int regionLevel = getCityLevel(cityId);
		regionLevel = regionLevel + 2;
		return regionLevel;
	}
	
	/**
	 * 根据城市获取区县级别
	 * @param cityId
	 * @return
	 */
	public static int getCityLevel(String cityId) {
		int level;
		// Both branches, including the default, yield REGION_LEVEL_3 (13). A null cityId throws a
		// NullPointerException from the string switch.
		switch (cityId) {
			case "1":
				level = REGION_LEVEL_3;
				break;
			default:
				level = REGION_LEVEL_3;
				break;
		}
	
		return level;
	}
	
	/**
	 * 根据城市 获取小区
	 * @param cityId
	 * @return
	 */
	public static int getCommLevel(String cityId){
		// 13 + 3 = 16 for every city.
		int regionLevel = getCityLevel(cityId);
		regionLevel = regionLevel + 3;
		return regionLevel;
	}
	
	/**
	 * 下探到社区(18级)
	 * @return
	 */
	public static int getSearchCommLevel() {
		return SEARCH_COMM_LEVEL;
	}

	/**
	 * 定位放大级别(16级)
	 * @return
	 */
	public static int getLocationLevel() {
		// Returns SEARCH_LEVEL_16 (16), not LOCATION_LEVEL, which is 18.
		return SEARCH_LEVEL_16;
	}

	/**
	 * This int overload ignores its argument and returns 18, while the String overload returns 15.
	 */
	public static int getRegionLevel(int cityId) {
		return SEARCH_COMM_LEVEL;
	}

	/**
	 * 筛选条件后 地图级别
	 * @return
     */
	public static int getFilterLevel() {
		return BLOCK_LEVEL;
	}

	/**
	 * 路线浏览级别
	 * @return
     */
	public static  int getRouteLevel(){
		// ROUTE_LEVEL equals BLOCK_LEVEL, so this returns 17, the same value as getFilterLevel.
		return ROUTE_LEVEL;
	}

}
