/*
 * Carries one map view state as a mutable bean: tilt, rotation, centre as coordinates and as a
 * screen point, zoom, and visible bounds. AnjukeMap passes it to and from its IMap in
 * getMapStatus, setMapStatus and animateMapStatus.
 */
package com.evrinor.aoffice.map.model;

import android.graphics.Point;

/**
 * 地图状态参数
 * 
 */
public class AnjukeMapStatus {

	/**
	 * 俯角
	 */
	private float overlook;
	/**
	 * 旋转角
	 */
	private float rotate;
	/**
	 * 地图中心点经纬度
	 */
	private AnjukeLatLng target;
	/**
	 * 地图中心点屏幕坐标
	 */
	private Point targetScreen;
	/**
	 * 缩放级别
	 */
	private float zoom;

	/**
	 * Visible area of the map, stored apart from target; nothing here keeps the two consistent.
	 */
	private AnjukeLatLngBounds bounds;

	/**
	 * The floats start at 0 and the objects at null, so fields that are never set keep those
	 * defaults.
	 */
	public AnjukeMapStatus() {
		super();
	}

	public float getOverlook() {
		return overlook;
	}

	public void setOverlook(float overlook) {
		this.overlook = overlook;
	}

	public float getRotate() {
		return rotate;
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public AnjukeLatLng getTarget() {
		return target;
	}

	public void setTarget(AnjukeLatLng target) {
		this.target = target;
	}

	public Point getTargetScreen() {
		return targetScreen;
	}

	public void setTargetScreen(Point targetScreen) {
		this.targetScreen = targetScreen;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public AnjukeLatLngBounds getBounds() {
		return bounds;
	}

	public void setBounds(AnjukeLatLngBounds bounds) {
		this.bounds = bounds;
	}

}
