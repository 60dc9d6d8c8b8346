package com.evrinor.aoffice.map.model;

/**
 * 
 * desc: 地图层次对象
 * 
 */
public enum MapZoomLevel {
	
	/**
	 * 从大到小对应特征为：区域-板块-楼盘
	 */
	area,
	
	/**
	 * Order runs from coarsest to finest, as documented above.
	 */
	block,
	
	building;
}
