/*
 * Mutable coordinate pair with no range check. Because both values can change after construction,
 * an instance shared by several objects changes for all of them.
 */
package com.evrinor.aoffice.map.model;

/**
 * 经纬度坐标
 */
public class AnjukeLatLng {

	private double latitude;
	private double longitude;

	public AnjukeLatLng(double latitude, double longitude) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
