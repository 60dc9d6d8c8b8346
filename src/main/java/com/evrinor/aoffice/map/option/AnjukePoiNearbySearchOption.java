/*
 * Adds a centre point and a radius to the base search fields. location starts as null and radius
 * as 0, and neither is checked here.
 */
package com.evrinor.aoffice.map.option;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

/**
 * 周边检索参数：中心点和半径（米）
 */
public class AnjukePoiNearbySearchOption extends AnjukePoiSearchOption {

	private AnjukeLatLng location;
	private int radius;

	public AnjukePoiNearbySearchOption() {
		super();
	}

	public AnjukeLatLng getLocation() {
		return location;
	}

	public void setLocation(AnjukeLatLng location) {
		this.location = location;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}
}
