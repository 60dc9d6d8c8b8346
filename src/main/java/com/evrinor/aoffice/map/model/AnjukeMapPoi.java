/*
 * Pairs a point-of-interest name with its map position for display on the map screen; there is no
 * no-argument constructor, so both are supplied up front.
 */
package com.evrinor.aoffice.map.model;

/**
 * 地图界面点
 * 
 */
public class AnjukeMapPoi {

	/**
	 * 兴趣点名称
	 */
	private String poiName;

	/**
	 * 兴趣点位置
	 */
	private AnjukeLatLng position;

	public AnjukeMapPoi(String poiName, AnjukeLatLng position) {
		super();
		this.poiName = poiName;
		this.position = position;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public AnjukeLatLng getPosition() {
		return position;
	}

	public void setPosition(AnjukeLatLng position) {
		this.position = position;
	}
}
