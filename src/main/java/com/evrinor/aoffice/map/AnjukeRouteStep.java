/*
 * Base for one route segment. Distance and duration start at 0, and each subclass must implement
 * both the getter and the setter for the way-point coordinates, which it stores itself.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

import java.util.List;

/**
 * 路线中的一段
 */
public abstract class AnjukeRouteStep {

	//距离（米）
	private int distance;
	//时间（秒）
	private int duration;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public abstract List<AnjukeLatLng> getWayPoints();

	public abstract void setWayPoints(List<AnjukeLatLng> wayPoints);
}
