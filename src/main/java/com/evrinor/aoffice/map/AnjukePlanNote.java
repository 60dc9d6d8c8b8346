/*
 * Plain mutable holder for one end of a route plan. All three fields start as null, and nothing
 * here enforces that either a location or a city and place name are set.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

/**
 * 路线规划的起终点：有坐标时用坐标，否则用城市名和地点名
 */
public class AnjukePlanNote {

	private AnjukeLatLng location;
	private String cityName;
	private String placeName;

	public AnjukeLatLng getLocation() {
		return location;
	}

	public void setLocation(AnjukeLatLng location) {
		this.location = location;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
}
