/*
 * Plain mutable holder for a point on a route: its coordinate, a display title and a uid. The
 * no-argument constructor leaves all three fields null.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

/**
 * 路线节点
 */
public class AnjukeRouteNode {

	private AnjukeLatLng location;
	private String title;
	private String uid;

	public AnjukeRouteNode() {
		super();
	}

	public AnjukeLatLng getLocation() {
		return location;
	}

	public void setLocation(AnjukeLatLng location) {
		this.location = location;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
