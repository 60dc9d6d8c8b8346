/*
 * Holds a rectangular query area as a northeast and a southwest corner point; the no-argument
 * constructor leaves both null until the setters are used.
 */
package com.evrinor.aoffice.map.model;

/**
 * 查询区域范围点
 * 
 */
public class AnjukeLatLngBounds {
	private AnjukeLatLng northeast;
	private AnjukeLatLng southwest;

	public AnjukeLatLngBounds() {
		super();
	}

	public AnjukeLatLngBounds(AnjukeLatLng northeast, AnjukeLatLng southwest) {
		super();
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public AnjukeLatLng getNortheast() {
		return northeast;
	}

	public void setNortheast(AnjukeLatLng northeast) {
		this.northeast = northeast;
	}

	public AnjukeLatLng getSouthwest() {
		return southwest;
	}

	public void setSouthwest(AnjukeLatLng southwest) {
		this.southwest = southwest;
	}

}
